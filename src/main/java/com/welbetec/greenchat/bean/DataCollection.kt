/*
 * Wrapper for a bill page's entries; billingList is null when absent.
 */
package com.welbetec.greenchat.bean

data class DataCollection(
    val billingList: ArrayList<BillListBean>? = null
)
