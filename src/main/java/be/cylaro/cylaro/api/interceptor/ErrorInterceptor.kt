/*
 * Turns two HTTP failure statuses into exceptions before the response reaches Retrofit: a 422 body
 * carrying field errors becomes a ValidationException with all messages flattened, and 503 becomes
 * ServerDownException. Other responses, including a 422 whose body lists no errors, pass through
 * unchanged.
 */
package be.cylaro.cylaro.api.interceptor

import be.cylaro.cylaro.exceptions.ServerDownException
import be.cylaro.cylaro.exceptions.ValidationException
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody
import java.io.IOException
import java.net.HttpURLConnection
import java.nio.charset.Charset

class ErrorInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())

        when(response.code()){
            422 -> {
                val validationError = deserializeResponseBody(response.body(), ValidationError::class.java)
                // For {"errors":{"email":["a","b"],"name":["c"]}} this gives [a, b, c]; a missing
                // or empty body yields an empty list.
                val errors = validationError?.errors?.values?.flatten() ?: emptyList()
                // Closing before throwing releases the connection, since no caller will read this
                // response.
                if(errors.isNotEmpty()) { response.close(); throw ValidationException(errors) }
            }
            HttpURLConnection.HTTP_UNAVAILABLE -> { response.close(); throw ServerDownException() }
        }

        return response
    }

    private fun <T> deserializeResponseBody(responseBody: ResponseBody?, type: Class<T>): T? {
        // An unknown length of -1 still goes on to parsing.
        if (responseBody == null || responseBody.contentLength() == 0L)
            return null

        return try {
            var converted: T? = null
            responseBody.source().apply {
                // Buffers the whole body into memory so the clone below holds all of it.
                request(Long.MAX_VALUE)
                // Reads a clone of the buffer so the body stays readable for the caller
                converted = Gson().fromJson(buffer.clone().readString(Charset.forName("UTF-8")), type)
            }
            converted
        } catch (ignored: IOException) {
            null
        }
    }

    private data class ValidationError(@SerializedName("errors") val errors: Map<String, List<String>>)
}
