/*
 * Tints the status bar and sets its icon color. On API 21+ the window's status bar color is set
 * directly. On API 19–20 the bar is made translucent, a view with a fixed id is placed in the
 * decor view to act as the bar, and the content's child groups are made to fit system windows. The
 * requested color is first darkened by the alpha through mix. Dark icons are chosen by ROM type,
 * using reflection on hidden window members for MIUI and Meizu.
 */
package app.statusbar

import android.annotation.TargetApi
import android.app.Activity
import android.content.Context
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import app.BaseApp
import rom.RomType
import rom.RomUtils

object StatusBarHelper {

    private val fakeStatusBarViewId = BaseApp.statusbarutil_fake_status_bar_view
    private val translucentViewId = BaseApp.statusbarutil_translucent_view
    private const val fakeStatusBarSentinel = 112
    private const val invalidMarker = -123

    // 欲状态栏颜色与透明度混合后的颜色 ~ Alpha使用其补数
    fun setStatusBarColor(activity: Activity, color: Int, alpha: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { // api 21
            val window = activity.window
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            // statusBarColor is only drawn with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set and
            // FLAG_TRANSLUCENT_STATUS cleared, so both flags are adjusted first.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.statusBarColor = alpha mix color
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) { // api 19
            activity.window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            // The fake bar is looked up by id, so repeated calls recolor and re-show the same view
            // instead of stacking new ones.
            val decorView = activity.window.decorView as ViewGroup

            (decorView.findViewById<View>(fakeStatusBarViewId))?.run {

                if (visibility == View.GONE) visibility = View.VISIBLE
                setBackgroundColor(alpha mix color)
            } ?: decorView.addView(createStatusBarView(activity, alpha mix color))

            // Letting the content's direct children fit system windows keeps them below the
            // translucent bar instead of under it.
            setChildrenFitsSystemWindows(activity)
        }
    }

    /**
     * Darkens color toward black by this alpha (0–255) and returns it fully opaque. Alpha 0
     * returns color untouched, keeping its own alpha byte. For example, alpha 51 gives factor 0.8,
     * so 0xFF8040 becomes channels 204, 102 and 51, which is 0xFFCC6633.
     */
    private infix fun Int.mix(color: Int) =
            if (this == 0) { color } else {
                val colorZ = 1 - this / 255.0f

                val r = (color and 0xff0000 shr 16) * colorZ
                val g = (color and 0x00ff00 shr 8 ) * colorZ
                val b = (color and 0x0000ff)        * colorZ

                (0xff shl 24) or
                        ((r + 0.5).toInt() shl 16) or
                        ((g + 0.5).toInt() shl 8) or
                        (b + 0.5).toInt()
            }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private fun setChildrenFitsSystemWindows(activity: Activity) {
        val contentView = activity.findViewById<View>(android.R.id.content) as ViewGroup
        for (childIndex in 0 until contentView.childCount) {
            (contentView.getChildAt(childIndex) as? ViewGroup)?.run {
                fitsSystemWindows = true
                clipToPadding = true
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private fun createStatusBarView(activity: Activity, color: Int): View = View(activity).apply {

        layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(activity))
        setBackgroundColor(color)
        id = fakeStatusBarViewId
    }

    /**
     * Reads the framework dimen status_bar_height; if the identifier lookup returns 0,
     * getDimensionPixelSize throws Resources.NotFoundException.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private fun getStatusBarHeight(context: Context) =
         context.resources.getDimensionPixelSize(context.resources.getIdentifier("status_bar_height", "dimen", "android"))

    /*************************************************************************************/
    /*******************************  设置黑色状态栏文字  ************************************/

    // states 真: 黑字

    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Throws(IllegalAccessException::class, NoSuchFieldException::class)
    fun setStatusBarLightMode(activity: Activity, states: Boolean) {

        // ROM types not matched here fall through with no change.
        when(RomUtils.getRomType()) {
            RomType.Codes.miui() -> setMiuiStatusBarDarkMode(activity, states)
            RomType.Codes.meizu() -> setMeizuStatusBarDarkIcon(activity, states)
            RomType.Codes.androidM() -> setLightStatusBarAndroidM(activity, states)
            RomType.Codes.unknown() -> Unit
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    private fun setLightStatusBarAndroidM(activity: Activity, states: Boolean) {

        // Assigns the whole flag set, so passing false also clears any other system UI visibility
        // flags on the decor view.
        activity.window.decorView.systemUiVisibility = if (states) View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR else 0
    }

    /**
     * Sets or clears a Meizu bit in the window's LayoutParams through reflection. Where these
     * fields are absent, NoSuchFieldException reaches the caller. Returns false only for a null
     * activity.
     */
    @Throws(IllegalAccessException::class, NoSuchFieldException::class)
    private fun setMeizuStatusBarDarkIcon(activity: Activity?, darkFont: Boolean): Boolean {
        var result = false
        activity?.let {
            val window = it.window
            val lp = window.attributes
            val darkFlag = WindowManager.LayoutParams::class.java.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON")
            val meizuFlags = WindowManager.LayoutParams::class.java.getDeclaredField("meizuFlags")
            darkFlag.isAccessible = true
            meizuFlags.isAccessible = true
            val bit = darkFlag.getInt(null)
            var value2 = meizuFlags.getInt(lp)

            value2 = if (darkFont) {
                value2 or bit
            } else {
                value2 and bit.inv()
            }

            meizuFlags.setInt(lp, value2)
            // Reassigning the attributes makes the window apply the changed flags.
            window.attributes = lp
            result = true
        }
        return result
    }

    /**
     * Calls the MIUI window's setExtraFlags(value, mask) with the dark-mode bit as the mask, so
     * only that bit is set or cleared. Any reflection failure is caught, printed and reported as
     * false rather than thrown.
     */
    private fun setMiuiStatusBarDarkMode(activity: Activity, darkMode: Boolean): Boolean {
        val clazz = activity.window.javaClass
        try {
            val layoutParams = Class.forName("android.view.MiuiWindowManager\$LayoutParams")
            val field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE")
            val darkModeFlag = field.getInt(layoutParams)
            val extraFlagField =
                    clazz.getMethod("setExtraFlags", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
            extraFlagField.invoke(activity.window, if (darkMode) darkModeFlag else 0, darkModeFlag)
            return true
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }
}
