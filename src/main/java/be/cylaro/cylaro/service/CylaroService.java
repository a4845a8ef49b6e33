/*
 * Bridges the app's Otto event bus and the Cylaro REST API: most @Subscribe handlers turn one
 * request event into one call on CylaroApi, passing an ApiEventCallback built around the matching
 * response event. The plain public methods do the same for pages, contests, shop, cart, orders and
 * notifications, and are called directly instead of through the bus. A few success overrides add
 * side effects: they store the session token, cart or covers in the user service, save the access
 * token in preferences, or tag Bugsnag reports with the loaded user. Image uploads are shrunk with
 * Compressor and Base64-encoded through RxJava on the io scheduler before the API call. Device
 * model, platform, OS release and the language from getLanguage go with the registration, login
 * and version calls.
 */
package be.cylaro.cylaro.service;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.util.Log;

import be.cylaro.cylaro.Constants;
import be.cylaro.cylaro.CylaroApp;
import be.cylaro.cylaro.api.CylaroApi;
import be.cylaro.cylaro.events.AddAllComicsEvent;
import be.cylaro.cylaro.events.AddAllComicsToWishlistEvent;
import be.cylaro.cylaro.events.AddComicToCollectionEvent;
import be.cylaro.cylaro.events.AddComicToWishlistEvent;
import be.cylaro.cylaro.events.AddCopyEvent;
import be.cylaro.cylaro.events.AddImageToCopyEvent;
import be.cylaro.cylaro.events.AddReviewEvent;
import be.cylaro.cylaro.events.AddSerieToCollectionEvent;
import be.cylaro.cylaro.events.ApiResponseEvent;
import be.cylaro.cylaro.events.ChangePasswordEvent;
import be.cylaro.cylaro.events.FlagReviewEvent;
import be.cylaro.cylaro.events.ForgotPasswordEvent;
import be.cylaro.cylaro.events.HideComicEvent;
import be.cylaro.cylaro.events.LikeReviewEvent;
import be.cylaro.cylaro.events.LoadCollectionEvent;
import be.cylaro.cylaro.events.LoadComicDetailEvent;
import be.cylaro.cylaro.events.LoadContestEvent;
import be.cylaro.cylaro.events.LoadCountriesEvent;
import be.cylaro.cylaro.events.LoadCoversEvent;
import be.cylaro.cylaro.events.LoadDiscoverEvent;
import be.cylaro.cylaro.events.LoadMyCollectionEvent;
import be.cylaro.cylaro.events.LoadQuestionAnswersEvent;
import be.cylaro.cylaro.events.LoadRatingDetailEvent;
import be.cylaro.cylaro.events.LoadSerieEvent;
import be.cylaro.cylaro.events.LoadSeriesEvent;
import be.cylaro.cylaro.events.LoadSlotEvent;
import be.cylaro.cylaro.events.LoadUserEvent;
import be.cylaro.cylaro.events.LoginFacebookUserEvent;
import be.cylaro.cylaro.events.LoginUserEvent;
import be.cylaro.cylaro.events.LogoutEvent;
import be.cylaro.cylaro.events.RateComicEvent;
import be.cylaro.cylaro.events.ReadAllComicsEvent;
import be.cylaro.cylaro.events.RegisterUserEvent;
import be.cylaro.cylaro.events.RemoveComicFromCollectionEvent;
import be.cylaro.cylaro.events.RemoveComicFromWishlistEvent;
import be.cylaro.cylaro.events.RemoveCopyEvent;
import be.cylaro.cylaro.events.RemoveImageFromCopyEvent;
import be.cylaro.cylaro.events.RemoveSerieFromCollectionEvent;
import be.cylaro.cylaro.events.SaveContestParticipationEvent;
import be.cylaro.cylaro.events.SaveUserEvent;
import be.cylaro.cylaro.events.ScanEvent;
import be.cylaro.cylaro.events.SendFeedbackEvent;
import be.cylaro.cylaro.events.SetComicAsDoubleEvent;
import be.cylaro.cylaro.events.SetComicAsLentEvent;
import be.cylaro.cylaro.events.SetComicAsReadEvent;
import be.cylaro.cylaro.events.StripwebEvent;
import be.cylaro.cylaro.events.UnhideComicEvent;
import be.cylaro.cylaro.events.UnlikeReviewEvent;
import be.cylaro.cylaro.events.UnsetComicAsDoubleEvent;
import be.cylaro.cylaro.events.UnsetComicAsLentEvent;
import be.cylaro.cylaro.events.UnsetComicAsReadEvent;
import be.cylaro.cylaro.events.UpdateCopyEvent;
import be.cylaro.cylaro.events.UploadAvatarEvent;
import be.cylaro.cylaro.events.VersionEvent;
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
import be.cylaro.cylaro.helper.AppHelper;
import be.cylaro.cylaro.model.ApiEventCallback;
import be.cylaro.cylaro.model.ApiResult;
import be.cylaro.cylaro.model.Cart;
import be.cylaro.cylaro.model.Comic;
import be.cylaro.cylaro.model.Copy;
import be.cylaro.cylaro.model.Covers;
import be.cylaro.cylaro.model.Failure;
import be.cylaro.cylaro.model.Serie;
import be.cylaro.cylaro.model.Session;
import be.cylaro.cylaro.model.User;
import be.cylaro.cylaro.model.UserResult;
import be.cylaro.cylaro.ui.helper.Prefs;
import be.cylaro.cylaro.ui.helper.UiHelper;
import be.cylaro.cylaro.util.FirebaseAnalyticsHandler;
import be.cylaro.cylaro.util.PreferencesHelper;

import com.bugsnag.android.Bugsnag;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import id.zelory.compressor.Compressor;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class CylaroService {

    /**
     * Shared by both upload paths: re-encodes the already resized bitmap as JPEG at
     * IMAGE_UPLOAD_QUALITY and turns the bytes into a Base64 string for the request body.
     * Android's Base64.DEFAULT wraps the output with line breaks, so the string is multi-line for
     * any image larger than a few dozen bytes.
     */
    private static Function<Bitmap, String> BITMAP_TO_BASE64 = new Function<Bitmap, String>() {
        @Override
        public String apply(Bitmap 	originalBitmap) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // The ByteArrayOutputStream collects the whole JPEG in memory; toByteArray then gives
            // the full payload, so memory use grows with the compressed image size.
            originalBitmap.compress(Bitmap.CompressFormat.JPEG, Constants.IMAGE_UPLOAD_QUALITY, baos);
            byte[] byteArrayImage = baos.toByteArray();
            return Base64.encodeToString(byteArrayImage, Base64.DEFAULT);
        }
    };

    /**
     * Generated API client; every outgoing request in this class goes through it.
     */
    private CylaroApi mApi;
    /**
     * Used only to post the failure event when image compression or encoding fails; the other bus
     * posts go through CylaroApp.getInstance().getBus().
     */
    private Bus mBus;
    /**
     * Needed for the Compressor, its external pictures directory and the preference lookups in
     * saveDeviceToken.
     */
    private Context mContext;

    /**
     * Only stores the collaborators. It calls no API and does not register on the bus, so the
     * caller decides when the handlers go live.
     */
    public CylaroService(Context context, CylaroApi api, Bus bus){
        super();
        mContext = context;
        mApi = api;
        mBus = bus;
    }

    /**
     * Takes the device locale's language code, lower-cased, and returns it only if it is listed in
     * SUPPORTED_LANGUAGES; anything else falls back to "nl". With the array as declared, a French
     * device ("fr") is not found and gets "nl", so every call returns "nl".
     */
    public String getLanguage(){
        String language = Locale.getDefault().getLanguage().toLowerCase();
        // SUPPORTED_LANGUAGES is declared at the bottom of the class, but as an instance field
        // initializer it runs before the constructor body, so it is never null here.
        if(ArrayUtils.contains(SUPPORTED_LANGUAGES, language)){
            return language;
        }
        return "nl";
    }

    /**
     * Sends the registration fields plus device and platform details and the literal "4.2.6" as
     * given; the reply is a Session.
     */
    @Subscribe
    public void onRegisterUser(RegisterUserEvent event){
        mApi.userRegister(event.getFirstname(), event.getLastname(), event.getEmail(), event.getPassword(), AppHelper.getDeviceModel(), Constants.PLATFORM, Build.VERSION.RELEASE, "4.2.6", getLanguage(), new ApiEventCallback<Session, UserRegisteredEvent>(new UserRegisteredEvent()){

            @Override
            public void success(ApiResult<Session> sessionApiResult, Response response) {
                super.success(sessionApiResult, response);
                // Only a successful result carries a token worth keeping; on failure nothing is
                // stored and only the base callback runs.
                if(sessionApiResult.isSucces()){
                    // The token is first handed to the user service for the live session, then
                    // persisted so it survives a restart. Unlike login, registration does not post
                    // LoadUserEvent afterwards.
                    CylaroApp.getInstance().getUserService().updateSession(sessionApiResult.getData().getToken());
                    PreferencesHelper.INSTANCE.saveAccessToken(sessionApiResult.getData().getToken());
                }
            }
        });
    }

    @Subscribe
    public void onUserForgotPassword(ForgotPasswordEvent event){
        mApi.userForgotPassword(event.getEmail(), new ApiEventCallback<>(new PasswordRequestSentEvent()));
    }

    /**
     * Email and password login. A successful reply chains straight into loading the user profile.
     */
    @Subscribe
    public void onLoginUser(LoginUserEvent event){
        mApi.userLogin(event.getEmail(), event.getPassword(), Build.VERSION.RELEASE, "4.2.6", Constants.PLATFORM, AppHelper.getDeviceModel(), getLanguage(), new ApiEventCallback<Session, UserLoggedInEvent>(new UserLoggedInEvent()) {
            @Override
            public void success(ApiResult<Session> sessionApiResult, Response response) {
                super.success(sessionApiResult, response);
                // Both success and non-null data are required before the token is read, so a
                // successful reply without a body is ignored here.
                if(sessionApiResult.isSucces() && sessionApiResult.getData() != null){
                    // The user service gets the new token before LoadUserEvent is posted, so
                    // whatever handles that event already sees the fresh session. The token is
                    // written to preferences last.
                    CylaroApp.getInstance().getUserService().updateSession(sessionApiResult.getData().getToken());
                    CylaroApp.getInstance().getBus().post(new LoadUserEvent());
                    PreferencesHelper.INSTANCE.saveAccessToken(sessionApiResult.getData().getToken());
                }
            }
        });
    }


    /**
     * Same flow as email login, but authenticates with the Facebook access token and user id
     * instead of credentials.
     */
    @Subscribe
    public void onLoginFacebookUser(LoginFacebookUserEvent event){
        mApi.userLoginFacebook(event.getToken(), event.getUserId(), AppHelper.getDeviceModel(), Constants.PLATFORM, Build.VERSION.RELEASE, "4.2.6", getLanguage(), new ApiEventCallback<Session, FacebookUserLoggedInEvent>(new FacebookUserLoggedInEvent()) {
            @Override
            public void success(ApiResult<Session> sessionApiResult, Response response) {
                super.success(sessionApiResult, response);
                // Unlike onLoginUser, only isSucces is checked before getData() is used.
                if(sessionApiResult.isSucces()){
                    CylaroApp.getInstance().getUserService().updateSession(sessionApiResult.getData().getToken());
                    CylaroApp.getInstance().getBus().post(new LoadUserEvent());
                    PreferencesHelper.INSTANCE.saveAccessToken(sessionApiResult.getData().getToken());
                }
            }
        });
    }

    /**
     * Maps the edited User onto the flat parameter list of the update call.
     */
    @Subscribe
    public void onSaveUser(SaveUserEvent event){
        User user = event.getUser();
        // Without a user there is nothing to send, so no request is made and no UserUpdatedEvent
        // comes back.
        if(user == null){
            return;
        }

        // Missing nested objects are replaced by fixed ids: country defaults to 1, while
        // reference, comics and store default to 0. A null or empty birthday becomes "". For
        // example, a user with no country and no store is sent as country 1 and store 0.
        mApi.userUpdate(
                user.getFirstname(), user.getLastname(), user.getEmail(),
                user.getStreet(), user.getNr(), user.getBus(), user.getZip(), user.getLocation(), user.getCountry() != null ? user.getCountry().getId() : 1, StringUtils.isNotEmpty(user.getBirthday()) ? user.getBirthday() : "", user.getGender(),
                user.getTelephone(), user.getNewsletter(), user.getReference() != null ? user.getReference().getId() : 0, user.getComics() != null ? user.getComics().getId() : 0, user.getStore() !=null ? user.getStore().getId() : 0, event.getLanguageSettings(), new ApiEventCallback<>(new UserUpdatedEvent())

        );

    }

    @Subscribe
    public void onLoadMyCollection(LoadMyCollectionEvent event){
        mApi.collection(new ApiEventCallback<>(new MyCollectionLoadedEvent()));
    }

    /**
     * Picks the endpoint by list type. Only Search is paged and filtered; the other three return
     * whole lists from the user's collection.
     */
    @Subscribe
    public void onLoadSeries(LoadSeriesEvent event){
        switch (event.getListType()){
            case All:{
                mApi.collectionSeries(new ApiEventCallback<>(new SeriesLoadedEvent(event.getListType())));
                break;
            }
            case Search:{
                // The search text is copied into the response event along with the list type, so a
                // listener can tell which query these results answer.
                mApi.series(event.getPage(), event.getSearch(),new ApiEventCallback<>(new SeriesLoadedEvent(event.getListType(), event.getSearch())));
                break;
            }
            case Complete:{
                mApi.collectionSeriesComplete(new ApiEventCallback<>(new SeriesLoadedEvent(event.getListType())));
                break;
            }
            case Incomplete:
            {
                // A list type outside these four cases sends no request, so no SeriesLoadedEvent
                // follows.
                mApi.collectionSeriesIncomplete(new ApiEventCallback<>(new SeriesLoadedEvent(event.getListType())));
                break;
            }
        }
    }



    /**
     * Loads the comics of one series. The params map stays empty unless normal sorting was asked
     * for.
     */
    @Subscribe
    public void onLoadSerie(LoadSerieEvent event){
        Map<String, String> params = new HashMap<>();
        if(event.isNormalSort()){
            // Only the "1" flag is ever sent; leaving the key out, not sending "0", is how the
            // default order is chosen.
            params.put("normalsort", "1");
        }
        mApi.collectionComicsSeries(event.getSerieId(), params, new ApiEventCallback<>(new SerieLoadedEvent()));
    }

    /**
     * Like the other calls that take new Object(), the object carries no data; the series id alone
     * identifies what to add.
     */
    @Subscribe
    public void onAddAllComicsToWishlist(AddAllComicsToWishlistEvent event){
        mApi.addAllComicsToWishlist(event.getSerieId(),new Object(), new ApiEventCallback<>(new AddedAllComicsToWishlistEvent()));
    }

    @Subscribe
    public void onAddAllComics(AddAllComicsEvent event){
        mApi.addAllComics(event.getSerieId(),new Object(), new ApiEventCallback<>(new AddedAllComicsEvent()));
    }

    @Subscribe
    public void onReadAllComics(ReadAllComicsEvent event){
        mApi.readAllComics(event.getSerieId(),new Object(), new ApiEventCallback<>(new AllComicsSetAsReadEvent()));
    }

    @Subscribe
    public void onLoadComic(LoadComicDetailEvent event){
        mApi.comicDetail(event.getComicId(), new ApiEventCallback<>(new ComicDetailLoadedEvent()));
    }



    @Subscribe
    public void onAddComicToCollection(AddComicToCollectionEvent event){
        mApi.addComicToCollection(event.getComicId(),new Object(), new ApiEventCallback<>(new ComicAddedToCollectionEvent()));
    }

    /**
     * The comic object itself is carried by the event, and only its id is sent; a null comic would
     * fail before any request.
     */
    @Subscribe
    public void onRemoveComicFromCollection(RemoveComicFromCollectionEvent event){
        mApi.removeComicFromCollection(event.getComic().getId(), new ApiEventCallback<>(new ComicRemovedFromCollectionEvent()));
    }

    @Subscribe
    public void onAddComicToWishlist(AddComicToWishlistEvent event){
        mApi.addComicToWishList(event.getComicId(),new Object(), new ApiEventCallback<>(new ComicAddedToWishlistEvent()));
    }

    @Subscribe
    public void onRemoveComicFromWishlist(RemoveComicFromWishlistEvent event){
        mApi.removeComicFromWishList(event.getComic().getId(), new ApiEventCallback<>(new ComicRemovedFromWishlistEvent()));
    }

    @Subscribe
    public void onRateComic(RateComicEvent event){
        // Sends the comic id and the rating value as given; no range is enforced here.
        mApi.addRatingToComic(
                event.getComicId(),
                event.getRating(), new ApiEventCallback<>(new ComicRatedEvent()));
    }

    @Subscribe
    public void onAddReview(AddReviewEvent event){
        mApi.addReview(event.getComicId(), event.getReview(), new ApiEventCallback<>(new ReviewAddedEvent()));
    }

    @Subscribe
    public void onLoadRatingDetail(LoadRatingDetailEvent event){
        mApi.ratingDetail(event.getComicId(), event.getPage(), new ApiEventCallback<>(new RatingDetailLoadedEvent()));
    }

    /**
     * The amount of extra copies goes with the comic id; unsetting takes only the id.
     */
    @Subscribe
    public void onSetComicAsDouble(SetComicAsDoubleEvent event){
        mApi.setDouble(event.getComicId(), event.getAmount(), new ApiEventCallback<>(new ComicSetAsDoubleEvent()));
    }

    @Subscribe
    public void onUnsetComicAsDouble(UnsetComicAsDoubleEvent event){
        mApi.unsetDouble(event.getComicId(), new ApiEventCallback<>(new ComicUnsetAsDoubleEvent()));
    }

    @Subscribe
    public void onFlagReview(FlagReviewEvent event){
        mApi.flagReview(event.getReviewId(),new Object(), new ApiEventCallback<>(new FlaggedReviewEvent()));
    }


    @Subscribe
    public void onLikeReview(LikeReviewEvent event){
        mApi.likeReview(event.getReviewId(),new Object(), new ApiEventCallback<>(new LikedReviewEvent()));
    }

    @Subscribe
    public void onUnlikeReview(UnlikeReviewEvent event){
        mApi.unlikeReview(event.getReviewId(), new ApiEventCallback<>(new UnlikedReviewEvent()));
    }

    /**
     * The read/unread and lent/unlent pairs take the whole Comic from the event and send only its
     * id.
     */
    @Subscribe
    public void onSetComicAsReadEvent(SetComicAsReadEvent event){
        mApi.setComicAsRead(event.getComic().getId(), new Object(), new ApiEventCallback<>(new ComicSetAsReadEvent()));
    }

    @Subscribe
    public void onUnsetComicAsReadEvent(UnsetComicAsReadEvent event){
        mApi.unsetComicAsRead(event.getComic().getId(), new ApiEventCallback<>(new ComicUnsetAsReadEvent()));
    }

    @Subscribe
    public void onSetComicAsLentEvent(SetComicAsLentEvent event){
        Comic comic = event.getComic();
        // The borrower name is read from the Comic object itself, so it must be set on the comic
        // before the event is posted.
        mApi.setComicAsLent(comic.getId(), comic.getLentTo(), new ApiEventCallback<>(new ComicSetAsLentEvent()));
    }

    @Subscribe
    public void onUnsetComicAsLentEvent(UnsetComicAsLentEvent event){
        mApi.unsetComicAsLent(event.getComic().getId(), new ApiEventCallback<>(new ComicUnsetAsLentEvent()));
    }

    /**
     * Builds the add-copy request from the Copy held in the event, attached to the comic id given
     * by the event.
     */
    @Subscribe
    public void onAddCopyEvent(AddCopyEvent addCopyEvent){
        Copy copy = addCopyEvent.getCopy();
        // A copy without a chosen cover or state is sent with id 0 for that field.
        int cover = copy.getCover() != null ? copy.getCover().getId() : 0;
        int state = copy.getState() != null ? copy.getState().getId() : 0;
        // The three booleans travel as 1 or 0; for example a signed first edition that is not luxe
        // sends luxe 0, signed 1, firstEdition 1.
        mApi.addCopy(addCopyEvent.getComicId(), cover, copy.isLuxe() ? 1 : 0, copy.isSigned()? 1:0, copy.isFirstEdition()? 1:0, copy.getYear(), state, copy.getIsbn(), copy.getPrice(), copy.getNotes(), new ApiEventCallback<>(new AddedCopyEvent()));
    }

    /**
     * Same field mapping as onAddCopyEvent, but it targets the existing copy through copy.getId()
     * instead of a comic id.
     */
    @Subscribe
    public void onUpdateCopyEvent(UpdateCopyEvent updateCopyEvent){
        Copy copy = updateCopyEvent.getCopy();
        int cover = copy.getCover() != null ? copy.getCover().getId() : 0;
        int state = copy.getState() != null ? copy.getState().getId() : 0;
        mApi.updateCopy(copy.getId(), cover, copy.isLuxe() ? 1 : 0, copy.isSigned()? 1:0, copy.isFirstEdition()? 1:0, copy.getYear(), state, copy.getIsbn(), copy.getPrice(), copy.getNotes(), new ApiEventCallback<>(new UpdatedCopyEvent()));
    }


    /**
     * Compresses the picked image, encodes it to Base64 and then uploads it for the given copy and
     * image type.
     */
    @Subscribe
    public void onAddImageToCopy(final AddImageToCopyEvent event){
        // subscribeOn applies to the whole upstream chain, so both compression and the Base64 map
        // run on the io scheduler. observeOn then moves the API call onto the main thread.
        getCompressor().compressToBitmapAsFlowable(new File(event.getImagePath()))
                .map(BITMAP_TO_BASE64)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String base64) throws Exception {
                        mApi.addImageToCopy(event.getCopyId(), event.getType(), base64, new ApiEventCallback<>(new AddedImageToCopyEvent()));
                    }
                }, new Consumer<Throwable>() {
                    // Compression or encoding errors never reach the API. The same event type is
                    // posted with the Throwable wrapped in a Failure, so listeners receive one
                    // event type either way.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mBus.post(new AddedImageToCopyEvent(new Failure(throwable)));
                    }
                });

    }

    @Subscribe
    public void onRemoveImageFromCopy(RemoveImageFromCopyEvent event){
        // The image type is carried into the response event, so the listener knows which image
        // slot was cleared.
        mApi.removeImageFromCopy(event.getCopyId(), event.getImageType(), new ApiEventCallback<>(new RemovedImageFromCopyEvent(event.getImageType())));
    }

    @Subscribe
    public void onRemoveCopy(RemoveCopyEvent event){
        mApi.removeCopy(event.getCopyId(), new ApiEventCallback<>(new RemovedCopyEvent()));
    }

    @Subscribe
    public void onHideComic(HideComicEvent event){
        mApi.setComicHidden(event.getComicId(), new Object(),new ApiEventCallback<>(new ComicSetAsHiddenEvent()));
    }

    @Subscribe
    public void onUnhideComic(UnhideComicEvent event){
        mApi.unsetComicHidden(event.getComicId(), new ApiEventCallback<>(new ComicUnsetAsHiddenEvent()));
    }

    @Subscribe
    public void onLoadDiscover(LoadDiscoverEvent event){
        mApi.discover(new ApiEventCallback<>(new DiscoverLoadedEvent()));
    }


    /**
     * Called directly rather than through the bus. loadPageById produces the same
     * PageDetailLoadedEvent, so a listener cannot tell from the event type which lookup produced
     * it.
     */
    public void loadPageByType(int type){
        mApi.pageByType(type ,new ApiEventCallback<>(new PageDetailLoadedEvent()));
    }

    public void loadPageById(int pageId){
        mApi.pageById(pageId ,new ApiEventCallback<>(new PageDetailLoadedEvent()));
    }

    /**
     * Pages a collection by id; the page number is passed through unchanged.
     */
    public void loadCollectionById(int collectionId, int page){
        mApi.collectionById(collectionId, page ,new ApiEventCallback<>(new CollectionDetailLoadedEvent()));
    }

    /**
     * Loads one page of a slot's content by slot id.
     */
    @Subscribe
    public void onLoadSlot(LoadSlotEvent event){
        mApi.slot(event.getSlotId(), event.getPage(), new ApiEventCallback<>(new SlotLoadedEvent()));
    }

    @Subscribe
    public void onAddSerieToCollection(AddSerieToCollectionEvent event){
        Serie serie = event.getSerie();
        // Only the series id is sent; the rest of the Serie object is ignored.
        mApi.addSerieToCollection(serie.getId(), new Object() , new ApiEventCallback<>(new SerieAddedToCollectionEvent()));
    }

    @Subscribe
    public void onRemoveSerieFromCollection(RemoveSerieFromCollectionEvent event){
        Serie serie = event.getSerie();
        mApi.removeSerieFromCollection(serie.getId(), new ApiEventCallback<>(new SerieRemovedFromCollectionEvent()));
    }

    @Subscribe
    public void onSendFeedback(SendFeedbackEvent event){
        mApi.sendFeedback(event.getFeedback(), new ApiEventCallback<>(new FeedbackSentEvent()));
    }

    /**
     * One response event instance is created up front and handed to whichever single endpoint the
     * branch below picks.
     */
    @Subscribe
    public void onLoadCollection(LoadCollectionEvent event){
        CollectionLoadedEvent collectionLoadedEvent = new CollectionLoadedEvent();

        // A non-empty search text overrides the collection id: the global comic search runs and
        // the switch is skipped. A null search counts as empty.
        if(StringUtils.isNotEmpty(event.getSearch())){
            mApi.comics(event.getPage(),event.getSearch(), new ApiEventCallback<>(collectionLoadedEvent));
        }else{
            // Chooses the collection or discover endpoint by id, each paged with event.getPage().
            // An id matching no case sends no request.
            switch (event.getCollectionId()){
                case Constants.COLLECTION_MISSING_COMICS: {
                    mApi.collectionComicsMissing(event.getPage(), new ApiEventCallback<>(collectionLoadedEvent));
                    break;
                }
                case Constants.COLLECTION_EXPECTED_COMICS: {
                    mApi.collectionComicsExpected(event.getPage(), new ApiEventCallback<>(collectionLoadedEvent));
                    break;
                }
                case Constants.COLLECTION_MY_COMICS: {
                    mApi.collectionComics(event.getPage(), new ApiEventCallback<>(collectionLoadedEvent));
                    break;
                }
                case Constants.COLLECTION_DOUBLE_COMICS: {
                    mApi.collectionComicsDouble(event.getPage(), new ApiEventCallback<>(collectionLoadedEvent));
                    break;
                }
                case Constants.COLLECTION_LENT_COMICS: {
                    mApi.collectionComicsLent(event.getPage(), new ApiEventCallback<>(collectionLoadedEvent));
                    break;
                }
                case Constants.COLLECTION_UNREAD_COMICS: {
                    mApi.collectionComicsUnread(event.getPage(), new ApiEventCallback<>(collectionLoadedEvent));
                    break;
                }
                case Constants.COLLECTION_BEST_COMICS: {
                    mApi.collectionComicsBest(event.getPage(), new ApiEventCallback<>(collectionLoadedEvent));
                    break;
                }
                case Constants.COLLECTION_FIRST_EDITION_COMICS: {
                    mApi.collectionComicsFirstEdition(event.getPage(), new ApiEventCallback<>(collectionLoadedEvent));
                    break;
                }
                case Constants.COLLECTION_SIGNED_COMICS: {
                    mApi.collectionComicsSigned(event.getPage(), new ApiEventCallback<>(collectionLoadedEvent));
                    break;
                }
                case Constants.COLLECTION_LUXE_COMICS: {
                    mApi.collectionComicsLuxe(event.getPage(), new ApiEventCallback<>(collectionLoadedEvent));
                    break;
                }
                case Constants.COLLECTION_NOTES_COMICS: {
                    mApi.collectionComicsNotes(event.getPage(), new ApiEventCallback<>(collectionLoadedEvent));
                    break;
                }
                case Constants.COLLECTION_WITH_REVIEWS: {
                    mApi.collectionComicsWithReviews(event.getPage(), new ApiEventCallback<>(collectionLoadedEvent));
                    break;
                }
                case Constants.DISCOVER_NEW: {
                    mApi.discoverComicsNew(event.getPage(), new ApiEventCallback<>(collectionLoadedEvent));
                    break;
                }
                case Constants.DISCOVER_EXPECTED: {
                    mApi.discoverComicsExpected(event.getPage(), new ApiEventCallback<>(collectionLoadedEvent));
                    break;
                }
                case Constants.DISCOVER_POPULAR: {
                    mApi.discoverComicsPopular(event.getPage(), new ApiEventCallback<>(collectionLoadedEvent));
                    break;
                }
                case Constants.COLLECTION_WISHLIST: {
                    // The wishlist ignores the page, and it gets its own fresh
                    // CollectionLoadedEvent instead of the shared one.
                    mApi.wishlist( new ApiEventCallback<>(new CollectionLoadedEvent()));
                    break;
                }
                case Constants.COLLECTION_AUTHORS: {
                    // Author and publisher lists also need the author or publisher id, taken from
                    // getCollectionValueId.
                    mApi.collectionByAuthor(event.getCollectionValueId(), event.getPage(), new ApiEventCallback<>(collectionLoadedEvent));
                    break;
                }
                case Constants.COLLECTION_PUBLISHERS: {
                    mApi.collectionByPublisher(event.getCollectionValueId(), event.getPage(), new ApiEventCallback<>(collectionLoadedEvent));
                    break;
                }
            }
        }

        // Analytics are logged by collection id whichever branch ran, even when a search replaced
        // the collection request. Ids that have no tracking name give null and log nothing.
        String answers = UiHelper.getAnswersTrackingForCollectionId(event.getCollectionId());

        if(answers != null){
            FirebaseAnalyticsHandler.INSTANCE.logCollectionAnswer(answers);
        }
    }

    /**
     * Loads a contest by id.
     */
    @Subscribe
    public void onLoadContest(LoadContestEvent event){
        mApi.contest(event.getContestId(), new ApiEventCallback<>(new ContestLoadedEvent()));
    }

    @Subscribe
    public void onSaveContestParticipation(SaveContestParticipationEvent event){
        // answers are sent as "questionId-answerId" pairs separated by '*'
        StringBuilder builder = new StringBuilder();
        // Entries follow the map's iteration order. For {3: 7, 5: 2} the builder holds "*3-7*5-2".
        for(Map.Entry<Integer, Integer> entry : event.getQuestionAnswerIds().entrySet()){
            builder.append("*").append(entry.getKey()).append("-").append(entry.getValue());
        }
        // Drops only the leading separator, so the example becomes "3-7*5-2". An empty map gives
        // "", and replaceFirst leaves that unchanged.
        String answers = builder.toString().replaceFirst("\\*", "");
        mApi.contestParticipation(event.getContestId(), event.getTiebreakerAnswer(), answers, new ApiEventCallback<>(new SavedContestParticipationEvent()));
    }

    /**
     * Reports a friend invite for the contest; contestShared does the same for a share. Both are
     * plain calls with an empty body object.
     */
    public void contestFriendsInvited(int contestId) {
        mApi.contestFriendInvited(contestId,new Object(), new ApiEventCallback<>(new FriendsInvitedEvent()));
    }

    public void contestShared(int contestId) {
        mApi.contestShared(contestId,new Object(), new ApiEventCallback<>(new ContestSharedEvent()));
    }

    /**
     * Looks up the ISBN from the scanner.
     */
    @Subscribe
    public void onScanEvent(ScanEvent event){
        mApi.scan(event.getIsbn(), new ApiEventCallback<>(new ScanResultEvent()));
    }

    /**
     * Sends OS release, the literal 116, platform, device model and language as given.
     */
    @Subscribe
    public void onVersionEvent(VersionEvent event){
        mApi.version(Build.VERSION.RELEASE, 116, Constants.PLATFORM, AppHelper.getDeviceModel(), getLanguage(), new ApiEventCallback<>(new VersionSentEvent()));
    }

    @Subscribe
    public void onStripwebEvent(StripwebEvent event){
        mApi.stripweb(event.getStripwebId(),new Object(), new ApiEventCallback<>(new StripwebSentEvent()));
    }

    /**
     * Same compress, encode and upload flow as onAddImageToCopy, but for the user avatar and with
     * no copy or type.
     */
    @Subscribe
    public void onUploadAvatar(UploadAvatarEvent event){

            // Here map comes after observeOn, so compression runs on the io scheduler but the
            // Base64 encoding runs on the main thread, together with the API call.
            getCompressor().compressToBitmapAsFlowable(new File(event.getAvatarPath()))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(BITMAP_TO_BASE64)
                    .subscribe(new Consumer<String>() {
                        @Override
                        public void accept(String base64) throws Exception {
                            mApi.avatar(base64, new ApiEventCallback<>(new AvatarUploadedEvent()));
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // Failures before the upload arrive as an AvatarUploadedEvent carrying
                            // a Failure, the same type the API path uses.
                            mBus.post(new AvatarUploadedEvent(new Failure(throwable)));
                        }
                    });
    }

    /**
     * Loads the current user profile; on success it also tags Bugsnag error reports with that
     * user.
     */
    @Subscribe
    public void onLoadUser(LoadUserEvent event){
        mApi.user(new ApiEventCallback<UserResult, UserLoadedEvent>(new UserLoadedEvent()) {
            @Override
            public void success(ApiResult<UserResult> result, Response response) {
                super.success(result, response);
                // All three levels are checked, so a successful reply without data or without a
                // user leaves Bugsnag untouched.
                if(result.isSucces() && result.getData() != null && result.getData().getUser() != null){
                    User u = result.getData().getUser();
                    Bugsnag.setUserEmail(u.getEmail());
                    // String.format prints a null name part as "null"; a first name "Ann" with no
                    // last name gives "Ann null".
                    Bugsnag.setUserName(String.format("%s %s", u.getFirstname(), u.getLastname()));
                }
            }
        });
    }

    /**
     * Signs out on the server and clears local state.
     */
    @Subscribe
    public void onLogoutEvent(LogoutEvent event){
        // The logout request is sent first; the local logout and preference wipe follow at once
        // rather than in its callback, so the app is signed out locally whatever the server
        // answers.
        mApi.logout(new ApiEventCallback<>(new UserLoggedOutEvent()));
        CylaroApp.getInstance().getUserService().logout();
        // Clears every value PreferencesHelper holds, including the access token saved at login.
        PreferencesHelper.INSTANCE.clear();
    }

    @Subscribe
    public void onLoadQuestionAnswers(LoadQuestionAnswersEvent event){
        // The question id goes into the response event so the answers can be matched to their
        // question.
        mApi.questionAnswers(event.getQuestionId(), new ApiEventCallback<>(new QuestionAnswersLoadedEvent(event.getQuestionId())));
    }

    /**
     * Loads the cover options and caches them in the user service.
     */
    @Subscribe
    public void onLoadCovers(LoadCoversEvent event){
        mApi.covers(new ApiEventCallback<Covers, CoversLoadedEvent>(new CoversLoadedEvent()){
            @Override
            public void success(ApiResult<Covers> coversApiResult, Response response) {
                // Only null checks guard the cache; isSucces is not consulted, so any reply with a
                // cover list replaces the cached one.
                if(coversApiResult.getData() != null && coversApiResult.getData().getCovers() != null){
                    CylaroApp.getInstance().getUserService().setCovers(coversApiResult.getData().getCovers());
                }
                // The covers are stored before the base success runs, the opposite order to the
                // other overrides, which call super first.
                super.success(coversApiResult, response);
            }
        });
    }

    @Subscribe
    public void onLoadCountries(LoadCountriesEvent event){
        mApi.countries(new ApiEventCallback<>(new CountriesLoadedEvent()));
    }

    /**
     * Sends the old and new password together.
     */
    @Subscribe
    public void onChangePassword(ChangePasswordEvent event){
        mApi.changePassword(event.getOldPassword(), event.getNewPassword(), new ApiEventCallback<>(new PasswordChangedEvent()));
    }

    /**
     * Uploads the stored FCM token with the platform, and records in default shared preferences
     * whether the server accepted it.
     */
    public void saveDeviceToken(){
        String token = Prefs.returnString(mContext, Constants.FCM_TOKEN);

        // Uses a plain Retrofit Callback instead of ApiEventCallback, so no response event exists
        // for this call.
        mApi.firebaseToken(token, Constants.PLATFORM, new Callback<ApiResponseEvent<Void>>() {
            @Override
            public void success(ApiResponseEvent<Void> voidApiResponseEvent, Response response) {
                // The saved flag is set to true only on a successful result; it is never reset
                // here.
                if(voidApiResponseEvent.isSucces()){
                    PreferenceManager.getDefaultSharedPreferences(mContext)
                            .edit().putBoolean(Constants.FCM_TOKEN_SAVED, true).apply();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // A network failure is only logged, leaving the saved flag as it was.
                Log.d("Cylaro", error.toString());
            }
        });
    }

    /**
     * Builds a new Compressor on each call, limited to IMAGE_UPLOAD_SIZE in both dimensions, JPEG
     * at IMAGE_UPLOAD_QUALITY, and writing into the app's external pictures directory.
     * BITMAP_TO_BASE64 then encodes the result to JPEG again at the same quality.
     */
    private Compressor getCompressor() {
        return new Compressor(mContext)
                .setMaxWidth(Constants.IMAGE_UPLOAD_SIZE)
                .setMaxHeight(Constants.IMAGE_UPLOAD_SIZE)
                .setQuality(Constants.IMAGE_UPLOAD_QUALITY)
                .setCompressFormat(Bitmap.CompressFormat.JPEG)
                .setDestinationDirectoryPath(mContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath());
    }

    /**
     * The wishlist shop needs neither id, so both slots are null.
     */
    public void loadShopFromWishlist(){
        loadShop("wishlist", null, null);
    }

    /**
     * For example loadShopFromCollection(4, 9) calls shop("collection", 4, 9).
     */
    public void loadShopFromCollection(int collection, int value){
        loadShop("collection", collection, value);
    }

    /**
     * The series id goes into the third slot, named comic, while loadShopFromSerie and
     * loadShopFromComic put their id in the second. loadShopFromMissing(12) calls shop("missing",
     * null, 12).
     */
    public void loadShopFromMissing(int serie){
        loadShop("missing", null, serie);
    }

    public void loadShopFromComic(int comic){
        loadShop("comic", comic, null);
    }

    public void loadShopFromSerie(int serie){
        loadShop("serie", serie, null);
    }


    /**
     * Single funnel for the five shop entry points. Integer allows null, so a slot that does not
     * apply is left out.
     */
    private void loadShop(String type, Integer valueId, Integer comic){
        mApi.shop(type, valueId, comic, new ApiEventCallback<>(new ShopLoadedEvent()));
    }

    /**
     * Adding, removing one and removing all share QuantityUpdatedEvent, so one listener handles
     * every cart quantity change.
     */
    public void addToCart(int comicId){
        mApi.shopAddComicToCart(comicId, new Object(), new ApiEventCallback<>(new QuantityUpdatedEvent()));
    }

    /**
     * all chooses between removing every copy of the comic from the cart and removing a single
     * one.
     */
    public void removeFromCart(int comicId, boolean all){
        if(all){
            mApi.shopRemoveAllComicFromCart(comicId, new ApiEventCallback<>(new QuantityUpdatedEvent()));
        }else{
            mApi.shopRemoveComicFromCart(comicId, new ApiEventCallback<>(new QuantityUpdatedEvent()));
        }
    }

    /**
     * Loads the cart and, when the reply succeeds, keeps it in the user service after the base
     * callback runs.
     */
    public void loadCart(){
        mApi.shopCart(new ApiEventCallback<Cart, CartLoadedEvent>(new CartLoadedEvent()) {
            @Override
            public void success(ApiResult<Cart> result, Response response) {
                super.success(result, response);
                // Only a successful reply replaces the cached cart; a failed one leaves the
                // previous cart in place.
                if(result.isSucces()){
                    CylaroApp.getInstance().getUserService().setCart(result.getData());
                }
            }
        });
    }

    /**
     * Fetches the cart amount alone, without touching the cached cart.
     */
    public void loadCartAmount(){
        mApi.shopCartAmount(new ApiEventCallback<>(new CartAmountLoadedEvent()));
    }

    /**
     * Type 2 updates delivery details, which take a company and no email. Type 1 updates the user,
     * which takes an email and no company. Any other type sends nothing.
     */
    public void updateUserDetails(int type, String firstname, String lastName, String email, String company,
                                  String street, String number, String bus, String zip, String location, int country, String phone){
        // Both cases answer with UserDetailsUpdatedEvent, so the listener cannot tell from the
        // type which form was saved.
        switch (type){
            case Constants.USER_DETAILS_TYPE_DELIVERY:
            {
                mApi.shopUpdateDeliveryDetails(firstname,lastName,company,street, number, bus, zip, location, country, phone,new ApiEventCallback<>(new UserDetailsUpdatedEvent()));
                break;
            }
            case Constants.USER_DETAILS_TYPE_PERSONAL:
            {
                mApi.shopUpdateUser(firstname,lastName,email,street, number, bus, zip, location, country, phone,new ApiEventCallback<>(new UserDetailsUpdatedEvent()));
                break;
            }
        }
    }

    /**
     * The three toggle calls send no value, only an empty body object; the result comes back in
     * the type-specific event.
     */
    public void toggleDeliverySameAsUser(){
        mApi.shopToggleDeliverySameAsUser(new Object(), new ApiEventCallback<>(new ToggledDeliverySameAsUserEvent()));
    }

    public void togglePickupOrders(){
        mApi.shopTogglePickupOrders(new Object(), new ApiEventCallback<>(new ToggledPickupOrdersEvent()));
    }

    public void toggleConditions(){
        mApi.shopToggleConditions(new Object(), new ApiEventCallback<>(new ToggledConditionsEvent()));
    }

    /**
     * Sends the comment text for the current shop order.
     */
    public void updateComments(String comments){
        mApi.shopUpdateComments(comments, new ApiEventCallback<>(new CommentsUpdatedEvent()));
    }

    /**
     * Starts checkout, passing the literal "Android" for both string arguments.
     */
    public void checkoutCart(){
        mApi.shopCheckout("Android", "Android", new ApiEventCallback<>(new CheckoutLoadedEvent()));
    }

    /**
     * Order status, the order list and a single order are read by order id string where one
     * applies.
     */
    public void orderStatus(String orderId){
        mApi.orderStatus(orderId, new ApiEventCallback<>(new OrderStatusLoadedEvent()));
    }

    public void loadOrders(){
        mApi.orders(new ApiEventCallback<>(new OrdersLoadedEvent()));
    }

    public void loadOrder(String orderId){
        // OrderLoadedEvent extends CartLoadedEvent, so both the order screen's CartFragment and the
        // checkout receive it. Unlike loadCart, the user service cart is not replaced.
        mApi.order(orderId, new ApiEventCallback<>(new OrderLoadedEvent()));
    }

    /**
     * Reuses ComicAddedToCollectionEvent, the same event the normal add path produces, so the same
     * listeners refresh after adding a comic from an order product.
     */
    public void addComicFromProduct(String orderRefId, int productId){
        mApi.shopAddToCollection(orderRefId, productId, new Object(), new ApiEventCallback<>(new ComicAddedToCollectionEvent()));
    }

    /**
     * Likewise reuses ComicRemovedFromCollectionEvent for removal from the shop side.
     */
    public void removeComicFromProduct(int comicId){
        mApi.shopRemoveFromCollection(comicId, new ApiEventCallback<>(new ComicRemovedFromCollectionEvent()));
    }

    /**
     * Loads notifications one page at a time.
     */
    public void loadNutifications(int page){
        mApi.nutifications(page, new ApiEventCallback<>(new NutificationsLoadedEvent()));
    }

    /**
     * Loads the badge separately from the notification list.
     */
    public void loadBadge(){
        mApi.badge(new ApiEventCallback<>(new BadgeLoadedEvent()));
    }

    /**
     * Marking one notification and marking all as read both answer with NutificationReadEvent.
     */
    public void readNutification(int nutificationId){
        mApi.readNutification(nutificationId,new Object(), new ApiEventCallback<>(new NutificationReadEvent()));
    }

    public void readAllNutifications(){
        mApi.readAllNutifications(new Object(), new ApiEventCallback<>(new NutificationReadEvent()));
    }

    /**
     * Public and not final, so callers can swap the array; getLanguage reads it on every call.
     * Entries must be lower case, because the device language is lower-cased before the lookup.
     */
    public String[] SUPPORTED_LANGUAGES = new String[]{"nl"};
}
