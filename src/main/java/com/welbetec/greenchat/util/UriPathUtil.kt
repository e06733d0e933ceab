/*
 * Maps a Uri from a file picker to a filesystem path, or to null. file URIs return their own path,
 * and document URIs are mapped by provider authority. Other content URIs, and the media and
 * download documents, read the _data column through queryData.
 */
package com.welbetec.greenchat.util

import android.content.ContentUris
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore

/**
 * 把选择文件得到的 Uri 转成文件路径, 无法得到时为 null
 */
object UriPathUtil {

    @JvmStatic
    fun getPath(context: Context, uri: Uri): String? {
        if ("file".equals(uri.scheme, ignoreCase = true)) {
            return uri.path
        }
        // Document URIs are content URIs as well, so they are checked first and mapped through
        // their document id.
        if (DocumentsContract.isDocumentUri(context, uri)) {
            val docId = DocumentsContract.getDocumentId(uri)
            // A primary id such as primary:DCIM/a.jpg becomes the external storage directory plus
            // /DCIM/a.jpg; any other volume gives null.
            val parts = docId.split(":")
            return when (uri.authority) {
                // 外部存储: primary:相对路径
                "com.android.externalstorage.documents" ->
                    if ("primary".equals(parts[0], ignoreCase = true)) Environment.getExternalStorageDirectory().toString() + "/" + parts[1] else null
                "com.android.providers.downloads.documents" ->
                    queryData(context, ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), docId.toLong()), null, null)
                // 媒体: image:id / video:id / audio:id
                "com.android.providers.media.documents" -> {
                    val contentUri = when (parts[0]) {
                        "image" -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                        "video" -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                        else -> MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                    }
                    // An id like image:42 queries the images table for the row whose _id is 42.
                    // Any type other than image or video uses the audio table.
                    queryData(context, contentUri, "_id=?", arrayOf(parts[1]))
                }
                else -> null
            }
        }
        if ("content".equals(uri.scheme, ignoreCase = true)) {
            return queryData(context, uri, null, null)
        }
        return null
    }

    // 读取 _data 列
    private fun queryData(context: Context, uri: Uri, selection: String?, args: Array<String>?): String? = try {
        context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), selection, args, null)?.use {
            // Only the first row is read. A null cursor, an empty result or any exception all give
            // null.
            if (it.moveToFirst()) it.getString(it.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA)) else null
        }
    } catch (e: Exception) {
        null
    }
}
