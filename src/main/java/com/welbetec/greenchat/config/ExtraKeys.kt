/*
 * Supplies Intent extra names as companion values, with many aliases and zero-argument functions
 * that return the same strings. A value put under one alias is therefore read back under any
 * other: videoUrlKey, path and keyVideoPath() are all "path". Java reaches them through getters on
 * ExtraKeys.INSTANCE.
 */
package com.welbetec.greenchat.config

/**
 * Intent 参数名：录制、预览、播放短视频之间传递
 */
class ExtraKeys private constructor() {

    companion object {
        @JvmField
        val INSTANCE = Companion

        val keyType = "type"
        val keyVideoPath = "path"
        val keyCoverPath = "coverpath"
        val keyDuration = "duration"
        val keyFrom = "from"
        val fromVideoSetting = "videoSetting"

        // 同一个参数的其它写法
        val recordType = keyType
        val path = keyVideoPath
        val coverPath = keyCoverPath
        val duration = keyDuration
        val keyCoverImagePath = keyCoverPath
        val videoPathKey = keyVideoPath
        val videoUrlKey = keyVideoPath
        val videoCoverPathKey = keyCoverPath
        val coverUrlKey = keyCoverPath

        fun keyMode() = keyType
        fun keyRecordResult() = keyType
        fun keyVideoType() = keyType
        fun keyVideoPath() = keyVideoPath
        fun keyCoverPath() = keyCoverPath
        fun keyDuration() = keyDuration
        fun keyRetCode() = "result"
        fun keyResultCode() = keyRetCode()
        fun keyDescMsg() = "descmsg"
        fun keySource() = "video_preview_type"

        // 录制得到的视频
        fun modeValue() = 3
        /**
         * This returns modeValue(), so both give 3, and comparing a result against either one
         * matches.
         */
        fun recordResultOk() = modeValue()
    }
}
