package be.ixvofen.core.util

import android.content.Context

object UiUtil {

    /**
     * Rounds to the nearest pixel, e.g. 8dp at density 2.75 gives 22px. Without a context the dp
     * value is returned unscaled.
     */
    fun dpToPx(context: Context?, dp: Int): Int {
        val density = context?.resources?.displayMetrics?.density ?: return dp
        return Math.round(dp * density)
    }
}
