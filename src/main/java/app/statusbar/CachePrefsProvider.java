/*
 * Kotlin no-argument function that, on each invoke, fetches from the running application the
 * SharedPreferences file named by Preference.getPrefsName(), in private mode 0.
 */
package app.statusbar;

import android.content.SharedPreferences;

import app.BaseApp;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class CachePrefsProvider extends Lambda<SharedPreferences> implements Function0<SharedPreferences> {
    public static final CachePrefsProvider INSTANCE = new CachePrefsProvider();

    CachePrefsProvider() {
        super(0);
    }

    @Override
    public final SharedPreferences invoke() {
        return BaseApp.Companion.getApp().getSharedPreferences(Preference.getPrefsName(), 0);
    }
}
