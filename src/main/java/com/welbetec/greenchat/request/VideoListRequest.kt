package com.welbetec.greenchat.request

/**
 * type 1 为自己的全部视频
 */
class VideoListRequest(val userId: Int, val type: Int = 1)
