package be.cylaro.cylaro.api.authenticator

import be.cylaro.cylaro.api.interceptor.AuthInterceptor
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

class UserAuthenticator : Authenticator {
    /**
     * Retries the challenged request with headers rebuilt from the currently stored token.
     */
    override fun authenticate(route: Route?, response: Response): Request? {
        return AuthInterceptor.authorizeRequest(response.request())
    }
}
