/*
 * Robolectric tests that drive the app's service layer end to end against the local test backend.
 * Each test posts a request event on the app's Otto bus, or calls CylaroService or DataManager
 * directly, waits for the response event, and then checks what the backend now reports. Every test
 * begins with registerNewUser, which leaves the app logged in as a fresh account, so the user's
 * own collection, reviews, cart and opt-in start empty. Calls without a request event take the
 * size of mUnhandled before the call, so that awaitEvent only looks at response events posted
 * after it.
 */
package be.cylaro.cylaro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.LinkedHashMap;
import java.util.Map;

import be.cylaro.cylaro.datamanager.DataManager;
import be.cylaro.cylaro.events.AddComicToCollectionEvent;
import be.cylaro.cylaro.events.AddCopyEvent;
import be.cylaro.cylaro.events.AddReviewEvent;
import be.cylaro.cylaro.events.LikeReviewEvent;
import be.cylaro.cylaro.events.LoadComicDetailEvent;
import be.cylaro.cylaro.events.LoadContestEvent;
import be.cylaro.cylaro.events.LoadMyCollectionEvent;
import be.cylaro.cylaro.events.LoginUserEvent;
import be.cylaro.cylaro.events.RateComicEvent;
import be.cylaro.cylaro.events.RegisterUserEvent;
import be.cylaro.cylaro.events.SaveContestParticipationEvent;
import be.cylaro.cylaro.events.ScanEvent;
import be.cylaro.cylaro.events.response.AddedCopyEvent;
import be.cylaro.cylaro.events.response.BadgeLoadedEvent;
import be.cylaro.cylaro.events.response.CartLoadedEvent;
import be.cylaro.cylaro.events.response.ComicAddedToCollectionEvent;
import be.cylaro.cylaro.events.response.ComicDetailLoadedEvent;
import be.cylaro.cylaro.events.response.ComicRatedEvent;
import be.cylaro.cylaro.events.response.ContestLoadedEvent;
import be.cylaro.cylaro.events.response.LikedReviewEvent;
import be.cylaro.cylaro.events.response.MyCollectionLoadedEvent;
import be.cylaro.cylaro.events.response.QuantityUpdatedEvent;
import be.cylaro.cylaro.events.response.ReviewAddedEvent;
import be.cylaro.cylaro.events.response.SavedContestParticipationEvent;
import be.cylaro.cylaro.events.response.ScanResultEvent;
import be.cylaro.cylaro.events.response.UserLoadedEvent;
import be.cylaro.cylaro.events.response.UserLoggedInEvent;
import be.cylaro.cylaro.events.response.UserRegisteredEvent;
import be.cylaro.cylaro.model.Comic;
import be.cylaro.cylaro.model.Copy;
import be.cylaro.cylaro.model.OptIn;
import be.cylaro.cylaro.model.Review;

/** The app's service calls, through its bus, answered by the backend stand-in. */
public class BackendTest extends AppTestCase {

    /**
     * This is looked up on each call, since Robolectric gives each test a new application.
     */
    private CylaroApp app() {
        return CylaroApp.getInstance();
    }

    /**
     * Loads a comic's detail over the bus and fails the test unless the load succeeded. Later
     * steps use it to read back what earlier requests changed.
     */
    private Comic loadComic(int id) {
        ComicDetailLoadedEvent event = request(new LoadComicDetailEvent(id), ComicDetailLoadedEvent.class);
        assertTrue(event.isSucces());
        return event.getResult().getComic();
    }

    @Test
    public void logInWithAWrongThenTheRightPassword() {
        String email = registerNewUser();
        // Registration leaves the app logged in, so this logout makes both login attempts start
        // without a session.
        app().getUserService().logout();

        UserLoggedInEvent wrong = request(new LoginUserEvent(email, "wrong-password"), UserLoggedInEvent.class);
        assertFalse(wrong.isSucces());
        // A wrong password must fail with the text of resource error_1005 and leave the app logged
        // out.
        assertEquals(app().getString(R.string.error_1005), wrong.getFailure().toString());
        assertFalse(app().getUserService().isLoggedIn());

        // The index is taken before the login because a successful login must also lead to a
        // UserLoadedEvent carrying the same email.
        int from = mUnhandled.size();
        UserLoggedInEvent right = request(new LoginUserEvent(email, "secret1"), UserLoggedInEvent.class);
        assertTrue(right.isSucces());
        assertTrue(app().getUserService().isLoggedIn());
        assertEquals(email, awaitEvent(UserLoadedEvent.class, from).getResult().getUser().getEmail());
    }

    @Test
    public void registeringTwiceWithOneEmailIsRefused() {
        String email = registerNewUser();
        // A second registration with an existing account's email must fail, even with other names
        // and another password.
        UserRegisteredEvent again = request(new RegisterUserEvent("Bo", "Smith", email, "secret2"), UserRegisteredEvent.class);
        assertFalse(again.isSucces());
    }

    @Test
    public void anAddedComicIsInMyCollection() {
        registerNewUser();
        // After comic 101 is added, the new account's collection must hold exactly that comic, and
        // its detail must report it as in the collection.
        assertTrue(request(new AddComicToCollectionEvent(101), ComicAddedToCollectionEvent.class).isSucces());

        MyCollectionLoadedEvent event = request(new LoadMyCollectionEvent(), MyCollectionLoadedEvent.class);
        assertEquals(1, event.getResult().getComicsInCollection().getTotal());
        assertEquals(101, event.getResult().getComicsInCollection().getComics().get(0).getId());
        assertTrue(loadComic(101).isInCollection());
    }

    @Test
    public void scanningAnIsbnFindsItsComic() {
        registerNewUser();
        // The backend maps this ISBN to comic 101. An unknown ISBN must still produce a
        // ScanResultEvent, but a failed one.
        assertEquals(101, request(new ScanEvent("9789460001017"), ScanResultEvent.class).getResult().getId());
        assertFalse(request(new ScanEvent("9999999999999"), ScanResultEvent.class).isSucces());
    }

    @Test
    public void aRatingShowsOnTheComic() {
        registerNewUser();
        request(new AddComicToCollectionEvent(102), ComicAddedToCollectionEvent.class);
        // The comic is added first, and the rating of 4 must then come back on the comic's detail.
        assertTrue(request(new RateComicEvent(102, 4), ComicRatedEvent.class).isSucces());
        assertEquals(4, loadComic(102).getRating());
    }

    @Test
    public void anAddedCopyIsListedOnTheComic() {
        registerNewUser();
        request(new AddComicToCollectionEvent(103), ComicAddedToCollectionEvent.class);
        // Copies are counted first because the comic may already list some. The new copy must then
        // appear at index before.
        int before = loadComic(103).getCopies().size();
        Copy copy = new Copy();
        copy.setYear("2001");
        copy.setSigned(true);
        assertTrue(request(new AddCopyEvent(103, copy), AddedCopyEvent.class).isSucces());

        Comic comic = loadComic(103);
        assertEquals(before + 1, comic.getCopies().size());
        assertTrue(comic.getCopies().get(before).isSigned());
    }

    @Test
    public void aLikeOnMyReviewRaisesMyBadge() {
        String author = registerNewUser();
        request(new AddComicToCollectionEvent(111), ComicAddedToCollectionEvent.class);
        assertTrue(request(new AddReviewEvent(111, "Great"), ReviewAddedEvent.class).isSucces());
        // reviewId stays -1 if no review on the comic is marked as own. If several are, the loop
        // keeps the last one.
        int reviewId = -1;
        for (Review review : loadComic(111).getReviews()) {
            if (review.isOwn()) {
                reviewId = review.getId();
            }
        }

        // A second registration switches the session to another account, which then likes the
        // author's review.
        registerNewUser();
        assertTrue(request(new LikeReviewEvent(reviewId), LikedReviewEvent.class).isSucces());

        // Logging back in as the author, whose badge must be 1 after the one like. The login's own
        // result is not checked.
        request(new LoginUserEvent(author, "secret1"), UserLoggedInEvent.class);
        int from = mUnhandled.size();
        // loadBadge has no request event, so its response is found by the index taken just before
        // the call.
        app().getCylaroService().loadBadge();
        assertEquals(1, awaitEvent(BadgeLoadedEvent.class, from).getResult().getBadge());
    }

    @Test
    public void theCartTotalsWhatWasAdded() {
        registerNewUser();
        int from = mUnhandled.size();
        // addToCart has no request event, and it answers with a QuantityUpdatedEvent.
        app().getCylaroService().addToCart(101);
        assertTrue(awaitEvent(QuantityUpdatedEvent.class, from).isSucces());

        from = mUnhandled.size();
        app().getCylaroService().loadCart();
        CartLoadedEvent cart = awaitEvent(CartLoadedEvent.class, from);
        // One item of comic 101 was added, so the cart must show amount 1 and a subtotal of 9.95,
        // the price the backend gives that comic. The subtotal is compared with a tolerance of
        // 0.001.
        assertEquals(1, cart.getResult().getAmount());
        assertEquals(9.95, cart.getResult().getSubTotal(), 0.001);
    }

    @Test
    public void aContestTakesOneParticipation() {
        registerNewUser();
        ContestLoadedEvent contest = request(new LoadContestEvent(1), ContestLoadedEvent.class);
        // Contest 1 must have three questions, and the answers map below has three entries.
        assertEquals(3, contest.getResult().getContest().getQuestions().size());

        Map<Integer, Integer> answers = new LinkedHashMap<>();
        answers.put(1, 1);
        answers.put(2, 4);
        answers.put(3, 7);
        assertTrue(request(new SaveContestParticipationEvent(1, "42", answers), SavedContestParticipationEvent.class).isSucces());
        // Saving the same participation a second time must fail, so a user takes part in a contest
        // once.
        assertFalse(request(new SaveContestParticipationEvent(1, "42", answers), SavedContestParticipationEvent.class).isSucces());
    }

    @Test
    public void theOptInDateIsSetThroughTheDataManager() {
        registerNewUser();
        // DataManager returns RxJava singles, which are read here with blockingGet. A new account
        // has no opt-in date until setUserOptIn sets one, and a later read must return it.
        assertNull(DataManager.INSTANCE.getUserOptIn().blockingGet().getOptInDate());
        OptIn saved = DataManager.INSTANCE.setUserOptIn().blockingGet();
        assertNotNull(saved.getOptInDate());
        assertNotNull(DataManager.INSTANCE.getUserOptIn().blockingGet().getOptInDate());
    }
}
