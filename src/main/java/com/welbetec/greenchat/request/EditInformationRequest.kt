package com.welbetec.greenchat.request

/**
 * type 为修改的资料项，content 为新值
 */
class EditInformationRequest(val type: Int, val content: String)
