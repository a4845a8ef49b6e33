/*
 * Shared constant values for the app: integer codes that name collection, discover, shop and
 * user-details lists, key strings for bundles, intents, preferences and analytics, outside URLs,
 * image upload limits, a password length rule and two date formatters. Holding only static finals,
 * the class has no state or call order of its own. A code here must match what the screens and the
 * server agree on, so changing a value changes what the receiving side reads.
 */
package be.cylaro.cylaro;

import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class Constants {

    public static final String URL_IXVOFEN = "http://www.vendor.example";

    public static final String GOOGLE_PROJECT_ID = "YOUR_GOOGLE_PROJECT_ID";

    public static final String TAG = "ComicApp";

    /**
     * The collection and discover codes (-2, 1 to 14, 15 to 17, 20 to 22) are all distinct, so one
     * int can name any of these lists. A new code must avoid every value already taken, including
     * the DISCOVER_* range that sits between them.
     */
    public static final int COLLECTION_SLOT = -2;
    public static final int COLLECTION_MISSING_COMICS = 1;
    public static final int COLLECTION_EXPECTED_COMICS = 2;
    public static final int COLLECTION_MY_COMICS = 3;
    public static final int COLLECTION_DOUBLE_COMICS = 4;
    public static final int COLLECTION_LENT_COMICS = 5;
    public static final int COLLECTION_UNREAD_COMICS = 6;
    public static final int COLLECTION_BEST_COMICS = 7;
    public static final int COLLECTION_FIRST_EDITION_COMICS = 8;
    public static final int COLLECTION_SIGNED_COMICS = 9;
    public static final int COLLECTION_LUXE_COMICS = 10;
    public static final int COLLECTION_NOTES_COMICS = 11;
    public static final int COLLECTION_WITH_REVIEWS = 12;
    public static final int COLLECTION_COMPLETE_SERIES = 13;
    public static final int COLLECTION_INCOMPLETE_SERIES = 14;
    public static final int COLLECTION_WISHLIST = 20;
    public static final int COLLECTION_AUTHORS = 21;
    public static final int COLLECTION_PUBLISHERS = 22;

    public static final int DISCOVER_NEW = 15;
    public static final int DISCOVER_EXPECTED = 16;
    public static final int DISCOVER_POPULAR = 17;

    /**
     * SHOP_TYPE_* values 1 to 5 reuse the numbers of COLLECTION_MISSING_COMICS to
     * COLLECTION_LENT_COMICS, so a shop type and a collection code can't share one field unless
     * something else says which kind it holds.
     */
    public static final int SHOP_TYPE_WISHLIST = 1;
    public static final int SHOP_TYPE_COLLECTION = 2;
    public static final int SHOP_TYPE_MISSING = 3;
    public static final int SHOP_TYPE_COMIC = 4;
    public static final int SHOP_TYPE_SERIE = 5;

    // strings
    public static final String EURO = "\u20ac";

    /**
     * Bundle and intent keys: sender and receiver must use the same constant, or the receiver
     * finds no value under its key.
     */
    public static final String COLLECTION_ID = "collectionId";
    public static final String COLLECTION_VALUE_ID = "collectionValueId";

    public static final String SERIES_LIST_TYPE = "seriesListType";
    public static final String USER_DETAILS_TYPE = "userDetailsType";

    /**
     * Values stored under the USER_DETAILS_TYPE key to choose which set of user details a screen
     * handles.
     */
    public static final int USER_DETAILS_TYPE_PERSONAL = 1;
    public static final int USER_DETAILS_TYPE_DELIVERY = 2;

    public static final String LAST_ADDED_SERIE_ID = "lastAddedSerieId";

    public static final String FCM_TOKEN_SAVED = "fcmTokenSaved";
    public static final String FCM_TOKEN = "fcmToken";

    // list
    public static final int PAGING_FIRST_PAGE = 1;

    // urls
    public static final String URL_FACEBOOK = "https://www.facebook.com/exampleapp";
    public static final String URL_TERMS = "http://www.comics.example/terms";
    public static final String URL_FAQ = "http://comics.example/faq";

    public static final int IMAGE_UPLOAD_SIZE = 1024;
    public static final int IMAGE_UPLOAD_QUALITY = 90;

    // Intents and args
    public static final int REQUEST_ADD_REVIEW = 1;

    public static final String ARG_SHOW_ADD_TO_COLLECTION = "showAddToCollection";
    public static final String ARG_SERIE_ID = "serieId";
    public static final String ARG_COMIC_ID = "comicId";
    public static final String ARG_CONTEST_ID = "contestId";
    public static final String ARG_URL = "url";
    public static final String ARG_TITLE = "title";
    public static final String ARG_PRIZE = "prize";
    public static final String ARG_COPY = "copy";
    public static final String ARG_PAGE_ID = "pageId";
    public static final String ARG_PAGE_TYPE = "pageType";
    public static final String ARG_PAGE = "page";
    public static final String ARG_MY_COLLECTION_THEME = "myCollectionTheme";
    public static final String ARG_IMAGE = "image";
    public static final String ARG_RATING = "rating";
    public static final String ARG_MODE = "mode";
    public static final String ARG_REVIEW = "review";
    /**
     * The stored key is "imageId" even though the constant's name says cover type, so code that
     * reads the raw string "coverTypeId" finds nothing.
     */
    public static final String ARG_COVER_TYPE_ID = "imageId";

    // analytics
    public static final String DID_TAP_CART = "didTapCart";
    public static final String PLATFORM = "Android";

    /**
     * Minimum number of characters a password needs.
     */
    public static final int PASSWORD_MINIMUM_LENGTH = 6;

    /**
     * Joda-Time formatters are immutable and thread-safe, so these shared instances can serve
     * every caller. DATE_PARSER reads the year-first, dash-separated form and DATE_FORMATTER
     * prints day.month.year, so a date parsed with one and printed with the other changes only its
     * field order and separators.
     */
    public static final DateTimeFormatter DATE_PARSER = DateTimeFormat.forPattern("yyyy-MM-dd");
    public static final DateTimeFormatter DATE_FORMATTER = DateTimeFormat.forPattern("dd.MM.yyyy");

    public static final String NOTIFICATION_ID = "notificationId";

    public static final String SHOP_TYPE = "shopType";
    public static final String SHOP_ID = "shopId";

    public static final String ORDER_REF_ID = "orderRefId";
    public static final String ORDER_READ_ONLY = "orderReadOnly";

    public static final String SLOT_ID = "slotId";
}
