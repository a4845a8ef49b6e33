/*
 * Pagination metadata mapped from snake_case JSON keys: page position, item bounds, page size and
 * total count.
 */
package be.cylaro.cylaro.api.model

import com.squareup.moshi.Json

data class Meta(
    @param:Json(name = "current_page") val currentPage: Int,
    @param:Json(name = "from") val from: Int,
    @param:Json(name = "last_page") val lastPage: Int,
    @param:Json(name = "path") val path: String,
    @param:Json(name = "per_page") val perPage: Int,
    @param:Json(name = "to") val to: Int,
    @param:Json(name = "total") val total: Int
)
