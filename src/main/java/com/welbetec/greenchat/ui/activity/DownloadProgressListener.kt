/*
 * Feeds DownloadService progress into MainActivity's download bar and title; either view may be
 * null and is then skipped.
 */
package com.welbetec.greenchat.ui.activity

import com.welbetec.greenchat.R
import com.welbetec.greenchat.service.DownloadService
import java.io.File

/**
 * 下载进度：更新强制更新时的下载弹窗
 */
class DownloadProgressListener(private val activity: MainActivity) : DownloadService.DownloadListener {
	override fun onPrepare() {
	}

	override fun onProgress(progress: Int) {
		activity.download_progress?.progress = progress
		activity.download_title?.text = activity.getString(R.string.download_percent, progress)
	}

	override fun onSucceed(apkFile: File?) {
		// Success only shows 100%; the apkFile argument is not used here.
		onProgress(100)
	}

	override fun onFailed() {
		// Reported from the download thread
		activity.runOnUiThread { activity.download_title?.setText(R.string.download_failed) }
	}
}
