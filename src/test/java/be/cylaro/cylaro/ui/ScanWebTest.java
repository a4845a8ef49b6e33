/*
 * Covers finding a comic by ISBN, either scanned through ScanActivity or typed into its search
 * field, and opening a web banner's page in WebActivity. Each scanner test goes through
 * openScanner, which registers a user, grants the camera and taps the scan menu item on
 * MainActivity's first tab. Scanned codes are fed straight into handleResult, and the main looper
 * is advanced by hand so delayed work in the scanner runs within the test.
 */
package be.cylaro.cylaro.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import be.cylaro.cylaro.AppTestCase;
import be.cylaro.cylaro.R;

/** Jobs N1, N2 and O1: scanning or typing an ISBN, and a web page inside the app. */
public class ScanWebTest extends AppTestCase {

    @Test
    public void aScannedIsbnOpensThatComicOnceAndAnUnknownOneLeavesTheScannerOn() {
        // The scanner comes from the real menu path, so the camera permission is already granted
        // when it starts.
        ScanActivity scan = openScanner();
        // The same code is handled twice in a row; only one ComicActivity, for id 101, may come of
        // it.
        scan.handleResult(new Result("9789460001017", null, null, BarcodeFormat.EAN_13));
        scan.handleResult(new Result("9789460001017", null, null, BarcodeFormat.EAN_13));
        assertEquals(101, comicOpened());
        // Three seconds of main-looper time pass so any delayed start would already have happened;
        // every intent still queued is then checked not to be a second ComicActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        for (Intent i = nextStartedOrNull(); i != null; i = nextStartedOrNull()) {
            assertNotEquals(ComicActivity.class.getName(), i.getComponent().getClassName());
        }

        // This code opens no comic, so the scanner must stay open rather than finish.
        scan.handleResult(new Result("9780000000002", null, null, BarcodeFormat.EAN_13));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(scan.isFinishing());
        // The scanner may accept a new code only after some delay, so a known code is rescanned
        // every 100 ms of looper time until an intent with comicId 102 starts.
        await(() -> {
            scan.handleResult(new Result("9789460001024", null, null, BarcodeFormat.EAN_13));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent i = nextStartedOrNull();
            return i != null && i.getIntExtra("comicId", 0) == 102;
        });
    }

    @Test
    public void aTypedIsbnOpensThatComic() {
        ScanActivity scan = openScanner();
        EditText search = scan.findViewById(R.id.search_isbn);
        // The empty field is submitted first; comicOpened then reads 102, the id from the typed
        // ISBN.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        search.setText("9789460001024");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(102, comicOpened());
    }

    @Test
    public void aWebBannerShowsItsPageInTheApp() {
        registerNewUser();
        Activity main = launch(MainActivity.class, new Intent());
        ((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(0);
        ViewPager hero = main.findViewById(R.id.hero_pager);
        // The banner pager gets its adapter only after its data loads.
        await(() -> hero.getAdapter() != null);
        // Page 5 is the banner whose title is "Nieuws"; the tap then goes to the pager's first
        // child view.
        hero.setCurrentItem(5);
        awaitShown(main, "Nieuws");
        assertTrue(hero.getChildAt(0).performClick());
        WebActivity web = open(WebActivity.class);
        assertEquals("Nieuws", web.getTitle().toString());
        WebView view = web.findViewById(R.id.webview);
        // The WebView must load the banner's link itself instead of handing it to a browser.
        assertEquals("https://comics.example/nieuws", shadowOf(view).getLastLoadedUrl());
    }

    /** The discover tab's scan item asks for the camera, then opens the scanner. */
    private ScanActivity openScanner() {
        registerNewUser();
        // Granted on the application shadow so the scan item's camera request passes without a
        // dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Activity main = launch(MainActivity.class, new Intent());
        ((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(0);
        idle();
        shadowOf(main).clickMenuItem(R.id.action_scan);
        return open(ScanActivity.class);
    }

    /** The comic screen the app opened next, as the id it was opened with. */
    private static int comicOpened() {
        // A missing comicId extra reads as 0, which fails any positive id check.
        return started(ComicActivity.class).getIntExtra("comicId", 0);
    }
}
