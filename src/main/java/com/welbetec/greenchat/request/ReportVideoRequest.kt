package com.welbetec.greenchat.request

import okhttp3.MultipartBody

/**
 * 举报通话：parameter 的字段作为文本段，file 为截图
 */
class ReportVideoRequest(val parameter: Any, val file: List<MultipartBody.Part>)
