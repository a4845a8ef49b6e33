/*
 * Thin wrappers over the app's default SharedPreferences. Each save method writes one typed value
 * under a key, and each return method reads it back with a fixed default when the key is absent.
 */
package be.cylaro.cylaro.ui.helper;

import android.content.Context;
import android.preference.PreferenceManager;

public class Prefs {

    /*With this class you could save your preferences easier*/
    /*Save key, value.*/

    public static void saveString(Context context, String key, String value) {
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a return call right after already sees the new value.
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putString(key, value)
                .apply();
    }

    /**
     * A missing key gives null here, while the other readers give 0 or false, so a stored 0 or
     * false cannot be told apart from an absent key.
     */
    public static String returnString(Context context, String key) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, null);
    }

    public static void saveInt(Context context, String key, int value) {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putInt(key, value)
                .apply();
    }

    /**
     * Reading a key that was saved with another type, e.g. saveString then returnInt, makes
     * SharedPreferences throw ClassCastException.
     */
    public static int returnInt(Context context, String key) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(key, 0);
    }

    public static void saveBoolean(Context context, String key, boolean value) {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putBoolean(key, value)
                .apply();
    }

    public static boolean returnBoolean(Context context, String key) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, false);
    }


    public static void saveFloat(Context context, String key, float value) {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putFloat(key, value)
                .apply();
    }

    public static float returnFloat(Context context, String key) {
        return PreferenceManager.getDefaultSharedPreferences(context).getFloat(key, 0);
    }

}
