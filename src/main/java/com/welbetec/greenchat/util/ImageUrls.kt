/*
 * Exposes ImageSuffixes' thumb and medium suffixes under these names and forwards resizedUrl to
 * its appendSuffix.
 */
package com.welbetec.greenchat.util

/**
 * 图片地址加尺寸后缀, 见 ImageSuffixes
 */
class ImageUrls {
    companion object {
        val IMG_20: String = ImageSuffixes.INSTANCE.thumbSuffix

        // 头像用中图
        val portraitSize: String = ImageSuffixes.INSTANCE.mediumSuffix

        fun resizedUrl(url: String?, size: String): String = ImageSuffixes.INSTANCE.appendSuffix(url, size)
    }
}
