/*
 * Turns a picker result into an absolute file path.
 */
package com.welbetec.greenchat.util

import android.net.Uri
import app.BaseApp
import java.io.File

/**
 * 文件路径工具
 */
object FileHelper {

    /**
     * 选择器给出的路径可能是 content:// 或 file:// 地址, 转成文件的绝对路径
     */
    fun getRealPath(path: String?): String? {
        if (path.isNullOrEmpty()) {
            return path
        }
        val uri = Uri.parse(path)
        // content and file URIs go to UriPathUtil and may yield null. Anything else is treated as
        // a plain path and made absolute.
        return when (uri.scheme) {
            "content", "file" -> UriPathUtil.getPath(BaseApp.companion.app, uri)
            else -> File(path).absolutePath
        }
    }
}
