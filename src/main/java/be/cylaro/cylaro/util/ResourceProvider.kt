/*
 * Keeps the Resources from the context given to init so that other code can fetch strings without
 * a Context; a getter called before init throws.
 */
package be.cylaro.cylaro.util

import android.content.Context
import android.content.res.Resources

import be.cylaro.cylaro.R

object ResourceProvider {

    private lateinit var resources: Resources

    fun init(context: Context) {
        resources = context.resources
    }

    fun getGeneralErrorTitleString(): String {
        return resources.getString(R.string.error_5003)
    }

    fun getGeneralErrorServerDownString(): String {
        return ""
    }
}
