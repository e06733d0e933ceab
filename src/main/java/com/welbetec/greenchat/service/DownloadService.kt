/*
 * Downloads a file from a URL inside a bound service, shows its progress in a custom notification
 * and can then launch the package installer on it. A client binds, receives a DownloadBinder, sets
 * a DownloadListener and calls startDownload, which resets the progress, starts a DownloadAsync
 * task and posts the notification. The task streams the response into a file created by
 * AppFileUtil and publishes percentages that update both the listener and the notification's
 * RemoteViews. When the download finishes, it reports success, shows 100%, optionally opens the
 * installer through the stored Activity, and stops the service; on an IOException it reports
 * failure and stops.
 */
package com.welbetec.greenchat.service

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.AsyncTask
import android.os.Binder
import android.os.Build
import android.os.IBinder
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.content.FileProvider
import app.base.util.debugLog
import com.welbetec.greenchat.R
import com.welbetec.greenchat.util.AppFileUtil
import org.jetbrains.anko.runOnUiThread
import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import kotlin.jvm.internal.Ref

class DownloadService : Service() {

    /**
     * Set through DownloadBinder; every callback is skipped while it is null.
     */
    private var downloadListener: DownloadListener? = null

    // 记录当前通知栏进度
    private var currentProgress = 0

    private var notificationManager: NotificationManager? = null

    private var builder: NotificationCompat.Builder? = null

    private var notification: Notification? = null

    private var remoteView: RemoteViews? = null

    /**
     * Activity used to launch the installer, stored by startDownload.
     */
    private var activity: Activity? = null

    // 自动安装
    private var autoInstall = true

    override fun onCreate() {
        super.onCreate()
        debugLog(this, "onCreate")
        notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
    }

    override fun onDestroy() {
        super.onDestroy()
        stopSelf()
    }

    override fun onBind(intent: Intent?): IBinder {
        return DownloadBinder(this)
    }

    fun getRemoteView(): RemoteViews? {
        return remoteView
    }

    /**
     * Builds the RemoteViews and the notification that later progress updates reuse; on Android O
     * and later, the channel keyed by the package name is created before the builder refers to it.
     */
    fun createNotification() {
        remoteView = RemoteViews(packageName, R.layout.notification_download)
        remoteView?.setProgressBar(R.id.pb_download, 100, 20, false)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(packageName, "channel", NotificationManager.IMPORTANCE_DEFAULT)
            channel.enableLights(false)
            channel.setShowBadge(true)
            notificationManager?.createNotificationChannel(channel)
        }

        builder = NotificationCompat.Builder(this, packageName).apply {
            setCustomContentView(remoteView)
            setOngoing(false)
            setAutoCancel(false)
            setSmallIcon(R.mipmap.ic_launcher)
            setContentTitle("55555")
        }
        notification = builder?.build()?.apply {
            visibility = Notification.VISIBILITY_PRIVATE
            flags = Notification.FLAG_AUTO_CANCEL
            defaults = Notification.DEFAULT_SOUND
        }
        // updateProgress posts with this same id, so each update replaces this notification
        // instead of adding another one.
        notificationManager?.notify(R.mipmap.ic_launcher, notification)

        debugLog(this, "createNotification.done!")
    }

    /**
     * Follows AsyncTask threading: doInBackground runs on a worker thread and the other callbacks
     * run on the main thread.
     */
    inner class DownloadAsync : AsyncTask<String, Int, File>() {

        @JvmField
        val service = this@DownloadService

        override fun doInBackground(vararg params: String?): File? {
            try {
                val file = AppFileUtil.INSTANCE.createDownloadFile(applicationContext)
                val url = URL(params[0])
                val connection = url.openConnection() as HttpURLConnection
                connection.connectTimeout = 5000
                val inputStream = connection.inputStream
                val os = FileOutputStream(file)
                val bis = BufferedInputStream(inputStream)
                try {
                    val data = ByteArray(1024)
                    // Length from the response header, used as the denominator of the percentage.
                    val total = connection.contentLength
                    var count: Int
                    var progress : Int
                    var len = 0
                    while (bis.read(data).also { count = it } != -1) {
                        os.write(data, 0, count)
                        len += count
                        // Share of bytes received so far; for example, 512 of 2048 bytes gives
                        // 0.25 * 100 = 25.
                        progress = (len.toFloat() / total.toFloat() * 100).toInt()
                        publishProgress(progress)
                    }
                } finally {
                    os.close()
                    bis.close()
                    inputStream.close()
                    connection.disconnect()
                }

                return file
            } catch (e: IOException) {
                e.printStackTrace()
                // Runs on the worker thread, not the main thread; the method then falls through to
                // return null.
                downloadListener?.onFailed()
            }

            return null
        }

        override fun onPreExecute() {
            super.onPreExecute()
            downloadListener?.onPrepare()
        }

        override fun onPostExecute(file: File?) {
            super.onPostExecute(file)
            // A failed download has already been reported through onFailed
            if (file == null) {
                stopSelf()
                return
            }
            debugLog(this, "onPostExecute下载完成：" + file.absoluteFile)
            downloadListener?.onSucceed(file)

            // Forces the notification to show 100% whatever the last published percentage was.
            runOnUiThread { updateProgress(100) }

            if (autoInstall) {
                installApk(file)
            }
            stopSelf()
        }

        override fun onProgressUpdate(vararg values: Int?) {
            super.onProgressUpdate(*values)

            // Boxed holder so that the lambda below captures the value.
            val progress : Ref.ObjectRef<Int> = Ref.ObjectRef()

            if (values[0] != null) {
                progress.element = values[0]!!
                // Only a higher percentage is passed on, so several chunks that all round to 25
                // cause one listener call and one notification refresh.
                if (progress.element > currentProgress) {
                    currentProgress = progress.element
                    downloadListener?.onProgress(currentProgress)

                    runOnUiThread { updateProgress(progress.element) }
                }
            }
        }
    }

    @SuppressLint("RestrictedApi")
    fun updateProgress(progress: Int) {
        // Changes the shared RemoteViews in place, then re-posts the same notification so that the
        // change appears.
        remoteView?.setProgressBar(R.id.pb_download, 100, progress, false)
        remoteView?.setTextViewText(R.id.progress_text, progress.toString() + "%")
        notificationManager?.notify(R.mipmap.ic_launcher, notification)
        debugLog(this, "progress:$progress")
    }

    fun startDownload(activity0: Activity, url: String, autoInstall0: Boolean) {
        debugLog(this, "url:$url")
        // Reset so that the first percentage of the new download passes the check in
        // onProgressUpdate.
        currentProgress = 0
        DownloadAsync().execute(url)
        createNotification()
        autoInstall = autoInstall0
        activity = activity0
    }

    fun installApk(file: File) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        val uri: Uri
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // On Android N and later, a content URI comes from FileProvider with the authority
            // made of the package name plus .fileprovider, which must match the provider declared
            // for the app.
            uri = FileProvider.getUriForFile(this@DownloadService, "$packageName.fileprovider", file)
            // Lets the installer read the content URI.
            intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        } else {
            uri = Uri.fromFile(file)
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive")
        activity?.startActivity(intent)
    }

    /**
     * Wraps the path in a File and delegates to the overload above.
     */
    fun installApk(path: String?) = installApk(File(path))

    interface DownloadListener {
        fun onPrepare()
        fun onProgress(progress: Int)
        fun onSucceed(apkFile: File?)
        fun onFailed()
    }

    companion object {
        /**
         * Give outside callers the private manager and notification of the given service.
         */
        @JvmStatic
        fun getNotificationManagerFor(service: DownloadService) = service.notificationManager

        @JvmStatic
        fun getNotificationFor(service: DownloadService) = service.notification
    }

    /**
     * Passes client calls straight to the service instance that created it, so a client can cast
     * to it only within the same process.
     */
    class DownloadBinder(private val service: DownloadService) : Binder() {

        fun startDownload(activity: Activity, url: String, autoInstall: Boolean) {
            service.startDownload(activity, url, autoInstall)
        }

        fun setDownloadListener(downloadListener: DownloadListener) {
            service.downloadListener = downloadListener
        }
    }
}
