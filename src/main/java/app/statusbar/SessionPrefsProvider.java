/*
 * Kotlin no-argument function that, whenever invoked, opens the application's SharedPreferences
 * file named by SessionPreference.getPrefsName() in mode 0, private to the app.
 */
package app.statusbar;

import android.content.SharedPreferences;

import app.BaseApp;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class SessionPrefsProvider extends Lambda<SharedPreferences> implements Function0<SharedPreferences> {
    public static final SessionPrefsProvider INSTANCE = new SessionPrefsProvider();

    SessionPrefsProvider() {
        super(0);
    }

    @Override
    public final SharedPreferences invoke() {
        return BaseApp.Companion.getApp().getSharedPreferences(SessionPreference.getPrefsName(), 0);
    }
}
