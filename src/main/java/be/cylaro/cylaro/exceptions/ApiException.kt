/*
 * Wraps a Retrofit HttpException in an unchecked exception whose message joins status code,
 * request URL, HTTP message and error body.
 */
package be.cylaro.cylaro.exceptions

import retrofit2.HttpException

class ApiException(cause: HttpException): RuntimeException(buildMessage(cause), cause) {

    companion object {
        private fun buildMessage(cause: HttpException): String {
            return buildString {
                append("HTTP ")
                append(cause.code())
                append(" ")
                append(cause.response()?.raw()?.request()?.url())
                append(" ")
                append(cause.message())
                append(" -> error body: ")
                // Reading the body consumes it, so later reads return nothing.
                append(cause.response()?.errorBody()?.string())
            }
        }
    }
}
