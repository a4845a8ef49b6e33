/*
 * Drives the app's account flows under Robolectric the way a user reaches them, starting from
 * MainActivity. The flows covered are registering and signing in from the intro, forgotten and
 * changed passwords, logout, the settings rows and their links, the profile view, profile editing,
 * avatar upload and feedback. The private open helpers follow the app's own navigation (intro,
 * login, settings menu, profile row, edit menu) and each returns the screen it reaches. Results
 * are checked through field errors, toasts, the intents screens start and the user held by the
 * app's UserService. Most tests begin by registering a new user.
 */
package be.cylaro.cylaro.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import be.cylaro.cylaro.AppTestCase;
import be.cylaro.cylaro.CylaroApp;
import be.cylaro.cylaro.R;
import be.cylaro.cylaro.events.LoadUserEvent;
import be.cylaro.cylaro.events.LoginUserEvent;
import be.cylaro.cylaro.events.LogoutEvent;
import be.cylaro.cylaro.events.SaveUserEvent;
import be.cylaro.cylaro.events.response.UserLoadedEvent;
import be.cylaro.cylaro.events.response.UserLoggedInEvent;
import be.cylaro.cylaro.model.User;
import be.cylaro.cylaro.service.UserService;

/** Jobs A3–A6, L1–L7 and M1: account, settings, profile and feedback, from the app's start. */
public class AccountTest extends AppTestCase {

    /**
     * Register is tapped twice with the names empty before both required-field errors are checked.
     * The address is made random per run from eight characters of a UUID. After a valid
     * registration the app reaches MainActivity with a session, and loading the user returns the
     * email and first name typed in.
     */
    @Test
    public void registerFromTheIntroChecksTheNamesAndLogsIn() {
        Activity login = openLogin();
        tap(login, R.id.register);
        tap(login, R.id.register);
        assertEquals(string(R.string.error_field_required), error(login, R.id.firstname));
        assertEquals(string(R.string.error_field_required), error(login, R.id.lastname));

        String email = "r" + UUID.randomUUID().toString().substring(0, 8) + "@example.com";
        type(login, R.id.firstname, "Rik");
        type(login, R.id.lastname, "Peeters");
        type(login, R.id.email, email);
        type(login, R.id.password, "secret1");
        tap(login, R.id.register);
        open(MainActivity.class);
        assertTrue(userService().isLoggedIn());
        User user = request(new LoadUserEvent(), UserLoadedEvent.class).getResult().getUser();
        assertEquals(email, user.getEmail());
        assertEquals("Rik", user.getFirstname());
    }

    @Test
    public void facebookSignInLogsInAndLoadsTheUser() {
        // The sign-in property gets a new value on each run, before the login screen opens.
        System.setProperty("facebook.stub.user", String.valueOf(System.nanoTime()));
        Activity login = openLogin();
        // The size of mUnhandled is taken before the tap and passed to awaitEvent as its start.
        // Only a UserLoadedEvent arriving after the tap counts, and it must report success.
        int from = mUnhandled.size();
        tap(login, R.id.facebook);
        open(MainActivity.class);
        assertTrue(userService().isLoggedIn());
        assertTrue(awaitEvent(UserLoadedEvent.class, from).isSucces());
    }

    /**
     * A new account is registered and then logged out through the app's bus. The form is tried
     * empty, then with a malformed address, then with the registered one. Only the last closes the
     * screen, with the request-sent toast.
     */
    @Test
    public void forgotPasswordChecksTheEmailAndSendsTheRequest() {
        String email = registerNewUser();
        CylaroApp.getInstance().getBus().post(new LogoutEvent());
        Activity login = openLogin();
        tap(login, R.id.forgot_password);
        Activity password = open(PasswordActivity.class);
        tap(password, R.id.send);
        assertEquals(string(R.string.error_field_required), error(password, R.id.email));
        type(password, R.id.email, "not-an-email");
        tap(password, R.id.send);
        assertEquals(string(R.string.error_invalid_email), error(password, R.id.email));
        type(password, R.id.email, email);
        tap(password, R.id.send);
        await(password::isFinishing);
        assertEquals(string(R.string.password_request_sent), ShadowToast.getTextOfLatestToast());
    }

    /**
     * The session token is kept before logout so the server can be asked about it afterwards.
     * Logging out closes the profile, and a GET of /user with the old token must come to report
     * status 0. A fresh MainActivity launch must then go to the intro again.
     */
    @Test
    public void logoutReturnsToTheIntroAndStaysLoggedOut() {
        registerNewUser();
        String token = userService().getSession().getToken();
        Activity user = openProfile();
        tap(user, R.id.logout);
        assertTrue(user.isFinishing());
        await(() -> call("GET", "/user", null, token).get("status").getAsInt() == 0);
        open(MainActivity.class);
        open(IntroActivity.class);
        // A separate UserService built from the application, apart from the one the app holds,
        // must also see no login.
        assertFalse(new UserService(RuntimeEnvironment.getApplication()).isLoggedIn());
        launch(MainActivity.class, new Intent());
        open(IntroActivity.class);
    }

    /**
     * Each settings row is found by its visible text and must start the activity it names.
     */
    @Test
    public void settingsRowsOpenProfileAndFeedback() {
        registerNewUser();
        Activity more = openSettings();
        clickRow(more, string(R.string.info_profile));
        started(UserActivity.class);
        clickRow(more, string(R.string.info_feedback));
        started(FeedbackActivity.class);
    }

    /**
     * Each link row must start ACTION_VIEW with its expected data string. The friends row starts a
     * chooser around a share intent, whose text is the share string and whose stream is an image.
     */
    @Test
    public void linkRowsOpenWhatTheyName() throws Exception {
        registerNewUser();
        Activity more = openSettings();
        String[][] rows = {
                {string(R.string.info_faq), "http://app.example/faq"},
                {string(R.string.info_facebook), "https://www.facebook.com/exampleapp"},
                {string(R.string.info_rating), "market://details?id=be.cylaro.cylaro"},
                {string(R.string.info_terms), string(R.string.general_link_terms)},
                {string(R.string.info_privacy), string(R.string.general_link_privacy)}};
        for (String[] row : rows) {
            clickRow(more, row[0]);
            Intent intent = nextStarted();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(row[1], intent.getDataString());
        }

        clickRow(more, string(R.string.info_friends));
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(string(R.string.share_cylaro), share.getStringExtra(Intent.EXTRA_TEXT));
        Uri image = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // try-with-resources closes the stream even when an assertion fails. The first two bytes,
        // 0xFF then 0xD8, are the JPEG start-of-image marker.
        try (InputStream in = more.getContentResolver().openInputStream(image)) {
            assertEquals(0xFF, in.read());
            assertEquals(0xD8, in.read());
        }
    }

    /**
     * The profile must show the registered email and a surname inside its layout, and make the
     * block view visible.
     */
    @Test
    public void profileShowsTheUser() {
        String email = registerNewUser();
        Activity user = openProfile();
        awaitShown(user, email);
        assertTrue(shows(user.findViewById(R.id.layout), "Smith"));
        assertEquals(View.VISIBLE, user.findViewById(R.id.block).getVisibility());
    }

    /**
     * The disclaimer's text must be Spanned, or the cast fails. Its first ClickableSpan is invoked
     * directly and must open the privacy link as a view intent.
     */
    @Test
    public void gdprLinkOpensThePrivacyPolicy() {
        registerNewUser();
        TextView disclaimer = openProfile().findViewById(R.id.textViewGdprDisclaimer);
        Spanned text = (Spanned) disclaimer.getText();
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(disclaimer);
        Intent intent = nextStarted();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(string(R.string.general_link_privacy), intent.getDataString());
    }

    /**
     * Saving with both names empty and a cut-off address must flag four fields, including gender,
     * which the test has not filled. Then every field is filled and saved, and the service's user
     * must hold each value.
     */
    @Test
    public void editProfileChecksTheFormAndSavesEveryField() {
        registerNewUser();
        FragmentActivity edit = openProfileEdit();
        type(edit, R.id.firstname, "");
        type(edit, R.id.lastname, "");
        type(edit, R.id.email, "ann@");
        shadowOf(edit).clickMenuItem(R.id.action_save);
        assertEquals(string(R.string.error_invalid_email), error(edit, R.id.email));
        assertEquals(string(R.string.error_field_required), error(edit, R.id.firstname));
        assertEquals(string(R.string.error_field_required), error(edit, R.id.lastname));
        assertEquals(string(R.string.error_field_required), error(edit, R.id.gender));

        String email = "e" + UUID.randomUUID().toString().substring(0, 8) + "@example.com";
        type(edit, R.id.firstname, "Anna");
        type(edit, R.id.lastname, "Jacobs");
        type(edit, R.id.email, email);
        tap(edit, R.id.birthday);
        // idle lets the fragment transaction that shows the picker run before the picker is looked
        // up by its datePicker tag.
        idle();
        DatePickerDialog picker = (DatePickerDialog) ((DialogFragment) edit.getSupportFragmentManager()
                .findFragmentByTag("datePicker")).getDialog();
        // DatePicker months count from 0, so index 0 is January, and the saved birthday's month
        // reads 01.
        picker.updateDate(1990, 0, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        tap(edit, R.id.gender);
        // The gender choices sit in the latest popup window. find returns its ListView, and
        // position 1 is expected to save as FEMALE's API value.
        ListView genders = find(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), ListView.class, v -> true);
        genders.performItemClick(null, 1, 0);
        for (int question : new int[]{R.id.question_reference, R.id.question_comics, R.id.question_store, R.id.country}) {
            tap(edit, question);
            // Each question opens an AlertDialog and item 1 is chosen. reset clears the latest
            // dialog, so the next round's wait cannot succeed on this one.
            await(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
            ShadowAlertDialog.reset();
        }
        // Turns on the French switch, checked below as an enabled fr language.
        edit.findViewById(R.id.switch_fr).performClick();
        shadowOf(edit).clickMenuItem(R.id.action_save);
        await(edit::isFinishing);

        User user = userService().getUser();
        assertEquals(email, user.getEmail());
        assertEquals("Anna", user.getFirstname());
        assertEquals("1990-01-05", user.getBirthday());
        assertEquals(User.Gender.FEMALE.getApiValue(), user.getGender());
        // The reference, comics and store answers only need positive ids. The country must match
        // the title shown on the form.
        assertTrue(user.getReference().getId() > 0 && user.getComics().getId() > 0 && user.getStore().getId() > 0);
        assertEquals(((TextView) edit.findViewById(R.id.country)).getText().toString(), user.getCountry().getTitle());
        assertTrue(user.getLanguages().stream().anyMatch(language -> language.getCode().equals("fr") && language.isEnabled()));
    }

    /**
     * Camera and storage permissions are granted up front. A 2×2 red JPEG written to the cache is
     * the picture that both sources hand back. Rounds 0 and 2 choose dialog entry 0, the gallery,
     * and round 1 chooses entry 1, the camera. Each round must end with the upload toast, and
     * afterwards the service's user must have an avatar.
     */
    @Test
    public void avatarFromThePickerAndTheCameraIsUploaded() throws Exception {
        registerNewUser();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        clickRow(openSettings(), string(R.string.info_profile));
        ActivityController<UserActivity> user = start(UserActivity.class, started(UserActivity.class));
        File jpeg = new File(RuntimeEnvironment.getApplication().getCacheDir(), "avatar.jpg");
        try (FileOutputStream out = new FileOutputStream(jpeg)) {
            Bitmap.createBitmap(new int[]{Color.RED, Color.RED, Color.RED, Color.RED}, 2, 2, Bitmap.Config.ARGB_8888)
                    .compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The third pick is from the gallery again, with the screen rebuilt while the gallery is open.
        for (int item = 0; item < 3; item++) {
            // Reset each round, so the wait below sees this round's toast and not the previous
            // one.
            ShadowToast.reset();
            tap(user.get(), R.id.avatar);
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item % 2);
            Intent picker = shadowOf(user.get()).getNextStartedActivityForResult().intent;
            Intent result = new Intent();
            if (item != 1) {
                // The gallery hands back the picture chosen; the camera writes its photo where told.
                result.setData(Uri.fromFile(jpeg));
            } else {
                Uri output = picker.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
                // The output URI's path must begin with the eight characters /photos/. The copy
                // goes to pictures/ under the files directory, named by the URI's last segment.
                assertEquals("/photos/", output.getPath().substring(0, 8));
                Files.copy(jpeg.toPath(), new File(user.get().getFilesDir(), "pictures/" + output.getLastPathSegment()).toPath());
            }
            if (item == 2) {
                // Recreating before the result is delivered means the pick has to survive a
                // rebuilt activity. receiveResult then goes to the new instance from user.get().
                user.recreate();
            }
            shadowOf(user.get()).receiveResult(picker, Activity.RESULT_OK, result);
            await(() -> string(R.string.avatar_uploaded).equals(ShadowToast.getTextOfLatestToast()));
        }
        await(() -> userService().getUser() != null && userService().getUser().getAvatar() != null);
    }

    /**
     * The birthday is set on the server through the API first. The edit screen is then saved
     * without touching it, and the SaveUserEvent it posts must carry the same day string.
     */
    @Test
    public void anUntouchedBirthdayIsSavedAsItsDay() {
        String email = registerNewUser();
        api("POST", "/user/update", "firstname=Ann&lastname=Smith&email=" + email + "&birthday=1990-01-05&gender=female");
        FragmentActivity edit = openProfileEdit();
        SaveUserEvent save = awaitPosted(SaveUserEvent.class, () -> shadowOf(edit).clickMenuItem(R.id.action_save));
        assertEquals("1990-01-05", save.getUser().getBirthday());
    }

    /**
     * All three empty fields must carry the required error. A three-letter new password is
     * rejected as invalid, and differing new and repeat values put the not-equal error on the new
     * field. After saving, a login with the old password must fail and one with the new password
     * must succeed.
     */
    @Test
    public void changePasswordChecksTheFieldsAndTheNewPasswordWorks() {
        String email = registerNewUser();
        Activity edit = openProfileEdit();
        tap(edit, R.id.change_password);
        Activity change = open(ChangePasswordActivity.class);
        tap(change, R.id.save);
        for (int field : new int[]{R.id.current_password, R.id.new_password, R.id.repeat_password}) {
            assertEquals(string(R.string.error_field_required), error(change, field));
        }
        type(change, R.id.current_password, "secret1");
        type(change, R.id.new_password, "abc");
        type(change, R.id.repeat_password, "abc");
        tap(change, R.id.save);
        assertEquals(string(R.string.error_invalid_password), error(change, R.id.new_password));
        type(change, R.id.new_password, "secret2");
        type(change, R.id.repeat_password, "secret3");
        tap(change, R.id.save);
        assertEquals(string(R.string.error_password_not_equal), error(change, R.id.new_password));
        type(change, R.id.repeat_password, "secret2");
        tap(change, R.id.save);
        await(change::isFinishing);
        assertEquals(string(R.string.password_has_changed), ShadowToast.getTextOfLatestToast());
        assertFalse(request(new LoginUserEvent(email, "secret1"), UserLoggedInEvent.class).isSucces());
        assertTrue(request(new LoginUserEvent(email, "secret2"), UserLoggedInEvent.class).isSucces());
    }

    /**
     * Empty feedback shows a prompt toast and keeps the screen open. With text, the screen
     * finishes and shows the thanks toast.
     */
    @Test
    public void feedbackNeedsTextAndIsSent() {
        registerNewUser();
        Activity more = openSettings();
        clickRow(more, string(R.string.info_feedback));
        Activity feedback = open(FeedbackActivity.class);
        tap(feedback, R.id.send);
        assertEquals(string(R.string.please_provide_feedback), ShadowToast.getTextOfLatestToast());
        type(feedback, R.id.feedback, "Great app");
        tap(feedback, R.id.send);
        await(feedback::isFinishing);
        assertEquals(string(R.string.thanks_for_feedback), ShadowToast.getTextOfLatestToast());
    }

    // ---- the screens as the app opens them ----

    /** Logged out: the app opens the intro, whose start button opens the login screen. */
    private Activity openLogin() {
        launch(MainActivity.class, new Intent());
        tap(open(IntroActivity.class), R.id.start);
        return open(LoginActivity.class);
    }

    /** Logged in: the settings item of the home screen's menu opens the settings screen. */
    private Activity openSettings() {
        Activity main = launch(MainActivity.class, new Intent());
        shadowOf(main).clickMenuItem(R.id.action_settings);
        return open(MoreActivity.class);
    }

    private Activity openProfile() {
        clickRow(openSettings(), string(R.string.info_profile));
        return open(UserActivity.class);
    }

    /**
     * Waits until the service holds the user before choosing the edit item. It reads the intent
     * started for result, checks that it names ProfileEditActivity and launches that intent
     * itself. It returns only once the form shows the user's email, so callers get a filled form.
     */
    private FragmentActivity openProfileEdit() {
        Activity user = openProfile();
        await(() -> userService().getUser() != null);
        shadowOf(user).clickMenuItem(R.id.action_edit);
        Intent intent = shadowOf(user).getNextStartedActivityForResult().intent;
        assertEquals(ProfileEditActivity.class.getName(), intent.getComponent().getClassName());
        FragmentActivity edit = launch(ProfileEditActivity.class, intent);
        awaitShown(edit, userService().getUser().getEmail());
        return edit;
    }

    // ---- helpers ----

    static UserService userService() {
        return CylaroApp.getInstance().getUserService();
    }

    /** Taps the row of a list on the screen that shows the text, scrolling the list to it. */
    private static void clickRow(Activity activity, String text) {
        // Every RecyclerView under the window's decor view is searched in view-tree order, each
        // over all its adapter positions. The first row that shows the text is clicked.
        for (RecyclerView list : lists(activity.getWindow().getDecorView())) {
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
                // A position off screen has no view holder, so the list scrolls to it and idles to
                // lay it out. The lookup can still return null, which is skipped.
                list.scrollToPosition(i);
                idle();
                RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
                if (holder != null && shows(holder.itemView, text)) {
                    View item = holder.itemView.findViewById(R.id.item);
                    // A row may have a child with id item as its clickable part; otherwise the row
                    // view itself is clicked. performClick returns true only when a click listener
                    // ran, so a row without one fails here.
                    assertTrue((item != null ? item : holder.itemView).performClick());
                    // idle lets whatever the click starts run before the caller looks for it.
                    idle();
                    return;
                }
            }
        }
        // Reached only when no list holds a row showing the text.
        fail("no row shows " + text);
    }

    /**
     * Collects RecyclerViews depth first. A RecyclerView's own children are not searched, so lists
     * nested inside its rows are skipped.
     */
    private static List<RecyclerView> lists(View root) {
        List<RecyclerView> found = new ArrayList<>();
        if (root instanceof RecyclerView) {
            found.add((RecyclerView) root);
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(lists(((ViewGroup) root).getChildAt(i)));
            }
        }
        return found;
    }
}
