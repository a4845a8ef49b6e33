package be.cylaro.cylaro.util

import android.content.Context
import android.text.method.LinkMovementMethod

/**
 * The link movement method that makes the click spans of SpanUtils.handleLinks react to taps.
 */
class WrappedLinkMovementMethod private constructor() : LinkMovementMethod() {

    companion object {
        private var instance: WrappedLinkMovementMethod? = null

        /**
         * One shared instance, like LinkMovementMethod.getInstance(); the context is not kept.
         */
        fun getInstance(context: Context): WrappedLinkMovementMethod {
            return instance ?: WrappedLinkMovementMethod().also { instance = it }
        }
    }
}
