package be.cylaro.cylaro.datamanager

import be.cylaro.cylaro.api.ApiManager
import be.cylaro.cylaro.model.OptIn

import io.reactivex.Single

/**
 * A repository layer for all the data and data related functions
 */
object DataManager {

    /**
     * Passes straight through to ApiManager.
     */
    fun getUserOptIn(): Single<OptIn> =
        ApiManager.getUserOptIn()

    fun setUserOptIn(): Single<OptIn> =
        ApiManager.setUserOptIn()
}
