/*
 * Immutable holder of userId, type and Int paging values pageNo, pageSize.
 */
package com.welbetec.greenchat.request

class RankingListRequest(val userId: Int, val type: Int, val pageNo: Int, val pageSize: Int)
