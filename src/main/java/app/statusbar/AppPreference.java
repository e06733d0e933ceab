/*
 * Supplies the fixed SharedPreferences file name for app-level settings.
 */
package app.statusbar;

public final class AppPreference {
    private AppPreference() {
    }

    public static String getPrefsName() {
        return "app_preference";
    }
}
