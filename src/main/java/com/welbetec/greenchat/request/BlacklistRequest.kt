/*
 * Immutable holder of paging values pageNo and pageSize, kept as Strings.
 */
package com.welbetec.greenchat.request

class BlacklistRequest(val pageNo: String, val pageSize: String)
