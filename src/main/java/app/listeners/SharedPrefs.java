/*
 * Adds alias getters over PrefsStore's static members; each one only forwards to the inherited
 * method, so both names read the same stored value.
 */
package app.listeners;

import android.content.Context;

/**
 * The same preferences store under the name most of the listeners use, with the names some of
 * them call its members by.
 */
public final class SharedPrefs extends PrefsStore {

    public static String getUserId(Context context) {
        return getToken(context);
    }

    public static boolean isLoggedIn(Context context) {
        return isLogged(context);
    }

    public static int getOpenCount(Context context) {
        return getTotal(context);
    }
}
