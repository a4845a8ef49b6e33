/*
 * Pairs an error message string with the HttpException that caused it.
 */
package be.cylaro.cylaro.exceptions

import retrofit2.HttpException

class ClearApiException(val errorMessage: String, cause: HttpException): Exception(cause)
