package be.cylaro.cylaro.api.interceptor

import be.cylaro.cylaro.Constants
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the headers every call of the new API carries: JSON answers, and the platform.
 */
class HeadersInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
                .header("Accept", "application/json")
                .header("Platform", Constants.PLATFORM)
                .build()
        return chain.proceed(request)
    }
}
