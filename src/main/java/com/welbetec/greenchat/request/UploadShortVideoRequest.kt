package com.welbetec.greenchat.request

/**
 * 短视频发布结果：封面、视频地址和点播的视频 id
 */
class UploadShortVideoRequest(val coverURL: String, val videoURL: String, val videoId: String)
