/*
 * Builds one Retrofit client for the version-two user opt-in endpoints and exposes them as RxJava
 * Singles that unwrap the response envelope to its data. Every client built here gets the header
 * and error interceptors first, then its own additions, here the token interceptor and an
 * authenticator that retries a refused request with the stored token.
 */
package be.cylaro.cylaro.api

import be.cylaro.cylaro.api.authenticator.UserAuthenticator
import be.cylaro.cylaro.api.interceptor.AuthInterceptor
import be.cylaro.cylaro.api.interceptor.ErrorInterceptor
import be.cylaro.cylaro.api.interceptor.HeadersInterceptor
import be.cylaro.cylaro.model.OptIn
import be.cylaro.cylaro.util.SerializationHelper
import io.reactivex.Completable
import io.reactivex.Single
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

object ApiManager {
    /**
     * Built once, when the object is first used; the auth interceptor runs after the header and
     * error interceptors because create adds those first.
     */
    private val api = create<CylaroApi2> { addInterceptor(AuthInterceptor()); authenticator(UserAuthenticator()) }
    fun getUserOptIn(): Single<OptIn> = createApiCall { api.getUserOptIn().map { it.data } }
    fun setUserOptIn(): Single<OptIn> = createApiCall { api.setUserOptIn().map { it.data } }

    /**
     * The base URL can be overridden through the cylaro.api2.url system property.
     */
    private inline fun <reified Api> create(baseUrl: String = System.getProperty("cylaro.api2.url", "https://api.backend.example/v2/"), applyInterceptors: OkHttpClient.Builder.() -> Unit): Api {
        val builder = OkHttpClient.Builder()
                .addInterceptor(HeadersInterceptor())
                .addInterceptor(ErrorInterceptor())
        builder.applyInterceptors()

        return Retrofit.Builder()
                .client(builder.build())
                .baseUrl(baseUrl)
                .addConverterFactory(MoshiConverterFactory.create(SerializationHelper.provideSerializer()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(Api::class.java)
    }

    /**
     * Defers building the call until subscription, so each subscriber triggers its own request.
     */
    private fun <T> createApiCall(apiCall: () -> Single<T>) = Single.defer(apiCall)
    private fun createApiCallCompletable(apiCall: () -> Completable) = Completable.defer(apiCall)

}
