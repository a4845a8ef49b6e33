/*
 * Exercises the copies of a comic in a user's collection: the comic screen's copies tab, the copy
 * screen with its pickers, badges and photos, the photo viewer, and doubles. Results are checked
 * against the comic JSON from ComicTest.storedComic. comicWithCopies registers a user, adds the
 * comic and opens its screen on the copies tab. openRow taps a row, moves the comic screen to the
 * background and starts the copy screen from the captured intent. closeWith saves or deletes, then
 * brings the comic screen back and waits for its detail to reload. The tests therefore run these
 * helpers in that order. The doubles test works only through request events and the raw API.
 */
package be.cylaro.cylaro.ui;

import static be.cylaro.cylaro.ui.ComicTest.confirm;
import static be.cylaro.cylaro.ui.ComicTest.fragment;
import static be.cylaro.cylaro.ui.ComicTest.openComic;
import static be.cylaro.cylaro.ui.ComicTest.row;
import static be.cylaro.cylaro.ui.ComicTest.storedComic;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.media.ExifInterface;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.kbeanie.multipicker.api.entity.ChosenImage;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Calendar;
import java.util.Collections;

import javax.imageio.ImageIO;

import be.cylaro.cylaro.AppTestCase;
import be.cylaro.cylaro.R;
import be.cylaro.cylaro.events.AddComicToCollectionEvent;
import be.cylaro.cylaro.events.SetComicAsDoubleEvent;
import be.cylaro.cylaro.events.UnsetComicAsDoubleEvent;
import be.cylaro.cylaro.events.response.ComicAddedToCollectionEvent;
import be.cylaro.cylaro.events.response.ComicDetailLoadedEvent;
import be.cylaro.cylaro.events.response.ComicSetAsDoubleEvent;
import be.cylaro.cylaro.events.response.ComicUnsetAsDoubleEvent;
import be.cylaro.cylaro.ui.helper.ImageUtil;

/** Jobs F1–F7: my copies of a comic, the copy screen and its photos, doubles. */
public class CopyTest extends AppTestCase {

    /** Logged in with the comic in the collection, its screen open on the copies tab. */
    private ActivityController<ComicActivity> comicWithCopies(int comicId, String title) {
        // A fresh user per test, and the comic is added so that its copies tab has exactly one
        // copy, shown as "1 copy".
        registerNewUser();
        request(new AddComicToCollectionEvent(comicId), ComicAddedToCollectionEvent.class);
        ActivityController<ComicActivity> comic = openComic(comicId, title);
        // Waits for the "1 copy" label before switching tabs, so the row reads that follow see
        // loaded data.
        awaitDrawn(comic.get(), "1 copy");
        ((ViewPager) comic.get().findViewById(R.id.view_pager)).setCurrentItem(ComicFragment.TAB_MY_COPIES);
        return comic;
    }

    /** Taps the copies tab's row; the copy screen opens over the comic. */
    private CopyActivity openRow(ActivityController<ComicActivity> comic, int position) {
        // Rows are positional. In the add test, position 1 is past the single copy, and saving
        // that screen gives the comic a second copy.
        row(fragment(comic.get(), ComicMyCopiesFragment.class), R.id.copies_list, position).performClick();
        Intent intent = started(CopyActivity.class);
        // The comic screen is paused and stopped as it would be under the copy screen; closeWith
        // later restarts it.
        comic.pause().stop();
        return start(CopyActivity.class, intent).get();
    }

    /** Saves or deletes through the menu; the screen closes and the comic comes back. */
    private void closeWith(CopyActivity copy, int menuItem, ActivityController<ComicActivity> comic) {
        // Only delete asks for confirmation, so only that path answers the are-you-sure dialog.
        shadowOf(copy).clickMenuItem(menuItem);
        if (menuItem == R.id.action_delete) {
            confirm(copy.getString(R.string.are_you_sure));
        }
        // The copy screen must finish before the comic screen is restarted.
        await(copy::isFinishing);
        // The restart runs inside awaitPosted, so the ComicDetailLoadedEvent from the reload is
        // awaited and the tab reflects the saved change afterwards.
        awaitPosted(ComicDetailLoadedEvent.class, () -> comic.restart().start().resume());
    }

    /** Taps a field whose list opens (at once or once loaded) and picks the item. */
    private static void choose(View field, int index) {
        // Keeps the dialog that was latest before the tap, so the wait can tell a newly opened
        // list apart from an older dialog when the list opens only after loading.
        Dialog before = ShadowDialog.getLatestDialog();
        tap(field);
        await(() -> ShadowDialog.getLatestDialog() != before);
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(index);
    }

    /**
     * The stored copies array, in the same order as the rows of the copies tab.
     */
    private static JsonArray copies(int comicId) {
        return storedComic(comicId).getAsJsonArray("copies");
    }

    @Test
    public void myCopiesListAndAddOneWithEveryField() {
        ActivityController<ComicActivity> comic = comicWithCopies(101, "De verloren kaart");
        ComicMyCopiesFragment tab = fragment(comic.get(), ComicMyCopiesFragment.class);
        // Row 0 is the copy created when the comic was added: a softcover with an add-info prompt.
        assertTrue(shows(row(tab, R.id.copies_list, 0), "Softcover"));
        assertTrue(shows(row(tab, R.id.copies_list, 0), comic.get().getString(R.string.add_info)));

        CopyActivity copy = openRow(comic, 1);
        // Cover index 1 and state index 2 are stored as Hardcover and Gebruikt, as the assertions
        // below check.
        choose(copy.findViewById(R.id.cover_type), 1);
        // The index is computed from the current year so that the stored year is 2001 whenever the
        // test runs.
        choose(copy.findViewById(R.id.year), Calendar.getInstance().get(Calendar.YEAR) - 2001);
        choose(copy.findViewById(R.id.state), 2);
        ((EditText) copy.findViewById(R.id.price)).setText("12.50");
        ((EditText) copy.findViewById(R.id.isbn)).setText("9789460001017");
        ((EditText) copy.findViewById(R.id.notes)).setText("Met opdracht");
        // Each badge tap turns on one flag; all three must be stored as 1.
        tap(copy.findViewById(R.id.badge_first_edition));
        tap(copy.findViewById(R.id.badge_signed));
        tap(copy.findViewById(R.id.badge_luxe));
        closeWith(copy, R.id.action_save, comic);

        // The count label reaching two copies shows the comic screen reloaded after the save.
        awaitDrawn(comic.get(), "2 copies");
        // The new copy is second in the stored array, after the original one.
        JsonObject added = copies(101).get(1).getAsJsonObject();
        assertEquals("Hardcover", added.getAsJsonObject("cover").get("title").getAsString());
        assertEquals("Gebruikt", added.getAsJsonObject("state").get("title").getAsString());
        assertEquals("2001", added.get("year").getAsString());
        assertEquals("12.50", added.get("price").getAsString());
        assertEquals("9789460001017", added.get("isbn").getAsString());
        assertEquals("Met opdracht", added.get("notes").getAsString());
        for (String flag : new String[]{"first_edition", "signed", "luxe"}) {
            assertEquals(flag, 1, added.get(flag).getAsInt());
        }
        // The new row's label combines cover and year.
        awaitDrawn(comic.get(), "Hardcover (2001)");
    }

    @Test
    public void editThenDeleteACopy() {
        ActivityController<ComicActivity> comic = comicWithCopies(102, "Het eiland zonder naam");
        CopyActivity copy = openRow(comic, 0);
        // The existing copy opens with its cover type filled in.
        assertEquals("Softcover", ((EditText) copy.findViewById(R.id.cover_type)).getText().toString());
        ((EditText) copy.findViewById(R.id.notes)).setText("Rug beschadigd");
        closeWith(copy, R.id.action_save, comic);
        assertEquals("Rug beschadigd", copies(102).get(0).getAsJsonObject().get("notes").getAsString());

        // Reopens the same row and deletes it through the confirmed menu item, leaving no copies.
        closeWith(openRow(comic, 0), R.id.action_delete, comic);
        assertEquals(0, copies(102).size());
    }

    @Test
    public void addThreePhotosThenViewAndRemoveOne() throws IOException {
        ActivityController<ComicActivity> comic = comicWithCopies(103, "De toren van zand");
        // An 8×8 RGB JPEG written to a temp file is the image chosen for each of the three photo
        // slots.
        File jpeg = File.createTempFile("photo", ".jpg");
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", jpeg);

        CopyActivity copy = openRow(comic, 0);
        CopyFragment screen = fragment(copy, CopyFragment.class);
        for (int view : new int[]{R.id.photo_front, R.id.photo_center, R.id.photo_back}) {
            // Each slot must start a GET_CONTENT picker. The pick result is then delivered
            // straight to the fragment's onImagesChosen with the file path.
            tap(copy.findViewById(view));
            assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(copy).getNextStartedActivity().getAction());
            ChosenImage image = new ChosenImage();
            image.setOriginalPath(jpeg.getPath());
            screen.onImagesChosen(Collections.singletonList(image));
        }
        closeWith(copy, R.id.action_save, comic);
        JsonArray images = copies(103).get(0).getAsJsonObject().getAsJsonArray("images");
        // All three photos are stored, and the first one's xlarge URL must serve non-empty
        // content.
        assertEquals(3, images.size());
        try (InputStream in = new URL(images.get(0).getAsJsonObject().get("xlarge").getAsString()).openStream()) {
            assertTrue(in.readAllBytes().length > 0);
        }

        copy = openRow(comic, 0);
        // Tapping the centre photo starts CopyImageActivity. Its remove item finishes it, and its
        // result is handed back to the copy screen through receiveResult.
        tap(copy.findViewById(R.id.photo_center));
        Intent view = started(CopyImageActivity.class);
        Activity image = start(CopyImageActivity.class, view).get();
        shadowOf(image).clickMenuItem(R.id.action_remove_image);
        assertTrue(image.isFinishing());
        shadowOf(copy).receiveResult(view, shadowOf(image).getResultCode(), shadowOf(image).getResultIntent());
        // The removal reaches the backend asynchronously, so this waits for two images. None of
        // them may have type 2, the type the removed centre photo is expected to carry.
        await(() -> copies(103).get(0).getAsJsonObject().getAsJsonArray("images").size() == 2);
        for (JsonElement left : copies(103).get(0).getAsJsonObject().getAsJsonArray("images")) {
            assertTrue(left.getAsJsonObject().get("type").getAsInt() != 2);
        }
    }

    @Test
    public void anUprightPhotoIsNotTurned() throws IOException {
        File jpeg = File.createTempFile("photo", ".jpg");
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", jpeg);
        // The photo's EXIF orientation is set to normal, so no rotation is expected and the
        // returned orientation must be 0.
        ExifInterface exif = new ExifInterface(jpeg.getPath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_NORMAL));
        exif.saveAttributes();
        assertEquals(0, ImageUtil.getCameraPhotoOrientation(RuntimeEnvironment.getApplication(), Uri.fromFile(jpeg), jpeg.getPath()));
    }

    @Test
    public void setAndClearDoubles() {
        registerNewUser();
        request(new AddComicToCollectionEvent(111), ComicAddedToCollectionEvent.class);
        // Marks comic 111 as a double, then reads the doubles list straight from the API and
        // expects it first.
        assertTrue(request(new SetComicAsDoubleEvent(111, 2), ComicSetAsDoubleEvent.class).isSucces());
        assertEquals(111, api("GET", "/collection/comics/double", null).getAsJsonArray("comics").get(0).getAsJsonObject().get("id").getAsInt());
        // Clearing it must leave the doubles list empty.
        assertTrue(request(new UnsetComicAsDoubleEvent(111), ComicUnsetAsDoubleEvent.class).isSucces());
        assertEquals(0, api("GET", "/collection/comics/double", null).getAsJsonArray("comics").size());
    }
}
