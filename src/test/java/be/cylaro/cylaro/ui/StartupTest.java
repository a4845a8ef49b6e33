/*
 * Tests what happens when a logged-in user starts the app. These cover the update prompt when the
 * backend reports a newer version, sending the push token once, and opening a comic from a push
 * while its nutification is marked read. They also cover the terms opt-in screen, both when saving
 * works and when the backend refuses it. Most tests start from newUserWhoAcceptedTheTerms so the
 * terms screen stays out of the way, and the opt-in test uses registerNewUser alone to reach that
 * screen. Backend state is set through backend() hooks, and any change such a hook makes is undone
 * in a finally block.
 */
package be.cylaro.cylaro.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import com.google.firebase.messaging.RemoteMessage;

import java.util.Collections;

import be.cylaro.cylaro.AppTestCase;
import be.cylaro.cylaro.CylaroApp;
import be.cylaro.cylaro.R;
import be.cylaro.cylaro.datamanager.DataManager;
import be.cylaro.cylaro.events.AddComicToWishlistEvent;
import be.cylaro.cylaro.events.response.ComicAddedToWishlistEvent;
import be.cylaro.cylaro.events.response.NutificationsLoadedEvent;
import be.cylaro.cylaro.service.CylaroMessagingService;
import be.cylaro.cylaro.ui.helper.Prefs;
import be.cylaro.cylaro.ui.terms.activity.TermsOfServiceActivity;

/** A7–A10: what runs when the app starts. */
public class StartupTest extends AppTestCase {

    /**
     * The application context, used for strings, preferences and the notification manager.
     */
    private final Context mApp = RuntimeEnvironment.getApplication();

    @Test
    public void newerVersionShowsTheUpdateDialog() {
        newUserWhoAcceptedTheTerms();
        // Raising the reported version to 117 makes the start-up version check find a newer app.
        // The finally block puts 116 back even when the wait fails, so the tests that follow do
        // not get the dialog.
        backend().setAppVersion(117);
        try {
            launch(MainActivity.class, new Intent());
            await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        } finally {
            backend().setAppVersion(116);
        }
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(mApp.getString(R.string.new_version_message), shadowOf(dialog).getMessage().toString());
        // The positive button must open the app's own store page through a market: URI built from
        // its package name.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // idle runs the work the click queued before the started intent is read.
        idle();
        assertEquals("market://details?id=be.cylaro.cylaro", nextStarted().getDataString());
    }

    @Test
    public void pushTokenIsSentOnceAtStart() {
        String email = newUserWhoAcceptedTheTerms();
        // The service is built directly so that onNewToken can be called as the messaging library
        // would call it.
        CylaroMessagingService service = Robolectric.buildService(CylaroMessagingService.class).create().get();
        service.onNewToken("token-" + email);

        launch(MainActivity.class, new Intent());
        // The fcmTokenSaved preference turns true once start-up has sent the token, and the
        // backend must then hold exactly that one token for the account.
        await(() -> Prefs.returnBoolean(mApp, "fcmTokenSaved"));
        assertEquals(Collections.singletonList("token-" + email), backend().deviceTokens(email));

        // A newer token must clear the saved flag again.
        service.onNewToken("next-" + email);
        assertFalse(Prefs.returnBoolean(mApp, "fcmTokenSaved"));
    }

    @Test
    public void pushOpensItsComicAndMarksItsNutificationRead() {
        newUserWhoAcceptedTheTerms();
        // A for sale comic on the wishlist makes the stand-in send a for_sale nutification.
        request(new AddComicToWishlistEvent(102), ComicAddedToWishlistEvent.class);
        // Loading page 1 gives the id of the nutification that the wishlist entry produced, and
        // the push below carries that id.
        int from = mUnhandled.size();
        CylaroApp.getInstance().getCylaroService().loadNutifications(1);
        int id = awaitEvent(NutificationsLoadedEvent.class, from).getResult().getNutifications().get(0).getId();

        // The message carries the data keys type, comic_id and id, and handling it must post a
        // system notification.
        Robolectric.buildService(CylaroMessagingService.class).create().get().onMessageReceived(
                new RemoteMessage.Builder("app@fcm").addData("type", "for_sale").addData("comic_id", "102")
                        .addData("id", String.valueOf(id)).build());
        NotificationManager manager = (NotificationManager) mApp.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        // The notification's content PendingIntent holds the intent a tap would send, and that
        // intent is launched next.
        Intent push = shadowOf(notification.contentIntent).getSavedIntent();

        // MainActivity started from the push must go on to ComicActivity for comic 102 and mark
        // the first entry in its nuts fragment as read.
        MainActivity main = launch(MainActivity.class, push);
        Intent comic = nextStarted();
        assertEquals(ComicActivity.class.getName(), comic.getComponent().getClassName());
        assertEquals(102, comic.getIntExtra("comicId", 0));
        // Emptiness is checked first because the list fills asynchronously, and get(0) would throw
        // on an empty list.
        await(() -> !main.mNutsFragment.mNutifications.isEmpty() && main.mNutsFragment.mNutifications.get(0).isRead());
    }

    @Test
    public void userWithoutOptInAcceptsTheTermsAtStart() {
        // Without an opt-in, MainActivity must start TermsOfServiceActivity, which started() looks
        // up.
        registerNewUser();
        launch(MainActivity.class, new Intent());
        Intent intent = started(TermsOfServiceActivity.class);
        TermsOfServiceActivity terms = launch(TermsOfServiceActivity.class, intent);

        TextView text = terms.findViewById(R.id.text_terms_and_conditions);
        Spanned spanned = (Spanned) text.getText();
        // Clicking the first clickable span in the terms text must open the terms page with an
        // ACTION_VIEW intent.
        spanned.getSpans(0, spanned.length(), ClickableSpan.class)[0].onClick(text);
        Intent browser = nextStarted();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://www.comics.example/terms", browser.getDataString());

        // Save stays disabled until the terms switch is turned on.
        assertFalse(terms.findViewById(R.id.button_save).isEnabled());
        terms.findViewById(R.id.switch_terms_and_conditions).performClick();
        assertTrue(terms.findViewById(R.id.button_save).isEnabled());
        terms.findViewById(R.id.button_save).performClick();
        // Saving finishes the screen once the opt-in is stored, and the opt-in read back must then
        // have a date.
        await(terms::isFinishing);
        assertNotNull(DataManager.INSTANCE.getUserOptIn().blockingGet().getOptInDate());
    }

    @Test
    public void refusedOptInShowsTheStandInsMessages() {
        // The stand-in answers 422 to a second opt-in.
        newUserWhoAcceptedTheTerms();
        // The terms screen is launched directly with the intent from its companion.
        TermsOfServiceActivity terms = launch(TermsOfServiceActivity.class, TermsOfServiceActivity.Companion.getIntent(mApp));
        terms.findViewById(R.id.switch_terms_and_conditions).performClick();
        terms.findViewById(R.id.button_save).performClick();
        // The 422 message from the backend must reach the toast word for word, and the screen must
        // stay open.
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("De voorwaarden zijn al aanvaard.", ShadowToast.getTextOfLatestToast());
        assertFalse(terms.isFinishing());
    }

    /**
     * Registers a user and stores the opt-in at once, blocking until it is saved, so that start-up
     * does not lead to the terms screen.
     */
    private String newUserWhoAcceptedTheTerms() {
        String email = registerNewUser();
        DataManager.INSTANCE.setUserOptIn().blockingGet();
        return email;
    }
}
