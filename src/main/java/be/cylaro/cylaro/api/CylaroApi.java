/*
 * Declares the comic collection backend's REST endpoints as a Retrofit 1 interface. Each annotated
 * method maps to one HTTP verb and a relative path, and Retrofit builds the request from the path,
 * query, form-field and body parameters. Every method returns void and takes a callback as its
 * last argument, so every call is asynchronous and its outcome arrives through that callback. Most
 * callbacks are ApiEventCallback, typed with a response model (Void when no data is read) and the
 * event type for that action. The base URL and status constants sit beside the endpoints.
 */
package be.cylaro.cylaro.api;

import be.cylaro.cylaro.events.ApiResponseEvent;
import be.cylaro.cylaro.events.response.AddedAllComicsEvent;
import be.cylaro.cylaro.events.response.AddedAllComicsToWishlistEvent;
import be.cylaro.cylaro.events.response.AddedCopyEvent;
import be.cylaro.cylaro.events.response.AddedImageToCopyEvent;
import be.cylaro.cylaro.events.response.AllComicsSetAsReadEvent;
import be.cylaro.cylaro.events.response.AvatarUploadedEvent;
import be.cylaro.cylaro.events.response.BadgeLoadedEvent;
import be.cylaro.cylaro.events.response.CartAmountLoadedEvent;
import be.cylaro.cylaro.events.response.CartLoadedEvent;
import be.cylaro.cylaro.events.response.CheckoutLoadedEvent;
import be.cylaro.cylaro.events.response.CollectionDetailLoadedEvent;
import be.cylaro.cylaro.events.response.CollectionLoadedEvent;
import be.cylaro.cylaro.events.response.ComicAddedToCollectionEvent;
import be.cylaro.cylaro.events.response.ComicAddedToWishlistEvent;
import be.cylaro.cylaro.events.response.ComicDetailLoadedEvent;
import be.cylaro.cylaro.events.response.ComicRatedEvent;
import be.cylaro.cylaro.events.response.ComicRemovedFromCollectionEvent;
import be.cylaro.cylaro.events.response.ComicRemovedFromWishlistEvent;
import be.cylaro.cylaro.events.response.ComicSetAsDoubleEvent;
import be.cylaro.cylaro.events.response.ComicSetAsHiddenEvent;
import be.cylaro.cylaro.events.response.ComicSetAsLentEvent;
import be.cylaro.cylaro.events.response.ComicSetAsReadEvent;
import be.cylaro.cylaro.events.response.ComicUnsetAsDoubleEvent;
import be.cylaro.cylaro.events.response.ComicUnsetAsHiddenEvent;
import be.cylaro.cylaro.events.response.ComicUnsetAsLentEvent;
import be.cylaro.cylaro.events.response.ComicUnsetAsReadEvent;
import be.cylaro.cylaro.events.response.CommentsUpdatedEvent;
import be.cylaro.cylaro.events.response.ContestLoadedEvent;
import be.cylaro.cylaro.events.response.ContestSharedEvent;
import be.cylaro.cylaro.events.response.CountriesLoadedEvent;
import be.cylaro.cylaro.events.response.CoversLoadedEvent;
import be.cylaro.cylaro.events.response.DiscoverLoadedEvent;
import be.cylaro.cylaro.events.response.FacebookUserLoggedInEvent;
import be.cylaro.cylaro.events.response.FeedbackSentEvent;
import be.cylaro.cylaro.events.response.FlaggedReviewEvent;
import be.cylaro.cylaro.events.response.FriendsInvitedEvent;
import be.cylaro.cylaro.events.response.LikedReviewEvent;
import be.cylaro.cylaro.events.response.MyCollectionLoadedEvent;
import be.cylaro.cylaro.events.response.NutificationReadEvent;
import be.cylaro.cylaro.events.response.NutificationsLoadedEvent;
import be.cylaro.cylaro.events.response.OrderLoadedEvent;
import be.cylaro.cylaro.events.response.OrderStatusLoadedEvent;
import be.cylaro.cylaro.events.response.OrdersLoadedEvent;
import be.cylaro.cylaro.events.response.PageDetailLoadedEvent;
import be.cylaro.cylaro.events.response.PasswordChangedEvent;
import be.cylaro.cylaro.events.response.PasswordRequestSentEvent;
import be.cylaro.cylaro.events.response.QuantityUpdatedEvent;
import be.cylaro.cylaro.events.response.QuestionAnswersLoadedEvent;
import be.cylaro.cylaro.events.response.RatingDetailLoadedEvent;
import be.cylaro.cylaro.events.response.RemovedCopyEvent;
import be.cylaro.cylaro.events.response.RemovedImageFromCopyEvent;
import be.cylaro.cylaro.events.response.ReviewAddedEvent;
import be.cylaro.cylaro.events.response.SavedContestParticipationEvent;
import be.cylaro.cylaro.events.response.ScanResultEvent;
import be.cylaro.cylaro.events.response.SerieAddedToCollectionEvent;
import be.cylaro.cylaro.events.response.SerieLoadedEvent;
import be.cylaro.cylaro.events.response.SerieRemovedFromCollectionEvent;
import be.cylaro.cylaro.events.response.SeriesLoadedEvent;
import be.cylaro.cylaro.events.response.ShopLoadedEvent;
import be.cylaro.cylaro.events.response.SlotLoadedEvent;
import be.cylaro.cylaro.events.response.StripwebSentEvent;
import be.cylaro.cylaro.events.response.ToggledConditionsEvent;
import be.cylaro.cylaro.events.response.ToggledDeliverySameAsUserEvent;
import be.cylaro.cylaro.events.response.ToggledPickupOrdersEvent;
import be.cylaro.cylaro.events.response.UnlikedReviewEvent;
import be.cylaro.cylaro.events.response.UpdatedCopyEvent;
import be.cylaro.cylaro.events.response.UserDetailsUpdatedEvent;
import be.cylaro.cylaro.events.response.UserLoadedEvent;
import be.cylaro.cylaro.events.response.UserLoggedInEvent;
import be.cylaro.cylaro.events.response.UserLoggedOutEvent;
import be.cylaro.cylaro.events.response.UserRegisteredEvent;
import be.cylaro.cylaro.events.response.UserUpdatedEvent;
import be.cylaro.cylaro.events.response.VersionSentEvent;
import be.cylaro.cylaro.model.Answers;
import be.cylaro.cylaro.model.ApiEventCallback;
import be.cylaro.cylaro.model.Badge;
import be.cylaro.cylaro.model.Cart;
import be.cylaro.cylaro.model.CartAmount;
import be.cylaro.cylaro.model.CartOrder;
import be.cylaro.cylaro.model.Checkout;
import be.cylaro.cylaro.model.CollectionDetail;
import be.cylaro.cylaro.model.ComicCollection;
import be.cylaro.cylaro.model.ComicDetail;
import be.cylaro.cylaro.model.ContestDetail;
import be.cylaro.cylaro.model.Copy;
import be.cylaro.cylaro.model.Countries;
import be.cylaro.cylaro.model.Covers;
import be.cylaro.cylaro.model.Discover;
import be.cylaro.cylaro.model.MyCollection;
import be.cylaro.cylaro.model.Nutifications;
import be.cylaro.cylaro.model.OrderStatus;
import be.cylaro.cylaro.model.Orders;
import be.cylaro.cylaro.model.PageDetail;
import be.cylaro.cylaro.model.RatingDetail;
import be.cylaro.cylaro.model.Scan;
import be.cylaro.cylaro.model.Series;
import be.cylaro.cylaro.model.Session;
import be.cylaro.cylaro.model.ShopCollection;
import be.cylaro.cylaro.model.SlotDetail;
import be.cylaro.cylaro.model.UserResult;
import be.cylaro.cylaro.model.VersionInfo;

import java.util.Map;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Path;
import retrofit.http.Query;
import retrofit.http.QueryMap;

public interface CylaroApi {
    // endpoint url
    String API_DEV_URL = "https://dev.api.comicshelf.example/v2";
    /**
     * The three base URLs share the same "/v2" prefix and differ only in host. None ends with a
     * slash, while every path below starts with one, so appending a path such as "/collection" to
     * any base gives exactly one separator.
     */
    String API_PROD_URL = "https://api.comicshelf.example/v2";
    String API_STAG_URL = "https://stag.api.comicshelf.example/v2";

    /**
     * Interface fields are implicitly public static final, so these are compile-time int constants
     * inlined wherever they are read. The name STATUS_SUCCES must be referenced exactly as
     * spelled.
     */
    int STATUS_FAILED = 0;
    int STATUS_SUCCES = 1;

    /**
     * A parameterless GET, so the request is just the base plus "/collection". The callback's type
     * arguments pair the MyCollection model with the event type for this call.
     */
    @GET("/collection")
    void collection(ApiEventCallback<MyCollection, MyCollectionLoadedEvent> callback);

    @GET("/covers")
    void covers(ApiEventCallback<Covers, CoversLoadedEvent> callback);

    @POST("/user/logout")
    void logout(ApiEventCallback<Void, UserLoggedOutEvent> callback);

    /**
     * This call and the complete and incomplete variants below all use Series with
     * SeriesLoadedEvent, and so does series() further down. A listener keyed only on that event
     * type cannot tell which of these requests produced it.
     */
    @GET("/collection/series")
    void collectionSeries(ApiEventCallback<Series, SeriesLoadedEvent> callback);

    @GET("/collection/seriescomplete")
    void collectionSeriesComplete(ApiEventCallback<Series, SeriesLoadedEvent> callback);

    @GET("/collection/seriesincomplete")
    void collectionSeriesIncomplete(ApiEventCallback<Series, SeriesLoadedEvent> callback);

    /**
     * Every paged collection list takes page as a primitive int, so "p" is always sent, including
     * 0, and cannot be left out. For example, collectionComics(2, cb) requests
     * "/collection/comics?p=2". The filtered variants below differ from this one only in their
     * last path segment.
     */
    @GET("/collection/comics")
    void collectionComics(
            @Query("p") int page,
            ApiEventCallback<ComicCollection, CollectionLoadedEvent> callback);

    @GET("/collection/comics/best")
    void collectionComicsBest(
            @Query("p") int page,
            ApiEventCallback<ComicCollection, CollectionLoadedEvent> callback);

    @GET("/collection/comics/double")
    void collectionComicsDouble(
            @Query("p") int page,
            ApiEventCallback<ComicCollection, CollectionLoadedEvent> callback);

    @GET("/collection/comics/expected")
    void collectionComicsExpected(
            @Query("p") int page,
            ApiEventCallback<ComicCollection, CollectionLoadedEvent> callback);

    @GET("/collection/comics/firstedition")
    void collectionComicsFirstEdition(
            @Query("p") int page,
            ApiEventCallback<ComicCollection, CollectionLoadedEvent> callback);

    @GET("/collection/comics/luxe")
    void collectionComicsLuxe(
            @Query("p") int page,
            ApiEventCallback<ComicCollection, CollectionLoadedEvent> callback);

    @GET("/collection/comics/missing")
    void collectionComicsMissing(
            @Query("p") int page,
            ApiEventCallback<ComicCollection, CollectionLoadedEvent> callback);

    @GET("/collection/comics/notes")
    void collectionComicsNotes(
            @Query("p") int page,
            ApiEventCallback<ComicCollection, CollectionLoadedEvent> callback);

    @GET("/collection/comics/lent")
    void collectionComicsLent(
            @Query("p") int page,
            ApiEventCallback<ComicCollection, CollectionLoadedEvent> callback);

    @GET("/collection/comics/signature")
    void collectionComicsSigned(
            @Query("p") int page,
            ApiEventCallback<ComicCollection, CollectionLoadedEvent> callback);

    @GET("/collection/comics/unread")
    void collectionComicsUnread(
            @Query("p") int page,
            ApiEventCallback<ComicCollection, CollectionLoadedEvent> callback);

    @GET("/collection/comics/reviews")
    void collectionComicsWithReviews(
            @Query("p") int page,
            ApiEventCallback<ComicCollection, CollectionLoadedEvent> callback);

    /**
     * Each map entry becomes one query parameter appended after the serieId path segment, and an
     * empty map adds none. This GET shares its path with the PUT and DELETE series calls further
     * down, and it reports SerieLoadedEvent rather than CollectionLoadedEvent, although the model
     * is the same ComicCollection.
     */
    @GET("/collection/series/{serieId}")
    void collectionComicsSeries(
            @Path("serieId") int serieId,
            @QueryMap Map<String, String> queryParams,
            ApiEventCallback<ComicCollection, SerieLoadedEvent> callback);

    @FormUrlEncoded
    @POST("/rating/{comicId}")
    void addRatingToComic(
            @Path("comicId") int comicId,
            @Field("rating") int rating,
            ApiEventCallback<Void, ComicRatedEvent> callback);

    /**
     * The path key is a comic id, and the server answers with the created Copy. The int flags and
     * state are always sent. The String fields year, isbn, price and notes are dropped from the
     * body when null, so passing a null price sends no price field at all rather than an empty
     * one.
     */
    @FormUrlEncoded
    @POST("/copy/{comicId}")
    void addCopy(
            @Path("comicId") int comicId,
            @Field("coverId") int coverId,
            @Field("luxe") int isLuxe,
            @Field("signature") int isSigned,
            @Field("first_edition") int isFirstEdition,
            @Field("year") String year,
            @Field("state") int state,
            @Field("isbn") String isbn,
            @Field("price") String price,
            @Field("notes") String notes,
            ApiEventCallback<Copy, AddedCopyEvent> callback);

    /**
     * Its field names match addCopy name for name, but the path carries a copy id instead of a
     * comic id, and the answer is Void. The caller therefore gets no refreshed Copy back from this
     * call.
     */
    @FormUrlEncoded
    @POST("/copy/update/{copyId}")
    void updateCopy(
            @Path("copyId") int copyId,
            @Field("coverId") int coverId,
            @Field("luxe") int isLuxe,
            @Field("signature") int isSigned,
            @Field("first_edition") int isFirstEdition,
            @Field("year") String year,
            @Field("state") int state,
            @Field("isbn") String isbn,
            @Field("price") String price,
            @Field("notes") String notes,
            ApiEventCallback<Void, UpdatedCopyEvent> callback);

    /**
     * Unlike the list endpoints, the page here is a path segment rather than the "p" query.
     * ratingDetail(12, 3, cb) requests "/ratingdetail/12/3".
     */
    @GET("/ratingdetail/{comicId}/{page}")
    void ratingDetail(
            @Path("comicId") int comicId,
            @Path("page") int page,
            ApiEventCallback<RatingDetail, RatingDetailLoadedEvent> callback);

    @FormUrlEncoded
    @POST("/review/{comicId}")
    void addReview(
            @Path("comicId") int comicId,
            @Field("review") String review,
            ApiEventCallback<Void, ReviewAddedEvent> callback);

    /**
     * For these PUT calls, the Object body is serialized by the adapter's converter, and its shape
     * is whatever the caller passes. Liking uses PUT and unliking uses DELETE on the same
     * "/review/like/{reviewId}" path, so the verb alone decides between adding and removing the
     * like.
     */
    @PUT("/review/like/{reviewId}")
    void likeReview(
            @Path("reviewId") int reviewId,
            @Body Object body,
            ApiEventCallback<Void, LikedReviewEvent> callback);

    @PUT("/review/flag/{reviewId}")
    void flagReview(
            @Path("reviewId") int reviewId,
            @Body Object body,
            ApiEventCallback<Void, FlaggedReviewEvent> callback);

    /**
     * DELETE requests here carry no body; the review id in the path is the only input.
     */
    @DELETE("/review/like/{reviewId}")
    void unlikeReview(
            @Path("reviewId") int reviewId,
            ApiEventCallback<Void, UnlikedReviewEvent> callback);

    /**
     * Each unset call below is a DELETE on the same path as its matching set call: "/lent" and
     * "/double" are set by form POST, while "/read" and "/hidelist" are set by PUT with a body.
     * Keep each pair's path in step when changing one of them.
     */
    @DELETE("/lent/{comicId}")
    void unsetComicAsLent(
            @Path("comicId") int comicId,
            ApiEventCallback<Void, ComicUnsetAsLentEvent> callback);

    @DELETE("/read/{comicId}")
    void unsetComicAsRead(
            @Path("comicId") int comicId,
            ApiEventCallback<Void, ComicUnsetAsReadEvent> callback);

    @DELETE("/hidelist/{comicId}")
    void unsetComicHidden(
            @Path("comicId") int comicId,
            ApiEventCallback<Void, ComicUnsetAsHiddenEvent> callback);

    @DELETE("/double/{comicId}")
    void unsetDouble(
            @Path("comicId") int comicId,
            ApiEventCallback<Void, ComicUnsetAsDoubleEvent> callback);

    /**
     * This DELETE, the PUT in addSerieToCollection and the GET in collectionComicsSeries share
     * "/collection/series/{serieId}", so the verb alone selects remove, add or load.
     */
    @DELETE("/collection/series/{serieId}")
    void removeSerieFromCollection(
            @Path("serieId") int serieId,
            ApiEventCallback<Void, SerieRemovedFromCollectionEvent> callback);

    /**
     * Pairs with the PUT in addComicToCollection on the same "/collection/comics/{comicId}" path.
     */
    @DELETE("/collection/comics/{comicId}")
    void removeComicFromCollection(
            @Path("comicId") int comicId,
            ApiEventCallback<Void, ComicRemovedFromCollectionEvent> callback);

    @DELETE("/wishlist/{comicId}")
    void removeComicFromWishList(
            @Path("comicId") int comicId,
            ApiEventCallback<Void, ComicRemovedFromWishlistEvent> callback);

    /**
     * The path uses the singular segment "serie" under "/collection/serie/comics". It is a
     * different route from "/collection/series/{serieId}", which addSerieToCollection uses.
     */
    @PUT("/collection/serie/comics/{serieId}")
    void addAllComics(
            @Path("serieId") int serieId,
            @Body Object body,
            ApiEventCallback<Void, AddedAllComicsEvent> callback);

    @PUT("/collection/comics/{comicId}")
    void addComicToCollection(
            @Path("comicId") int comicId,
            @Body Object body,
            ApiEventCallback<Void, ComicAddedToCollectionEvent> callback);

    @PUT("/collection/series/{serieId}")
    void addSerieToCollection(
            @Path("serieId") int serieId,
            @Body Object body,
            ApiEventCallback<Void, SerieAddedToCollectionEvent> callback);

    @PUT("/read/{comicId}")
    void setComicAsRead(
            @Path("comicId") int comicId,
            @Body Object body,
            ApiEventCallback<Void, ComicSetAsReadEvent> callback);

    /**
     * Unlike setComicAsRead and setComicHidden, this call is a form POST. The borrower is sent in
     * the "lentTo" field, and a null value leaves the field out of the body.
     */
    @FormUrlEncoded
    @POST("/lent/{comicId}")
    void setComicAsLent(
            @Path("comicId") int comicId,
            @Field("lentTo") String lentToEmail,
            ApiEventCallback<Void, ComicSetAsLentEvent> callback);

    @PUT("/hidelist/{comicId}")
    void setComicHidden(
            @Path("comicId") int comicId,
            @Body Object body,
            ApiEventCallback<Void, ComicSetAsHiddenEvent> callback);

    /**
     * amount is a primitive int, so it is always sent, for example "amount=2".
     */
    @FormUrlEncoded
    @POST("/double/{comicId}")
    void setDouble(
            @Path("comicId") int comicId,
            @Field("amount") int amount,
            ApiEventCallback<Void, ComicSetAsDoubleEvent> callback);

    /**
     * "/read/serie/{serieId}" has the extra literal segment "serie", which keeps it apart from the
     * per-comic "/read/{comicId}" route used by setComicAsRead.
     */
    @PUT("/read/serie/{serieId}")
    void readAllComics(
            @Path("serieId") int serieId,
            @Body Object body,
            ApiEventCallback<Void, AllComicsSetAsReadEvent> callback);

    @GET("/comics/{comicId}")
    void comicDetail(
            @Path("comicId") int comicId,
            ApiEventCallback<ComicDetail, ComicDetailLoadedEvent> callback);

    /**
     * Unlike the collection lists, this GET sends no "p" parameter, yet it reports through the
     * same CollectionLoadedEvent type.
     */
    @GET("/wishlist")
    void wishlist(
            ApiEventCallback<ComicCollection, CollectionLoadedEvent> callback);

    /**
     * Pairs with the DELETE in removeComicFromWishList on the same "/wishlist/{comicId}" path.
     */
    @PUT("/wishlist/{comicId}")
    void addComicToWishList(
            @Path("comicId") int comicId,
            @Body Object body,
            ApiEventCallback<Void, ComicAddedToWishlistEvent> callback);

    @PUT("/wishlist/serie/{serieId}")
    void addAllComicsToWishlist(
            @Path("serieId") int serieId,
            @Body Object body,
            ApiEventCallback<Void, AddedAllComicsToWishlistEvent> callback);

    @GET("/discover")
    void discover(ApiEventCallback<Discover, DiscoverLoadedEvent> callback);

    /**
     * The discover lists are paged like the collection lists, with an always-present int "p", and
     * they share ComicCollection with CollectionLoadedEvent.
     */
    @GET("/discover/expected")
    void discoverComicsExpected(
            @Query("p") int page,
            ApiEventCallback<ComicCollection, CollectionLoadedEvent> callback);

    @GET("/discover/new")
    void discoverComicsNew(
            @Query("p") int page,
            ApiEventCallback<ComicCollection, CollectionLoadedEvent> callback);

    @GET("/discover/popular")
    void discoverComicsPopular(
            @Query("p") int page,
            ApiEventCallback<ComicCollection, CollectionLoadedEvent> callback);

    @GET("/messages/badge")
    void badge(ApiEventCallback<Badge, BadgeLoadedEvent> callback);

    /**
     * The ISBN goes in the form body, not the URL, and the server answers with a Scan model.
     */
    @FormUrlEncoded
    @POST("/scan")
    void scan(
            @Field("isbn") String isbn,
            ApiEventCallback<Scan, ScanResultEvent> callback);

    /**
     * Both passwords travel as form fields in the POST body, so they never appear in the request
     * URL.
     */
    @FormUrlEncoded
    @POST("/user/changepassword")
    void changePassword(
            @Field("oldpassword") String oldPassword,
            @Field("newpassword") String newPassword,
            ApiEventCallback<Void, PasswordChangedEvent> callback);

    @POST("/fcm")
    @FormUrlEncoded
    void deviceToken(
            @Field("token") String deviceToken,
            @Field("platform") String platform,
            Callback<ApiResponseEvent<Void>> callback);

    @GET("/orders")
    void orders(ApiEventCallback<Orders, OrdersLoadedEvent> callback);

    /**
     * The order reference is a String path value. Retrofit 1 URL-encodes path values by default,
     * so characters such as spaces or slashes are escaped rather than splitting the path into
     * extra segments.
     */
    @GET("/orders/{refId}")
    void order(
            @Path("refId") String ref,
            ApiEventCallback<CartOrder, OrderLoadedEvent> callback);

    /**
     * Uses the same String reference as order(), under the extra "status" segment, and returns an
     * OrderStatus model.
     */
    @GET("/orders/status/{refId}")
    void orderStatus(
            @Path("refId") String ref,
            ApiEventCallback<OrderStatus, OrderStatusLoadedEvent> callback);

    /**
     * The author and publisher lists combine a path id with the always-sent int page. For example,
     * collectionByAuthor(9, 1, cb) requests "/authors/9?p=1".
     */
    @GET("/authors/{authorId}")
    void collectionByAuthor(
            @Path("authorId") int authorId,
            @Query("p") int page,
            ApiEventCallback<ComicCollection, CollectionLoadedEvent> callback);

    @GET("/publishers/{publisherId}")
    void collectionByPublisher(
            @Path("publisherId") int publisherId,
            @Query("p") int page,
            ApiEventCallback<ComicCollection, CollectionLoadedEvent> callback);

    /**
     * This path lives under "/page/collection", not "/collection", and returns a CollectionDetail
     * model instead of ComicCollection.
     */
    @GET("/page/collection/{collectionId}")
    void collectionById(
            @Path("collectionId") int collectionId,
            @Query("p") int page,
            ApiEventCallback<CollectionDetail, CollectionDetailLoadedEvent> callback);

    @GET("/slots/{slotId}")
    void slot(
            @Path("slotId") int slotId,
            @Query("p") int page,
            ApiEventCallback<SlotDetail, SlotLoadedEvent> callback);

    /**
     * pageById and pageByType both return PageDetail with PageDetailLoadedEvent. The literal
     * "type" segment keeps "/page/type/{type}" apart from "/page/{pageId}", and
     * "/page/collection/..." is a separate route again.
     */
    @GET("/page/{pageId}")
    void pageById(
            @Path("pageId") int pageId,
            ApiEventCallback<PageDetail, PageDetailLoadedEvent> callback);

    @GET("/page/type/{type}")
    void pageByType(
            @Path("type") int pageType,
            ApiEventCallback<PageDetail, PageDetailLoadedEvent> callback);

    /**
     * Here app_version is an int, sent as decimal text, while the login and register calls declare
     * the same field as a String. The wire format is text either way.
     */
    @FormUrlEncoded
    @POST("/version")
    void version(
            @Field("os_version") String osVersion,
            @Field("app_version") int appVersion,
            @Field("platform") String platform,
            @Field("client") String client,
            @Field("language") String language,
            ApiEventCallback<VersionInfo, VersionSentEvent> callback);

    @GET("/comics")
    void comics(
            @Query("p") int page,
            @Query("search") String query,
            ApiEventCallback<ComicCollection, CollectionLoadedEvent> callback);

    /**
     * Same query shape as comics(), but it reads Series and reports SeriesLoadedEvent.
     */
    @GET("/series")
    void series(
            @Query("p") int page,
            @Query("search") String query,
            ApiEventCallback<Series, SeriesLoadedEvent> callback);

    @GET("/shop/cart/amount")
    void shopCartAmount(ApiEventCallback<CartAmount, CartAmountLoadedEvent> callback);

    @GET("/shop/cart")
    void shopCart(ApiEventCallback<Cart, CartLoadedEvent> callback);

    /**
     * itemId and page are boxed Integers, so either can be null and is then left out of the query
     * string. Query pairs follow parameter order, so shop(t, null, 2, cb) yields "?t=...&p=2".
     */
    @GET("/shop")
    void shop(
            @Query("t") String type,
            @Query("i") Integer itemId,
            @Query("p") Integer page,
            ApiEventCallback<ShopCollection, ShopLoadedEvent> callback);

    /**
     * Adding through this PUT and removing one through the DELETE share "/shop/cart/{comicId}",
     * while removing all uses "/shop/cart/all/{comicId}". All three report QuantityUpdatedEvent,
     * so one listener sees every cart quantity change.
     */
    @PUT("/shop/cart/{comicId}")
    void shopAddComicToCart(
            @Path("comicId") int comicId,
            @Body Object body,
            ApiEventCallback<Void, QuantityUpdatedEvent> callback);

    @DELETE("/shop/cart/all/{comicId}")
    void shopRemoveAllComicFromCart(
            @Path("comicId") int comicId,
            ApiEventCallback<Void, QuantityUpdatedEvent> callback);

    @DELETE("/shop/cart/{comicId}")
    void shopRemoveComicFromCart(
            @Path("comicId") int comicId,
            ApiEventCallback<Void, QuantityUpdatedEvent> callback);

    @PUT("/shop/collection/{productId}/order/{refId}")
    void shopAddToCollection(
            @Path("refId") String ref,
            @Path("productId") int productId,
            @Body Object body,
            ApiEventCallback<Void, ComicAddedToCollectionEvent> callback);

    /**
     * Shares ComicRemovedFromCollectionEvent with removeComicFromCollection, although the path key
     * here is a product id.
     */
    @DELETE("/shop/collection/{productId}")
    void shopRemoveFromCollection(
            @Path("productId") int productId,
            ApiEventCallback<Void, ComicRemovedFromCollectionEvent> callback);

    /**
     * This GET shares "/shop/user/update" with the POST in shopUpdateUser, so the verb selects
     * read or write. It reads a Cart model but reports UserLoadedEvent, the same event type as
     * user().
     */
    @GET("/shop/user/update")
    void shopUserDetails(ApiEventCallback<Cart, UserLoadedEvent> callback);

    /**
     * Wire names differ from the Java names: houseNumber is sent as "nr", houseBus as "bus" and
     * city as "location". countryId is a primitive int and is always sent, while any null String
     * field is omitted.
     */
    @FormUrlEncoded
    @POST("/shop/user/update")
    void shopUpdateUser(
            @Field("firstname") String firstName,
            @Field("lastname") String lastName,
            @Field("email") String email,
            @Field("street") String street,
            @Field("nr") String houseNumber,
            @Field("bus") String houseBus,
            @Field("zip") String zip,
            @Field("location") String city,
            @Field("country") int countryId,
            @Field("telephone") String phone,
            ApiEventCallback<Void, UserDetailsUpdatedEvent> callback);

    /**
     * The same address fields as shopUpdateUser, each prefixed "delivery_", plus a company field.
     * Both calls report UserDetailsUpdatedEvent, so the event type does not distinguish user
     * details from delivery details.
     */
    @FormUrlEncoded
    @POST("/shop/delivery/update")
    void shopUpdateDeliveryDetails(
            @Field("delivery_firstname") String firstName,
            @Field("delivery_lastname") String lastName,
            @Field("delivery_company") String company,
            @Field("delivery_street") String street,
            @Field("delivery_nr") String houseNumber,
            @Field("delivery_bus") String houseBus,
            @Field("delivery_zip") String zip,
            @Field("delivery_location") String city,
            @Field("delivery_country") int countryId,
            @Field("delivery_telephone") String phone,
            ApiEventCallback<Void, UserDetailsUpdatedEvent> callback);

    @FormUrlEncoded
    @POST("/shop/delivery_comments")
    void shopUpdateComments(
            @Field("comments") String comments,
            ApiEventCallback<Void, CommentsUpdatedEvent> callback);

    /**
     * Each shop toggle is a body-carrying PUT with no id in the path and its own event type. What
     * is toggled is decided by the path and whatever body the caller serializes.
     */
    @PUT("/shop/delivery_pickup")
    void shopTogglePickupOrders(
            @Body Object body,
            ApiEventCallback<Void, ToggledPickupOrdersEvent> callback);

    @PUT("/shop/conditions")
    void shopToggleConditions(
            @Body Object body,
            ApiEventCallback<Void, ToggledConditionsEvent> callback);

    @DELETE("/shop/delivery/countries")
    void shopDeliveryCountries(ApiEventCallback<Void, QuantityUpdatedEvent> callback);

    @PUT("/shop/delivery_is_same")
    void shopToggleDeliverySameAsUser(
            @Body Object body,
            ApiEventCallback<Void, ToggledDeliverySameAsUserEvent> callback);

    /**
     * Both fields are plain strings sent in the form body, and the server answers with a Checkout
     * model.
     */
    @FormUrlEncoded
    @POST("/shop/cart/checkout")
    void shopCheckout(
            @Field("platform") String platform,
            @Field("scheme") String scheme,
            ApiEventCallback<Checkout, CheckoutLoadedEvent> callback);

    @FormUrlEncoded
    @POST("/feedback")
    void sendFeedback(
            @Field("feedback") String message,
            ApiEventCallback<Void, FeedbackSentEvent> callback);

    @GET("/answers/{questionId}")
    void questionAnswers(
            @Path("questionId") int questionId,
            ApiEventCallback<Answers, QuestionAnswersLoadedEvent> callback);

    /**
     * Paged with an always-sent int "p", like the other list endpoints.
     */
    @GET("/messages/notifications")
    void nutifications(
            @Query("p") int page,
            ApiEventCallback<Nutifications, NutificationsLoadedEvent> callback);

    @GET("/user")
    void user(ApiEventCallback<UserResult, UserLoadedEvent> callback);

    /**
     * Marks a single notification by id. readAllNutifications uses "/messages/notifications/read"
     * with no id but reports the same NutificationReadEvent.
     */
    @PUT("/messages/notification/{id}")
    void readNutification(
            @Path("id") int id,
            @Body Object body,
            ApiEventCallback<Void, NutificationReadEvent> callback);

    /**
     * contestFriendInvited and contestShared send the same verb to the same path and differ only
     * in their event type. The server can tell them apart only by the body the caller supplies.
     */
    @PUT("/contest/participation/invite/{participationId}")
    void contestFriendInvited(
            @Path("participationId") int participationId,
            @Body Object body,
            ApiEventCallback<Void, FriendsInvitedEvent> callback);

    @PUT("/contest/participation/invite/{participationId}")
    void contestShared(
            @Path("participationId") int participationId,
            @Body Object body,
            ApiEventCallback<Void, ContestSharedEvent> callback);

    /**
     * results and the tiebreaker answer are plain strings, and a null value omits that field.
     * contest_id is a primitive int and is always sent.
     */
    @FormUrlEncoded
    @POST("/contest/participation")
    void contestParticipation(
            @Field("contest_id") int contestId,
            @Field("tiebreaker_answer") String answer,
            @Field("results") String results,
            ApiEventCallback<Void, SavedContestParticipationEvent> callback);

    @GET("/contest/{contestId}")
    void contest(
            @Path("contestId") int contestId,
            ApiEventCallback<ContestDetail, ContestLoadedEvent> callback);

    /**
     * Uses the same path template as questionAnswers with the id fixed at 5, but the response is
     * read as Countries and reported as CountriesLoadedEvent.
     */
    @GET("/answers/5")
    void countries(ApiEventCallback<Countries, CountriesLoadedEvent> callback);

    /**
     * Posts the external login token and user id as form fields to the register route and answers
     * with a Session. Here app_version is a String, unlike in version().
     */
    @FormUrlEncoded
    @POST("/user/register/facebook")
    void userLoginFacebook(
            @Field("tokenString") String token,
            @Field("userID") String userId,
            @Field("client") String client,
            @Field("platform") String platform,
            @Field("os_version") String osVersion,
            @Field("app_version") String appVersion,
            @Field("language") String language,
            ApiEventCallback<Session, FacebookUserLoggedInEvent> callback);

    /**
     * Credentials travel in the form body, never the URL. Field order in the body follows
     * parameter order, and the answer is a Session, as with registration.
     */
    @FormUrlEncoded
    @POST("/user/login")
    void userLogin(
            @Field("email") String email,
            @Field("password") String password,
            @Field("os_version") String osVersion,
            @Field("app_version") String appVersion,
            @Field("platform") String platform,
            @Field("client") String client,
            @Field("language") String language,
            ApiEventCallback<Session, UserLoggedInEvent> callback);

    @FormUrlEncoded
    @POST("/user/register")
    void userRegister(
            @Field("firstname") String firstName,
            @Field("lastname") String lastName,
            @Field("email") String email,
            @Field("password") String password,
            @Field("client") String client,
            @Field("platform") String platform,
            @Field("os_version") String osVersion,
            @Field("app_version") String appVersion,
            @Field("language") String language,
            ApiEventCallback<Session, UserRegisteredEvent> callback);

    /**
     * Only the email is sent, and a null email leaves the form body without any field.
     */
    @FormUrlEncoded
    @POST("/user/forgotpassword")
    void userForgotPassword(
            @Field("email") String email,
            ApiEventCallback<Void, PasswordRequestSentEvent> callback);

    /**
     * Mixes primitive and boxed numbers. countryId is an int and is always sent, while newsletter,
     * reference, comics and store are Integers that Retrofit drops when null. So passing null for
     * newsletter sends no newsletter field, whereas 0 sends "newsletter=0".
     */
    @FormUrlEncoded
    @POST("/user/update")
    void userUpdate(
            @Field("firstname") String firstName,
            @Field("lastname") String lastName,
            @Field("email") String email,
            @Field("street") String street,
            @Field("nr") String houseNumber,
            @Field("bus") String houseBus,
            @Field("zip") String zip,
            @Field("location") String city,
            @Field("country") int countryId,
            @Field("birthday") String birthday,
            @Field("gender") String gender,
            @Field("telephone") String phone,
            @Field("newsletter") Integer newsletter,
            @Field("reference") Integer reference,
            @Field("comics") Integer comics,
            @Field("store") Integer store,
            @Field("languages") String languages,
            ApiEventCallback<Void, UserUpdatedEvent> callback);

    /**
     * The base64 image is sent as a form value. Form encoding percent-escapes its '+', '/' and '='
     * characters, so the server receives the original text after decoding.
     */
    @FormUrlEncoded
    @POST("/user/avatar")
    void avatar(
            @Field("avatar") String base64Image,
            ApiEventCallback<Void, AvatarUploadedEvent> callback);

    @PUT("/stripweb/{stripwebId}")
    void stripweb(
            @Path("stripwebId") int stripwebId,
            @Body Object body,
            ApiEventCallback<Void, StripwebSentEvent> callback);

    /**
     * The image type is an int field next to the base64 data. removeImageFromCopy addresses the
     * same image by copy id and type in the path instead.
     */
    @FormUrlEncoded
    @POST("/copy/image/{copyId}")
    void addImageToCopy(
            @Path("copyId") int copyId,
            @Field("type") int type,
            @Field("image") String base64Image,
            ApiEventCallback<Void, AddedImageToCopyEvent> callback);

    @DELETE("/copy/{copyId}/type/{imageType}")
    void removeImageFromCopy(
            @Path("copyId") int copyId,
            @Path("imageType") int imageType,
            ApiEventCallback<Void, RemovedImageFromCopyEvent> callback);

    /**
     * "/copy/{copyId}" is the same template as addCopy's POST "/copy/{comicId}", but the segment
     * means a copy id here and a comic id there, so the verb also decides how the number is
     * interpreted.
     */
    @DELETE("/copy/{copyId}")
    void removeCopy(
            @Path("copyId") int copyId,
            ApiEventCallback<Void, RemovedCopyEvent> callback);

    @PUT("/messages/notifications/read")
    void readAllNutifications(
            @Body Object body,
            ApiEventCallback<Void, NutificationReadEvent> callback);

    /**
     * Same fields and callback type as deviceToken, but posts to "/firebase" instead of "/fcm".
     */
    @FormUrlEncoded
    @POST("/firebase")
    void firebaseToken(
            @Field("token") String deviceToken,
            @Field("platform") String platform,
            Callback<ApiResponseEvent<Void>> callback);
}
