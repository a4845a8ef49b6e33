package be.ixvofen.core.util

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

/**
 * String values in the app's default shared preferences, with change listeners per key.
 */
class PrefUtil(context: Context) {

    private val preferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    /**
     * SharedPreferences holds its listeners weakly, so they are kept here, one per caller and key.
     * A caller that adds a listener for the same key again replaces its earlier one.
     */
    private val listeners = mutableMapOf<Pair<Any, String>, SharedPreferences.OnSharedPreferenceChangeListener>()

    fun saveString(key: String, value: String) {
        preferences.edit().putString(key, value).apply()
    }

    /**
     * A missing key reads as "".
     */
    fun getString(key: String): String {
        return preferences.getString(key, null) ?: ""
    }

    fun remove(key: String) {
        preferences.edit().remove(key).apply()
    }

    /**
     * The listener runs on the main thread after the value under key was saved or removed.
     */
    fun addChangeListener(key: String, caller: Any, listener: () -> Unit) {
        val changeListener = SharedPreferences.OnSharedPreferenceChangeListener { _, changedKey ->
            if (changedKey == key) {
                listener()
            }
        }
        listeners.put(caller to key, changeListener)?.let {
            preferences.unregisterOnSharedPreferenceChangeListener(it)
        }
        preferences.registerOnSharedPreferenceChangeListener(changeListener)
    }
}
