/*
 * Keeps the access token as a string preference under one fixed key through PrefUtil, and lets
 * callers save, read, clear or observe it. init must run first because prefUtil is lateinit.
 */
package be.cylaro.cylaro.util

import android.content.Context

import be.ixvofen.core.util.PrefUtil

object PreferencesHelper {

    private const val PREF_ACCESS_TOKEN = "prefSessionKey"

    private lateinit var prefUtil: PrefUtil

    fun init(context: Context) {
        prefUtil = PrefUtil(context)
    }

    fun saveAccessToken(authenticationToken: String) {
        prefUtil.saveString(PREF_ACCESS_TOKEN, authenticationToken)
    }

    fun getAccessToken(): String {
        return prefUtil.getString(PREF_ACCESS_TOKEN)
    }

    fun startListeningForChangesInAccessToken(caller: Any, callback: (String) -> Unit) {
        // The listener ignores whatever PrefUtil hands it and re-reads the token, so the callback
        // receives the value currently stored.
        prefUtil.addChangeListener(PREF_ACCESS_TOKEN, caller) {
            callback(getAccessToken())
        }
    }

    fun clear() {
        prefUtil.remove(PREF_ACCESS_TOKEN)
    }

}
