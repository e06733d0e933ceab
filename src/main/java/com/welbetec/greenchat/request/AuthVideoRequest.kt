package com.welbetec.greenchat.request

/**
 * 视频认证：随机数和本地的头像、视频文件，以表单上传
 */
class AuthVideoRequest(val randomNum: Int, val portraitPath: String, val videoPath: String)
