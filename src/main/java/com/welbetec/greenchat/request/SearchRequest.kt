/*
 * Immutable holder of a keyword with Int paging values pageNo, pageSize.
 */
package com.welbetec.greenchat.request

class SearchRequest(val keyword: String, val pageNo: Int, val pageSize: Int)
