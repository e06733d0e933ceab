/*
 * Sorts the running system into a RomType code by checking a system property, then the build
 * display string, then the API level; the first match wins.
 */
package rom

import android.os.Build

object RomUtils {
    @JvmStatic
    fun getRomType(): Int = when {
        getSystemProperty("ro.miui.ui.version.name").isNotEmpty() -> RomType.Codes.miui()
        Build.DISPLAY.contains("Flyme", ignoreCase = true) -> RomType.Codes.meizu()
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> RomType.Codes.androidM()
        else -> RomType.Codes.unknown()
    }

    /**
     * Reads SystemProperties by reflection; any exception or non-string result becomes an empty
     * string, which counts as absent.
     */
    private fun getSystemProperty(key: String): String = try {
        Class.forName("android.os.SystemProperties").getMethod("get", String::class.java).invoke(null, key) as? String ?: ""
    } catch (e: Exception) {
        ""
    }
}
