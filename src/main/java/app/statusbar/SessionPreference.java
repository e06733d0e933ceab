/*
 * Supplies the fixed SharedPreferences file name for session data.
 */
package app.statusbar;

public final class SessionPreference {
    private SessionPreference() {
    }

    public static String getPrefsName() {
        return "session_preference";
    }
}
