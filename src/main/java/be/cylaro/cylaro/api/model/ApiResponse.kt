/*
 * Generic Moshi envelope pairing a nullable payload with nullable pagination metadata.
 */
package be.cylaro.cylaro.api.model

import com.squareup.moshi.Json

data class ApiResponse<out T>(
    @param:Json(name = "data") val data: T?,
    @param:Json(name = "meta") val meta: Meta?
)
