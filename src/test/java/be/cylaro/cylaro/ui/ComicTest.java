/*
 * Robolectric tests of the comic detail screen, covering the info and reviews tabs, the
 * collection, wishlist, read and lend buttons, and rating and reviewing; each result is checked
 * against the comic as the server returns it. openComic goes through MainActivity and
 * openComicDetail to start ComicActivity under a controller, so that tests can recreate, pause and
 * resume it. review() drives the AddReviewActivity lifecycle by hand and hands its result back to
 * the comic. Some steps skip the UI: they post bus events through request() and wait for the
 * matching response event. fragment() is also used by CollectionTest.
 */
package be.cylaro.cylaro.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import be.cylaro.cylaro.AppTestCase;
import be.cylaro.cylaro.CylaroApp;
import be.cylaro.cylaro.R;
import be.cylaro.cylaro.events.AddComicToCollectionEvent;
import be.cylaro.cylaro.events.AddReviewEvent;
import be.cylaro.cylaro.events.LoadRatingDetailEvent;
import be.cylaro.cylaro.events.RateComicEvent;
import be.cylaro.cylaro.events.response.ComicAddedToCollectionEvent;
import be.cylaro.cylaro.events.response.ComicDetailLoadedEvent;
import be.cylaro.cylaro.events.response.ComicRatedEvent;
import be.cylaro.cylaro.events.response.ComicSetAsLentEvent;
import be.cylaro.cylaro.events.response.RatingDetailLoadedEvent;
import be.cylaro.cylaro.events.response.ReviewAddedEvent;
import be.cylaro.cylaro.events.response.UnlikedReviewEvent;
import be.cylaro.cylaro.ui.views.RatingView;

/** Jobs E1–E11: the comic detail screen with its info and reviews tabs, against the stand-in. */
public class ComicTest extends AppTestCase {

    static JsonObject storedComic(int id) {
        // Reads the "comic" object from the comic's GET response, which the tests then use as the
        // server-side truth.
        return api("GET", "/comics/" + id, null).getAsJsonObject("comic");
    }

    static int flag(int comicId, String name) {
        return storedComic(comicId).get(name).getAsInt();
    }

    /** From the app's start, opens the comic as the lists do and waits until it shows. */
    static ActivityController<ComicActivity> openComic(int comicId, String title) {
        MainActivity main = launch(MainActivity.class, new Intent());
        ComicActivity.openComicDetail(main, comicId, true);
        // started() gives the intent MainActivity fired, and start() runs ComicActivity with it
        // under a controller.
        ActivityController<ComicActivity> comic = start(ComicActivity.class, started(ComicActivity.class));
        awaitDrawn(comic.get(), title);
        return comic;
    }

    static <F extends Fragment> F fragment(FragmentActivity activity, Class<F> type) {
        return find(activity.getSupportFragmentManager(), type);
    }

    private static <F extends Fragment> F find(FragmentManager fm, Class<F> type) {
        // Searches depth first: a fragment's children are checked before its later siblings.
        // Returns null when no fragment matches.
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
            F child = find(f.getChildFragmentManager(), type);
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    /** The tab's list row at the position (the pager keeps every tab laid out). */
    static View row(Fragment tab, int list, int position) {
        RecyclerView view = tab.getView().findViewById(list);
        // A negative position counts from the end, so -1 in a list of 8 rows means position 7.
        int at = position < 0 ? view.getAdapter().getItemCount() + position : position;
        view.scrollToPosition(at);
        // Gives the RecyclerView 100 ms of main-looper time to lay out the scrolled row before its
        // holder is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return view.findViewHolderForAdapterPosition(at).itemView;
    }

    /** Answers the dialog on top, which must show the text, with its positive button. */
    static void confirm(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(shows(dialog.getWindow().getDecorView(), text));
        // Both AppCompat and framework alert dialogs can be on top, and each has its own button
        // accessor.
        if (dialog instanceof AlertDialog) {
            ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        } else {
            ((android.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        idle();
    }

    private static View info(ComicActivity comic, int id) {
        return fragment(comic, ComicInfoFragment.class).getView().findViewById(id);
    }

    @Test
    public void detailShowsTheComicWithItsTabs() {
        registerNewUser();
        ComicActivity comic = openComic(101, "De verloren kaart").get();
        awaitDrawn(comic, "Info");
        assertEquals("De Ontdekkers #1", comic.getTitle().toString());
        assertTrue(shows(comic.getWindow().getDecorView(), "0 reviews"));
        assertTrue(shows(info(comic, R.id.info_table), "De Ontdekkers"));
        // Comic 101 is not in the collection, so no copy count shows.
        assertFalse(shows(comic.getWindow().getDecorView(), "copy"));

        ComicActivity expected = openComic(104, "Het laatste kompas").get();
        // Comic 104 only shows its expected date and offers no in-collection button.
        assertEquals(View.GONE, info(expected, R.id.in_collection_button).getVisibility());
        assertTrue(shows(info(expected, R.id.expected), "2027-03-01"));
    }

    @Test
    public void tabsFollowTheComicAfterRecreation() {
        registerNewUser();
        ActivityController<ComicActivity> controller = openComic(101, "De verloren kaart");
        controller.recreate();
        awaitDrawn(controller.get(), "De verloren kaart");
        RecyclerView list = fragment(controller.get(), ComicReviewsFragment.class).getView().findViewById(R.id.comics_list);
        // After recreation, the reviews fragment must show the same comic's 8 rows again.
        assertEquals(8, list.getAdapter().getItemCount());
    }

    @Test
    public void shopEntryShowsWhenTheComicLoadedBeforeTheMenu() {
        registerNewUser();
        ComicActivity comic = openComic(101, "De verloren kaart").get();
        // Rebuilding the menu after the comic has loaded must leave the shop entry visible.
        comic.invalidateOptionsMenu();
        idle();
        assertTrue(shadowOf(comic).getOptionsMenu().findItem(R.id.action_shop).isVisible());
    }

    @Test
    public void addAndRemoveFromTheCollectionWithItsCopies() {
        registerNewUser();
        ComicActivity comic = openComic(102, "Het eiland zonder naam").get();
        info(comic, R.id.in_collection_button).performClick();
        awaitDrawn(comic, "1 copy");
        // Adding the comic to the collection creates exactly one copy on the server.
        assertEquals(1, flag(102, "inCollection"));
        assertEquals(1, storedComic(102).getAsJsonArray("copies").size());

        info(comic, R.id.in_collection_button).performClick();
        // The removal's answer reloads the comic.
        awaitPosted(ComicDetailLoadedEvent.class, () -> confirm(string(R.string.copies_will_be_removed)));
        await(() -> flag(102, "inCollection") == 0);
        assertEquals(0, storedComic(102).getAsJsonArray("copies").size());
        await(() -> !shows(comic.getWindow().getDecorView(), "1 copy"));
    }

    @Test
    public void wishlistAndTakeOff() {
        registerNewUser();
        ComicActivity comic = openComic(111, "Nat pak").get();
        info(comic, R.id.wishlist_button).performClick();
        await(() -> flag(111, "inWishlist") == 1);
        // The button shows as selected once the server reports the comic on the wishlist.
        assertTrue(info(comic, R.id.wishlist_button).isSelected());
        info(comic, R.id.wishlist_button).performClick();
        await(() -> flag(111, "inWishlist") == 0);
    }

    @Test
    public void readAndUnreadAskingFirstWhenReviewed() {
        registerNewUser();
        ComicActivity comic = openComic(112, "Storm in een glas").get();
        info(comic, R.id.read_button).performClick();
        await(() -> flag(112, "isRead") == 1);
        awaitDrawn(comic, string(R.string.has_read));
        info(comic, R.id.read_button).performClick();
        await(() -> flag(112, "isRead") == 0);

        // Comic 113 gets a rating and a review first, so marking it unread must warn that the
        // review will be lost.
        assertTrue(request(new RateComicEvent(113, 4), ComicRatedEvent.class).isSucces());
        assertTrue(request(new AddReviewEvent(113, "Mooi"), ReviewAddedEvent.class).isSucces());
        ComicActivity reviewed = openComic(113, "Schat van karton").get();
        info(reviewed, R.id.read_button).performClick();
        idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(shows(dialog.getWindow().getDecorView(), string(R.string.review_will_be_lost)));
        // The unread's answer reloads the comic; the answered dialog shows the button unread first.
        awaitPosted(ComicDetailLoadedEvent.class, () -> {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // Runs a single main-looper task, so the button can be checked before the reload
            // answer arrives.
            shadowOf(Looper.getMainLooper()).runOneTask();
            assertEquals(string(R.string.is_read), ((TextView) info(reviewed, R.id.read_button)).getText().toString());
        });
        await(() -> flag(113, "isRead") == 0);
        // Confirming the unread also removes the review on the server.
        assertEquals(0, flag(113, "reviewed"));
    }

    @Test
    public void lendToANameAndTakeBack() {
        registerNewUser();
        request(new AddComicToCollectionEvent(121), ComicAddedToCollectionEvent.class);
        ComicActivity comic = openComic(121, "Signal perdu").get();
        info(comic, R.id.lent_button).performClick();
        EditText lentTo = (EditText) info(comic, R.id.lent_to);
        // The lent button moves focus into the name field.
        assertTrue(lentTo.hasFocus());
        // Done with an empty name; the count checked below shows that this sends no lent event.
        lentTo.onEditorAction(EditorInfo.IME_ACTION_DONE);

        // Only events added after this index are counted, so exactly one ComicSetAsLentEvent must
        // follow the named lend.
        int from = mUnhandled.size();
        lentTo.setText("Piet");
        lentTo.onEditorAction(EditorInfo.IME_ACTION_DONE);
        awaitEvent(ComicSetAsLentEvent.class, from);
        assertEquals(1, mUnhandled.stream().skip(from).filter(e -> e instanceof ComicSetAsLentEvent).count());
        assertEquals("Piet", storedComic(121).get("lentTo").getAsString());

        info(comic, R.id.lent_button).performClick();
        await(() -> flag(121, "isLent") == 0);
        // Taking the comic back also empties the name field.
        assertEquals("", lentTo.getText().toString());
    }

    /**
     * Runs the review screen the comic started with the intent: picks stars (saving without any is
     * refused first), writes the text and saves; the comic comes back with the result, and the
     * closed screen leaves the bus as Android pauses and destroys it.
     */
    private void review(ActivityController<ComicActivity> comic, Intent intent, int stars, String text) {
        // The comic is paused and stopped by hand, as Android does when another screen covers it.
        comic.pause().stop();
        ActivityController<AddReviewActivity> controller = start(AddReviewActivity.class, intent);
        AddReviewActivity screen = controller.get();
        if (stars > 0) {
            screen.findViewById(R.id.save).performClick();
            assertEquals(string(R.string.error_field_required), ShadowToast.getTextOfLatestToast());
            ((RatingView) screen.findViewById(R.id.rating)).getChildAt(stars - 1).performClick();
        }
        ((EditText) screen.findViewById(R.id.review)).setText(text);
        screen.findViewById(R.id.save).performClick();
        await(screen::isFinishing);
        controller.pause();
        comic.restart().start();
        // The result is delivered with the same intent the comic sent, before the comic resumes.
        shadowOf(comic.get()).receiveResult(intent, shadowOf(screen).getResultCode(), null);
        comic.resume();
        controller.stop().destroy();
    }

    @Test
    public void rateAndReviewFromTheButtonOwnReviewAndStars() {
        registerNewUser();
        ActivityController<ComicActivity> controller = openComic(103, "De toren van zand");
        ComicActivity comic = controller.get();
        ComicReviewsFragment reviews = fragment(comic, ComicReviewsFragment.class);

        // The last row of the reviews list opens the review screen with no rating set.
        row(reviews, R.id.comics_list, -1).performClick();
        review(controller, started(AddReviewActivity.class), 5, "Spannend");
        awaitDrawn(comic, "Spannend");
        awaitDrawn(comic, "1 review");
        assertEquals(5.0, ((RatingView) info(comic, R.id.rating)).getRating(), 0);
        assertEquals(5, flag(103, "rating"));

        // Row 7 now holds the user's own review, and its intent carries the saved text and rating.
        row(reviews, R.id.comics_list, 7).performClick();
        Intent own = started(AddReviewActivity.class);
        assertEquals("Spannend", own.getStringExtra("review"));
        assertEquals(5, own.getIntExtra("rating", 0));

        ((RatingView) info(comic, R.id.rating)).getChildAt(2).performClick();
        Intent stars = started(AddReviewActivity.class);
        assertEquals(3, stars.getIntExtra("rating", 0));
        review(controller, stars, 0, "Toch wat traag");
        awaitDrawn(comic, "Toch wat traag");
        assertEquals(3, flag(103, "rating"));
        JsonArray stored = storedComic(103).getAsJsonArray("reviews");
        // The updated review comes first in the stored list.
        assertEquals("Toch wat traag", stored.get(0).getAsJsonObject().get("review").getAsString());
    }

    @Test
    public void reviewsTabLikesOthersReviewOpensReportsAndRatingDetail() {
        // Appending registerNewUser's return value makes this review text differ between runs; the
        // author's token is kept for the later call.
        String text = "Prachtig getekend, zegt " + registerNewUser();
        String author = CylaroApp.getInstance().getUserService().getSession().getToken();
        request(new RateComicEvent(121, 4), ComicRatedEvent.class);
        request(new AddReviewEvent(121, text), ReviewAddedEvent.class);
        // A second user now views the first user's review.
        registerNewUser();
        ComicActivity comic = openComic(121, "Signal perdu").get();
        ComicReviewsFragment reviews = fragment(comic, ComicReviewsFragment.class);
        JsonObject stored = storedComic(121);
        assertTrue(shows(row(reviews, R.id.comics_list, 0), stored.get("nrRatings").getAsInt() + " rating"));
        for (int i = 1; i <= 5; i++) {
            // Rating rows 1 to 5 show 5 down to 1 stars, so at i = 1 the rating is 5.
            assertEquals(6 - i, ((RatingView) row(reviews, R.id.comics_list, i).findViewById(R.id.rating)).getRating(), 0);
        }
        int at = 0;
        while (!stored.getAsJsonArray("reviews").get(at).getAsJsonObject().get("review").getAsString().equals(text)) {
            at++;
        }
        // The review's index in the stored list, shifted by the fixed header rows, gives its list
        // position.
        int position = ComicReviewsFragment.ReviewsAdapter.STATIC_HEADER_ROW_COUNT + at;
        assertTrue(shows(row(reviews, R.id.comics_list, position), text));

        row(reviews, R.id.comics_list, position).findViewById(R.id.likeButton).performClick();
        await(() -> likes(row(reviews, R.id.comics_list, position)).equals("1"));
        assertTrue(review(121, text).has("liked"));
        row(reviews, R.id.comics_list, position).findViewById(R.id.likeButton).performClick();
        // Once the like is taken back, the count is hidden, which likes() reports as an empty
        // string.
        await(() -> likes(row(reviews, R.id.comics_list, position)).isEmpty());
        assertEquals(0, review(121, text).get("likes").getAsInt());

        row(reviews, R.id.comics_list, position).performClick();
        ReviewDetailActivity detail = start(ReviewDetailActivity.class, started(ReviewDetailActivity.class)).get();
        awaitDrawn(detail, text);
        // The like is repeated on the review's detail screen, and the count on the server follows
        // it.
        tap(detail.findViewById(R.id.likeButton));
        await(() -> likes(detail.getWindow().getDecorView()).equals("1"));
        assertEquals(1, review(121, text).get("likes").getAsInt());
        shadowOf(detail).clickMenuItem(R.id.action_report_abuse);
        await(() -> string(R.string.review_flagged).equals(ShadowToast.getTextOfLatestToast()));

        assertTrue(request(new LoadRatingDetailEvent(121, 1), RatingDetailLoadedEvent.class).isSucces());

        // Unread takes the author's review away, so the viewer's unlike fails and the like stays.
        call("DELETE", "/read/121", null, author);
        awaitPosted(UnlikedReviewEvent.class, () -> tap(detail.findViewById(R.id.likeButton)));
        assertTrue(detail.findViewById(R.id.like).isSelected());
    }

    /** The like count a review shows ("" while hidden). */
    private static String likes(View review) {
        TextView like = review.findViewById(R.id.like);
        // Returns the count only while the label is VISIBLE; both INVISIBLE and GONE give an empty
        // string.
        return like.getVisibility() == View.VISIBLE ? like.getText().toString() : "";
    }

    private static JsonObject review(int comicId, String text) {
        // Returns the first stored review whose text matches, and fails the test if there is none.
        for (com.google.gson.JsonElement r : storedComic(comicId).getAsJsonArray("reviews")) {
            if (r.getAsJsonObject().get("review").getAsString().equals(text)) {
                return r.getAsJsonObject();
            }
        }
        throw new AssertionError("no review " + text);
    }
}
