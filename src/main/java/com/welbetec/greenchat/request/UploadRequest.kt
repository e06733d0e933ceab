package com.welbetec.greenchat.request

/**
 * 单文件上传，paramJson 的字段作为文本段
 */
class UploadRequest(val fileParam: String, val filePath: String, val type: String, val paramJson: String?)
