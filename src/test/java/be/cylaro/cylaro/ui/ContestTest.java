/*
 * Drives the contest flow through the app's screens and checks the result on the test backend
 * reached through backend(). Each test starts with openContestFromBanner: it registers a user,
 * taps the third hero banner on the discover tab, checks that the started intent targets
 * ContestActivity and launches it. That helper also sets mEmail, which the participation lookups
 * read afterwards, so it must run before them. answerAndSubmitProfile builds on it to reach the
 * finished screen. step reports which fragment the activity currently shows, and click finds a
 * view by its visible text and taps it.
 */
package be.cylaro.cylaro.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import be.cylaro.cylaro.AppTestCase;
import be.cylaro.cylaro.R;

/** K1–K4: a contest from the discover tab's contest banner (type 3) to its finished screen. */
public class ContestTest extends AppTestCase {

    /**
     * Email of the user that openContestFromBanner registers; it is the key for reading that
     * user's participation in contest 1 from the backend.
     */
    private String mEmail;

    @Test
    public void bannerOpensContestWithPrizes() {
        ContestActivity contest = openContestFromBanner();
        // The intro text and a prize title only appear once the contest has loaded, so both are
        // awaited rather than asserted.
        awaitShown(contest, "Beantwoord drie vragen over De Ontdekkers.");
        awaitShown(contest, "Luxe editie");

        GridView prizes = contest.findViewById(R.id.prizes_gridview);
        // Clicking the first cell of the prize grid must show that prize's longer description.
        prizes.performItemClick(prizes.getChildAt(0), 0, 0);
        awaitShown(contest, "De verloren kaart, gesigneerd door An Verlinden.");
    }

    @Test
    public void unansweredQuestionOrEmptyTiebreakerIsRefused() {
        ContestActivity contest = openContestFromBanner();
        tap(contest.findViewById(R.id.play));
        awaitShown(contest, "Wat zoeken ze?");

        // Only two of the three questions get an answer here. Next must be refused with the
        // required-field toast, and the screen must stay on the questions step.
        click(contest, "Twee");
        click(contest, "Een schat");
        tap(contest.findViewById(R.id.next));
        assertEquals(contest.getString(R.string.error_field_required), ShadowToast.getTextOfLatestToast());
        assertTrue(step(contest) instanceof ContestQuestionsFragment);

        // Now all three questions are answered but the tiebreaker is still empty, so next is
        // refused again and the questions step stays.
        click(contest, "In de zee");
        tap(contest.findViewById(R.id.next));
        assertTrue(step(contest) instanceof ContestQuestionsFragment);

        ((EditText) contest.findViewById(R.id.tiebreaker_answer)).setText("42");
        // With the tiebreaker filled, next moves on, and the profile step appears once the
        // transaction has run.
        tap(contest.findViewById(R.id.next));
        await(() -> step(contest) instanceof UserFragment);
    }

    @Test
    public void profileStepSavesTheParticipation() {
        ContestActivity contest = answerAndSubmitProfile();
        // The submit in answerAndSubmitProfile is what stores the participation (it was null just
        // before). Its trailing number starts at 0, and the share and facebook taps later raise
        // it.
        assertEquals("1-2*2-4*3-7 42 0", backend().contestParticipation(mEmail, 1));
        assertTrue(step(contest) instanceof ContestFinishedFragment);
    }

    @Test
    public void finishedScreenSharesInvitesRatesAndCloses() {
        ContestActivity contest = answerAndSubmitProfile();
        // Empties the queue of started intents, so the getNextStartedActivity calls below see only
        // what the finished screen's buttons start.
        while (nextStartedOrNull() != null) {
            // Drop what the earlier steps started.
        }

        // Share starts a chooser that wraps the actual share intent. Afterwards the stored
        // participation's trailing number goes from 0 to 1, which is awaited because the update
        // reaches the backend later.
        tap(contest.findViewById(R.id.share));
        Intent chooser = shadowOf(contest).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Ik doe mee aan de stripwedstrijd.", share.getStringExtra(Intent.EXTRA_TEXT));
        await(() -> "1-2*2-4*3-7 42 1".equals(backend().contestParticipation(mEmail, 1)));

        // The facebook button starts a view intent and raises the trailing number from 1 to 2.
        tap(contest.findViewById(R.id.facebook));
        assertEquals(Intent.ACTION_VIEW, shadowOf(contest).getNextStartedActivity().getAction());
        await(() -> "1-2*2-4*3-7 42 2".equals(backend().contestParticipation(mEmail, 1)));

        // The google_play button starts an intent with a market scheme; no backend change is
        // checked for it.
        tap(contest.findViewById(R.id.google_play));
        assertEquals("market", shadowOf(contest).getNextStartedActivity().getData().getScheme());

        tap(contest.findViewById(R.id.done));
        assertTrue(contest.isFinishing());
    }

    /** Logs a new user in, taps the contest banner on the discover tab and opens what it starts. */
    private ContestActivity openContestFromBanner() {
        // The return value of registerNewUser is kept so that later checks can find this user's
        // participation.
        mEmail = registerNewUser();
        MainActivity main = launch(MainActivity.class, new Intent());
        ViewPager tabs = main.findViewById(R.id.pager);
        // Tab 0 is the discover tab; its view is taken from the pager adapter's fragment.
        tabs.setCurrentItem(0);
        View discover = ((FragmentPagerAdapter) tabs.getAdapter()).getItem(0).getView();
        ViewPager hero = discover.findViewById(R.id.hero_pager);
        // setCurrentItem(2) and getChildAt(0) would fail on an empty pager, so this waits for more
        // than two banners and at least one child view.
        await(() -> hero.getAdapter() != null && hero.getAdapter().getCount() > 2 && hero.getChildCount() > 0);
        // The third banner of the discover page is the contest (type 3).
        hero.setCurrentItem(2, false);
        // The jump uses no smooth scroll, and the click goes to the pager's first child right
        // after it.
        hero.getChildAt(0).performClick();

        // The banner must have started the contest screen. That same intent is launched, so its
        // extras reach the activity.
        Intent intent = nextStarted();
        assertEquals(ContestActivity.class.getName(), intent.getComponent().getClassName());
        ContestActivity contest = launch(ContestActivity.class, intent);
        awaitShown(contest, "Win een gesigneerd album");
        return contest;
    }

    /** Answers every question and the tiebreaker, fills the profile's gender and submits it. */
    private ContestActivity answerAndSubmitProfile() {
        ContestActivity contest = openContestFromBanner();
        tap(contest.findViewById(R.id.play));
        awaitShown(contest, "Wat zoeken ze?");
        click(contest, "Twee");
        click(contest, "Een schat");
        click(contest, "In de zee");
        ((EditText) contest.findViewById(R.id.tiebreaker_answer)).setText("42");
        // One next press after all answers and the tiebreaker goes straight to the profile step.
        tap(contest.findViewById(R.id.next));

        await(() -> step(contest) instanceof UserFragment);
        // The profile step shows the registered email, which confirms it loaded the logged-in
        // user.
        awaitShown(contest, mEmail);
        tap(contest.findViewById(R.id.gender));
        // The gender menu's second item, female.
        ListView genders = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // performItemClick with a null view and position 1 selects the item without needing its
        // row view.
        genders.performItemClick(null, 1, 1);
        // Nothing must be stored before submit, so the participation check in
        // profileStepSavesTheParticipation proves that the submit saved it.
        assertNull(backend().contestParticipation(mEmail, 1));
        tap(contest.findViewById(R.id.submit_contest));

        // The thank-you text marks the finished step.
        awaitShown(contest, "Bedankt voor je deelname!");
        return contest;
    }

    /**
     * Returns whatever fragment sits in the R.id.fragment container; the tests compare its type to
     * tell the questions, profile and finished steps apart.
     */
    private static Fragment step(ContestActivity contest) {
        return contest.getSupportFragmentManager().findFragmentById(R.id.fragment);
    }

    private static void click(ContestActivity contest, String text) {
        View view = find(contest.getWindow().getDecorView(), text);
        // Passing the text as the message makes a failure name the label that was not found in the
        // window's view tree.
        assertNotNull(text, view);
        tap(view);
    }
}
