/*
 * Robolectric tests that drive the app from its launcher: a logged-out launch that leads to the
 * intro screen, the whole path from intro through login to the main tabs, and a relaunch where a
 * stored session skips the intro. Each test first builds its state on the backend with AppTestCase
 * helpers, such as registering a user or sending an event and waiting for its response event. It
 * then launches one activity after another by taking the intent the previous one started, because
 * Robolectric only records started intents. Results that arrive asynchronously are polled with
 * await rather than asserted at once.
 */
package be.cylaro.cylaro.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import be.cylaro.cylaro.AppTestCase;
import be.cylaro.cylaro.CylaroApp;
import be.cylaro.cylaro.R;
import be.cylaro.cylaro.events.AddComicToCollectionEvent;
import be.cylaro.cylaro.events.AddComicToWishlistEvent;
import be.cylaro.cylaro.events.LogoutEvent;
import be.cylaro.cylaro.events.response.ComicAddedToCollectionEvent;
import be.cylaro.cylaro.events.response.ComicAddedToWishlistEvent;
import be.cylaro.cylaro.events.response.QuantityUpdatedEvent;
import be.cylaro.cylaro.events.response.UserLoggedOutEvent;
import be.cylaro.cylaro.service.UserService;

/** A1–A2: the app from its launcher, logged out and logged in. */
public class StartTest extends AppTestCase {

    /** The README's start command runs this: it prints what the intro screen shows. */
    @Test
    public void launcherShowsIntroWhenLoggedOut() {
        // With no user logged in, launching MainActivity with the launcher intent must make
        // IntroActivity the next started activity.
        launch(MainActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        Intent intro = nextStarted();
        assertEquals(IntroActivity.class.getName(), intro.getComponent().getClassName());

        // The recorded intro intent is launched by hand, because Robolectric does not run started
        // intents itself.
        IntroActivity activity = launch(IntroActivity.class, intro);
        View root = activity.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        // The texts are collected and printed before the asserts, so the listing still appears in
        // the output when an assert fails.
        collectTexts(root, texts);
        System.out.println("Intro screen shows:" + texts);
        // The collection tab title comes from resources and follows the current locale, while "Log
        // in" is matched as a literal.
        assertTrue(shows(root, activity.getString(R.string.tab_my_collection)));
        assertTrue(shows(root, "Log in"));
    }

    @Test
    public void loginReachesMainWhoseTabsShowTheUsersComics() {
        // The account gets one comic in its collection, one on its wishlist and one in its cart,
        // then logs out, so that after the new login several tabs have something of the user's own
        // to show.
        String email = registerNewUser();
        request(new AddComicToCollectionEvent(112), ComicAddedToCollectionEvent.class);
        // For sale, so the stand-in also sends a for_sale nutification about it.
        request(new AddComicToWishlistEvent(102), ComicAddedToWishlistEvent.class);
        // The current size of mUnhandled is handed to awaitEvent as the point to search from, so
        // the QuantityUpdatedEvent awaited is one that follows this addToCart call.
        int from = mUnhandled.size();
        CylaroApp.getInstance().getCylaroService().addToCart(113);
        awaitEvent(QuantityUpdatedEvent.class, from);
        request(new LogoutEvent(), UserLoggedOutEvent.class);

        // A plain intent without the launcher category still leads a logged-out user to
        // IntroActivity, whose intent nextStarted returns.
        launch(MainActivity.class, new Intent());
        IntroActivity intro = launch(IntroActivity.class, nextStarted());
        intro.findViewById(R.id.start).performClick();
        LoginActivity login = launch(LoginActivity.class, nextStarted());

        ((EditText) login.findViewById(R.id.email)).setText(email);
        ((EditText) login.findViewById(R.id.password)).setText("wrong12");
        // A wrong password comes first to check the error path: the toast must carry the app's
        // message for that code and the login screen must stay open.
        login.findViewById(R.id.login).performClick();
        // The toast only appears after the asynchronous login answer, so the test waits for any
        // toast before comparing its text.
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        // 1005 is the stand-in's code for a wrong e-mail or password.
        assertEquals(CylaroApp.getInstance().getMessageForError(1005), ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());

        ((EditText) login.findViewById(R.id.password)).setText("secret1");
        login.findViewById(R.id.login).performClick();
        // A successful login finishes LoginActivity, and only after that is the next started
        // intent expected to be MainActivity.
        await(login::isFinishing);
        Intent next = nextStarted();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = launch(MainActivity.class, next);
        ViewPager pager = main.findViewById(R.id.pager);
        FragmentPagerAdapter tabs = (FragmentPagerAdapter) pager.getAdapter();
        // One expected text per tab position; position 3 is the for-sale nutification text, and
        // the others are comic titles.
        String[] expected = {"De verloren kaart", "Het eiland zonder naam", "Storm in een glas",
                "Dit album uit je wishlist is te koop in de shop.", "Schat van karton"};
        for (int tab = 0; tab < expected.length; tab++) {
            // Each tab is selected before its fragment's view is read, and its text is awaited
            // because the tab's content loads asynchronously.
            pager.setCurrentItem(tab);
            View view = tabs.getItem(tab).getView();
            // The lambda needs an effectively final value, and the loop counter cannot be
            // captured.
            String text = expected[tab];
            await(() -> shows(view, text));
        }
    }

    @Test
    public void appStartedAgainStaysLoggedIn() {
        // registerNewUser leaves this user logged in.
        registerNewUser();
        // What CylaroApp creates when the process starts again.
        assertTrue(new UserService(RuntimeEnvironment.getApplication()).isLoggedIn());

        // With a stored session, MainActivity must not finish itself. It may start another
        // activity as long as it is not IntroActivity.
        MainActivity main = launch(MainActivity.class, new Intent());
        assertFalse(main.isFinishing());
        // nextStartedOrNull is used because MainActivity may start nothing at all here.
        Intent started = nextStartedOrNull();
        assertTrue(started == null || !IntroActivity.class.getName().equals(started.getComponent().getClassName()));
        awaitShown(main, "De verloren kaart");
    }

    /** The texts of the shown text views that lie on screen, in layout order. */
    private static void collectTexts(View view, StringBuilder out) {
        // A view that is not VISIBLE, or that has no part inside the window, is skipped along with
        // its whole subtree, so hidden containers and off-screen pager pages add nothing.
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        // Empty text views are left out, and each text goes on its own indented line; for example,
        // a "Log in" button adds "\n  Log in".
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("\n  ").append(((TextView) view).getText());
        }
        // Children are visited in index order, which gives the texts in layout order.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
