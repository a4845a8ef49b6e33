/*
 * Opt-in record read from JSON; the date is nullable, the token is not.
 */
package be.cylaro.cylaro.model

import com.squareup.moshi.Json

data class OptIn(
    @param:Json(name = "opt_in_date") val optInDate: String?,
    @param:Json(name = "opt_in_token") val optInToken: String
)
