/*
 * Exposes the medium suffix as IMG_100 and forwards resizeUrl to ImageSuffixes.appendSuffix.
 */
package com.welbetec.greenchat.util

/**
 * 图片地址加尺寸后缀, 见 ImageSuffixes
 */
class PictureUtil {
    companion object {
        val IMG_100: String = ImageSuffixes.INSTANCE.mediumSuffix

        fun resizeUrl(url: String?, size: String): String = ImageSuffixes.INSTANCE.appendSuffix(url, size)
    }
}
