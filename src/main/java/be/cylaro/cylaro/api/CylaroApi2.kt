/*
 * Retrofit endpoints for reading and setting the user's opt-in, each answering with an OptIn
 * inside the API response envelope.
 */
package be.cylaro.cylaro.api

import be.cylaro.cylaro.api.model.ApiResponse
import be.cylaro.cylaro.model.OptIn
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.POST

interface CylaroApi2{
    @GET("user/opt-in")
    fun getUserOptIn(): Single<ApiResponse<OptIn>>

    @POST("user/opt-in")
    fun setUserOptIn(): Single<ApiResponse<OptIn>>
}
