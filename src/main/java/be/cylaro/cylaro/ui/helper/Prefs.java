package be.cylaro.cylaro.ui.helper;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Every value goes to the app's default shared preferences. apply() writes to disk in the
 * background, but a read in the same process right after a save already sees the new value.
 * Reading a key with a getter of another type throws ClassCastException.
 */
public class Prefs {

    /*With this class you could save your preferences easier*/
    /*Save key, value.*/

    public static void saveString(Context context, String KEY, String value) {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putString(KEY, value)
                .apply();
    }

    /**
     * Returns null for a missing key.
     */
    public static String returnString(Context context, String KEY) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(KEY, null);
    }

    public static void saveInt(Context context, String KEY, int value) {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putInt(KEY, value)
                .apply();
    }

    /**
     * A missing key reads as 0, so it cannot be told apart from a stored 0.
     */
    public static int returnInt(Context context, String KEY) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(KEY, 0);
    }

    public static void saveBoolean(Context context, String KEY, boolean value) {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putBoolean(KEY, value)
                .apply();
    }

    /**
     * A missing key reads as false.
     */
    public static boolean returnBoolean(Context context, String KEY) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(KEY, false);
    }


    public static void saveFloat(Context context, String KEY, float value) {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putFloat(KEY, value)
                .apply();
    }

    public static float returnFloat(Context context, String KEY) {
        return PreferenceManager.getDefaultSharedPreferences(context).getFloat(KEY, 0);
    }

}
