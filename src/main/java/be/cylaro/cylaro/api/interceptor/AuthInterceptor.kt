/*
 * Stamps each outgoing request with the stored access token, both as an interceptor in the client
 * chain and through authorizeRequest, which the authenticator reuses to rebuild a refused request.
 */
package be.cylaro.cylaro.api.interceptor

import be.cylaro.cylaro.util.PreferencesHelper
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class AuthInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = authorizeRequest(chain.request())
        return chain.proceed(request)
    }

    companion object {
        /**
         * Reads the token on every call, and header replaces any existing value.
         */
        fun authorizeRequest(request: Request): Request {
            return request.newBuilder()
                    .header("PublicKey", PreferencesHelper.getAccessToken())
                    .header("X-Authorization", PreferencesHelper.getAccessToken())
                    .build()
        }
    }
}
