/*
 * Wraps Firebase Analytics in a singleton whose public methods each build a parameter map for one
 * fixed event name and pass it to logEvent. logEvent turns every value into a string inside a
 * Bundle before sending it. The Screen and Parameter enums supply the fixed screen names and
 * parameter strings. init must run before any log call, because the FirebaseAnalytics instance is
 * only set there.
 */
package be.cylaro.cylaro.util

import android.content.Context
import android.os.Bundle

import com.google.firebase.analytics.FirebaseAnalytics

object FirebaseAnalyticsHandler {

    /**
     * This is set only by init; a log call made before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var firebaseAnalytics: FirebaseAnalytics

    fun init(context: Context) {
        firebaseAnalytics = FirebaseAnalytics.getInstance(context)
    }

    fun logCartScreen() {
        logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, mapOf(FirebaseAnalytics.Param.SCREEN_NAME to Screen.CART.screenName))
    }

    fun logWishlistScreen() {
        logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, mapOf(FirebaseAnalytics.Param.SCREEN_NAME to Screen.WISHLIST.screenName))
    }

    fun logScannerScreen() {
        logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, mapOf(FirebaseAnalytics.Param.SCREEN_NAME to Screen.SCANNER.screenName))
    }

    fun logDiscoverScreen() {
        logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, mapOf(FirebaseAnalytics.Param.SCREEN_NAME to Screen.DISCOVER.screenName))
    }

    fun logMyCollectionScreen() {
        logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, mapOf(FirebaseAnalytics.Param.SCREEN_NAME to Screen.MY_COLLECTION.screenName))
    }

    fun logNutificationsScreen() {
        logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, mapOf(FirebaseAnalytics.Param.SCREEN_NAME to Screen.NOTIFICATIONS.screenName))
    }

    /**
     * The collection id and title are sent next to the screen name; the id arrives as text, so 42
     * becomes "42".
     */
    fun logCollectionScreen(collectionId: Int, collectionTitle: String) {
        logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, mapOf(FirebaseAnalytics.Param.SCREEN_NAME to Screen.COLLECTION.screenName,
            FirebaseAnalytics.Param.ITEM_ID to collectionId,
            FirebaseAnalytics.Param.ITEM_NAME to collectionTitle))
    }

    fun logShopScreen() {
        logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, mapOf(FirebaseAnalytics.Param.SCREEN_NAME to Screen.SHOP.screenName))
    }

    /**
     * Parameter.COLLECTION yields "Collectionview", which is the same text as Screen.COLLECTION's
     * name.
     */
    fun logMySeriesScreen() {
        logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, mapOf(FirebaseAnalytics.Param.SCREEN_NAME to Screen.MY_SERIES.screenName,
            FirebaseAnalytics.Param.CONTENT_TYPE to Parameter.COLLECTION.parameterName))
    }

    /**
     * This screen view carries no SCREEN_NAME. It is identified only by the item id, the item name
     * and the content type "Serie".
     */
    fun logSeriesScreen(serieId: Int, serieTitle: String) {
        logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, mapOf(FirebaseAnalytics.Param.ITEM_ID to serieId,
            FirebaseAnalytics.Param.ITEM_NAME to serieTitle,
            FirebaseAnalytics.Param.CONTENT_TYPE to Parameter.SERIE.parameterName))
    }

    /**
     * "success" is a custom key; the Boolean passes through toString, so it is logged as "true" or
     * "false".
     */
    fun logEmailSignUp(isSuccess: Boolean) {
        logEvent(FirebaseAnalytics.Event.SIGN_UP, mapOf(FirebaseAnalytics.Param.METHOD to Parameter.EMAIL.parameterName,
            "success" to isSuccess))
    }

    fun logEmailSignIn(isSuccess: Boolean) {
        logEvent(FirebaseAnalytics.Event.LOGIN, mapOf(FirebaseAnalytics.Param.METHOD to Parameter.EMAIL.parameterName,
            "success" to isSuccess))
    }

    fun logFacebookSignIn(isSuccess: Boolean) {
        logEvent(FirebaseAnalytics.Event.LOGIN, mapOf(FirebaseAnalytics.Param.METHOD to Parameter.FACEBOOK.parameterName,
            "success" to isSuccess))
    }

    /**
     * The currency is always EUR. The total goes through Double.toString, so 12.5 is logged as
     * "12.5" and the item count 3 as "3".
     */
    fun logCheckout(cartTotal: Double, cartItems: Int, userLocation: String) {
        logEvent(FirebaseAnalytics.Event.BEGIN_CHECKOUT, mapOf(FirebaseAnalytics.Param.CURRENCY to Parameter.EUR.parameterName,
            FirebaseAnalytics.Param.PRICE to cartTotal,
            FirebaseAnalytics.Param.QUANTITY to cartItems,
            "location" to userLocation))
    }

    /**
     * A null cover becomes an empty string so every map value is non-null as logEvent requires.
     * The cover is sent under CONTENT_TYPE, the series under the custom key "Serie", and the price
     * as the string it was given.
     */
    fun logPurchase(comicId: Int, comicTitle: String, comicCover: String?, comicSeries: String, comicPrice: String) {
        logEvent(FirebaseAnalytics.Event.PURCHASE, mapOf(FirebaseAnalytics.Param.CURRENCY to Parameter.EUR.parameterName,
            FirebaseAnalytics.Param.ITEM_ID to comicId,
            FirebaseAnalytics.Param.ITEM_NAME to comicTitle,
            FirebaseAnalytics.Param.CONTENT_TYPE to (comicCover ?: ""),
            Parameter.SERIE.parameterName to comicSeries,
            FirebaseAnalytics.Param.PRICE to comicPrice))
    }

    /**
     * This has the same fields as logPurchase but no price.
     */
    fun logAddToCart(comicId: Int, comicTitle: String, comicCover: String?, comicSeries: String) {
        logEvent(FirebaseAnalytics.Event.ADD_TO_CART, mapOf(FirebaseAnalytics.Param.CURRENCY to Parameter.EUR.parameterName,
            FirebaseAnalytics.Param.ITEM_ID to comicId,
            FirebaseAnalytics.Param.ITEM_NAME to comicTitle,
            FirebaseAnalytics.Param.CONTENT_TYPE to (comicCover ?: ""),
            Parameter.SERIE.parameterName to comicSeries))
    }

    fun logSearchTerm(searchTerm: String) {
        logEvent(FirebaseAnalytics.Event.SEARCH, mapOf(FirebaseAnalytics.Param.SEARCH_TERM to searchTerm))
    }

    /**
     * This has the same item fields as logAddToCart but no currency, and it is logged as
     * VIEW_ITEM.
     */
    fun logComic(comicId: Int, comicTitle: String, comicCover: String?, comicSerie: String) {
        logEvent(FirebaseAnalytics.Event.VIEW_ITEM, mapOf(FirebaseAnalytics.Param.ITEM_ID to comicId,
            FirebaseAnalytics.Param.ITEM_NAME to comicTitle,
            FirebaseAnalytics.Param.CONTENT_TYPE to (comicCover ?: ""),
            Parameter.SERIE.parameterName to comicSerie))
    }

    /**
     * This also uses VIEW_ITEM, but with a custom "content" key set to "Collectionview" and the
     * answer under CONTENT_TYPE.
     */
    fun logCollectionAnswer(answer: String) {
        logEvent(FirebaseAnalytics.Event.VIEW_ITEM, mapOf("content" to Parameter.COLLECTION.parameterName,
            FirebaseAnalytics.Param.CONTENT_TYPE to answer))
    }

    /**
     * Every value is stored with putString, so numbers and booleans reach analytics as text. The
     * keys come straight from the map, so each key is written once.
     */
    private fun logEvent(name: String, parameters: Map<String, Any>) {
        val bundle = Bundle()
        parameters.entries.forEach {
            bundle.putString(it.key, it.value.toString())
        }

        firebaseAnalytics.logEvent(name, bundle)
    }

    /**
     * Each screen name is the text sent as SCREEN_NAME for its logXScreen method.
     */
    enum class Screen(val screenName: String) {
        CART("Cart"), WISHLIST("Wishlist"), SCANNER("Scanner"),
        DISCOVER("Discover"), MY_COLLECTION("My Collection"),
        NOTIFICATIONS("Notifications"), COLLECTION("Collectionview"),
        SHOP("Shop"), MY_SERIES("My Series");
    }

    enum class Parameter(val parameterName: String) {
        EUR("EUR"), SERIE("Serie"), FACEBOOK("Facebook"),
        EMAIL("Email"), COLLECTION("Collectionview");
    }

}
