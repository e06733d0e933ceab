/*
 * Reads the app's version name and the device's ANDROID_ID through a Context; both return an empty
 * string instead of null.
 */
package app.statusbar

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings

/**
 * 应用与设备信息
 */
class AppUtils {

    companion object {
        // 版本名, 读取失败时为空串
        fun getAppVersion(context: Context): String = try {
            // A missing package, any other failure and a null versionName all give an empty
            // string.
            context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
        } catch (e: Exception) {
            ""
        }

        // 设备号: ANDROID_ID
        @SuppressLint("HardwareIds")
        fun getDeviceNo(context: Context): String =
            Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
    }
}
