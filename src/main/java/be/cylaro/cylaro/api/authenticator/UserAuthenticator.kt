package be.cylaro.cylaro.api.authenticator

import be.cylaro.cylaro.api.interceptor.AuthInterceptor
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

class UserAuthenticator : Authenticator {
    /**
     * Retries the challenged request with headers rebuilt from the currently stored token; when
     * that token is the one just refused, gives up with the 401.
     */
    override fun authenticate(route: Route?, response: Response): Request? {
        val request = AuthInterceptor.authorizeRequest(response.request())
        return if (request.header("X-Authorization") == response.request().header("X-Authorization")) null else request
    }
}
