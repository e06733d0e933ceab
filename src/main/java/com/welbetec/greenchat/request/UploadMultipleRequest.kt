package com.welbetec.greenchat.request

/**
 * 多文件上传：每个路径一个 fileParam 文件段，paramJson 的字段作为文本段
 */
class UploadMultipleRequest(val fileParam: String, val filePaths: ArrayList<String>, val type: String, val paramJson: String)
