/*
 * Property delegate over one shared SharedPreferences store. A read picks the typed getter from
 * the default value's type, and a write picks the typed putter from the written value's type. The
 * companion also offers untyped put and clear on the same store.
 */
package app.statusbar

import android.annotation.SuppressLint
import android.content.SharedPreferences
import kotlin.reflect.KProperty

/**
 * SharedPreferences属性委托：按默认值的类型读写 name 对应的值
 */
class Preference<T>(private val name: String, private val default: T) {

    companion object {
        @JvmStatic
        fun getPrefsName() = "preference"

        /**
         * Fetched from CachePrefsProvider on every access, not cached here.
         */
        private val prefs: SharedPreferences
            get() = CachePrefsProvider.INSTANCE.invoke()

        // 按值的类型保存
        @JvmStatic
        fun put(key: String, value: Any) = prefs.edit().putValue(key, value).apply()

        // 清空全部（退出登录）
        @JvmStatic
        fun clear() = prefs.edit().clear().apply()

        @SuppressLint("CommitPrefEdits")
        private fun SharedPreferences.Editor.putValue(key: String, value: Any): SharedPreferences.Editor = when (value) {
            is Long -> putLong(key, value)
            is Int -> putInt(key, value)
            is Boolean -> putBoolean(key, value)
            is Float -> putFloat(key, value)
            else -> putString(key, value.toString())
        }
    }

    @Suppress("UNCHECKED_CAST")
    operator fun getValue(thisRef: Any?, property: KProperty<*>): T = with(prefs) {
        // A delegate with default 0 reads through getInt, and any type not listed reads a string.
        when (default) {
            is Long -> getLong(name, default)
            is Int -> getInt(name, default)
            is Boolean -> getBoolean(name, default)
            is Float -> getFloat(name, default)
            else -> getString(name, default?.toString())
        } as T
    }

    /**
     * value must not be null, because the cast to Any throws on null.
     */
    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T) = put(name, value as Any)
}
