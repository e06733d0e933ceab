/*
 * Immutable holder of a menuId with Int paging values pageNo and pageSize.
 */
package com.welbetec.greenchat.request

class HomeProjectDetailsRequest(val menuId: Int, val pageNo: Int, val pageSize: Int)
