package com.welbetec.greenchat.request

/**
 * 上传头像，filePath 为本地图片
 */
class UploadRequest(val filePath: String)
