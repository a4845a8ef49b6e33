/*
 * Robolectric tests for the collection overview, the collection lists, the series screens and
 * comic hiding; every test begins with registerNewUser() and seeds its data through api calls.
 * own() adds comics by id, and further POST and PUT calls mark comics lent, double, read, rated or
 * reviewed. Each test opens activities and waits until the expected text shows, then checks both
 * the views and the server state it reads back with GET calls. ids() and hidden() flatten JSON
 * arrays into compact strings such as "[101]" for comparison, while row(), stat(), seriesTab() and
 * comicsTab() locate views inside RecyclerViews and pager fragments. Tests that shrink the backend
 * page size set it back to 20 in a finally block, so later tests get the default.
 */
package be.cylaro.cylaro.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import be.cylaro.cylaro.AppTestCase;
import be.cylaro.cylaro.CylaroApp;
import be.cylaro.cylaro.R;
import be.cylaro.cylaro.events.FilterSeriesEvent;
import be.cylaro.cylaro.model.Serie;
import be.cylaro.cylaro.ui.helper.UiHelper;

/** My collection, my series, a series and hiding comics (jobs C1–C7, D1–D4, H1–H2). */
public class CollectionTest extends AppTestCase {

    // ---- C1 / C2 ----

    @Test
    public void overviewShowsStartWhenEmptyThenCompletionStatsAndRows() {
        registerNewUser();
        // With nothing owned yet, the overview shows the start view, and clicking it must launch
        // AddSerieActivity.
        MainActivity empty = open(MainActivity.class, new Intent());
        View start = empty.findViewById(R.id.start);
        await(start::isShown);
        start.performClick();
        started(AddSerieActivity.class);

        // Comics 101 and 102 belong to series 10 and 111 to series 11, so comics from both series
        // are owned and exactly one of them is lent.
        own(101, 102, 111);
        api("POST", "/lent/101", "lentTo=Piet");
        MainActivity main = open(MainActivity.class, new Intent());
        // Missing: 103 of series 10, 112 and 113 of series 11; 3 owned of 6.
        awaitShown(main, "50% complete");
        assertTrue(shows(main.findViewById(R.id.my_series_count), "3"));
        assertTrue(shows(main.findViewById(R.id.missing_collection), "De toren van zand"));
        assertTrue(shows(main.findViewById(R.id.lent_collection), "Piet"));
        // No comic was marked double, so the double section stays hidden.
        assertFalse(main.findViewById(R.id.double_collection).isShown());
        assertTrue(shows(stat(main, 13), "00002"));
        View missingRow = stat(main, 0);
        // Counts are zero-padded to five digits: the three missing comics (103, 112, 113) read as
        // 00003.
        assertTrue(shows(missingRow, "Missing comics") && shows(missingRow, "00003"));

        missingRow.performClick();
        Intent list = started(ComicsActivity.class);
        // The missing row opens the comics list with collection id 1, and the lent section's more
        // button opens it with id 5.
        assertEquals(1, list.getIntExtra("collectionId", 0));
        assertEquals("Missing comics", list.getStringExtra("title"));
        main.findViewById(R.id.lent_collection).findViewById(R.id.more).performClick();
        assertEquals(5, started(ComicsActivity.class).getIntExtra("collectionId", 0));
    }

    @Test
    public void eachCollectionListLoadsItsComicsPageByPage() {
        registerNewUser();
        own(101, 102, 103, 111, 112, 121);
        api("POST", "/lent/101", "lentTo=Piet");
        api("POST", "/double/102", "amount=2");
        api("PUT", "/read/102", null);
        api("POST", "/rating/111", "rating=5");
        api("POST", "/review/112", "review=Spannend");
        // Each call sets up a different state, so that every one of the twelve collection lists
        // has at least one comic to show.
        api("POST", "/copy/101", "coverId=1&luxe=1&signature=1&first_edition=1&notes=Mooi");
        MainActivity main = open(MainActivity.class, new Intent());
        String[] shown = {"Schat van karton", "Het laatste kompas", "De verloren kaart", "Het eiland zonder naam",
                "Lent to Piet", "De toren van zand", "Nat pak", "De verloren kaart", "De verloren kaart", "De verloren kaart",
                "De verloren kaart", "Storm in een glas"};
        // With two comics per page, the six owned comics need three requests, which exercises
        // paging in every list.
        backend().setPageSize(2);
        try {
            // shown[id - 1] holds the text expected in the list for collection id, so id 1 expects
            // "Schat van karton".
            for (int id = 1; id <= 12; id++) {
                UiHelper.startActivityForCollectionId(main, id);
                ComicsActivity list = open(ComicsActivity.class);
                assertEquals(UiHelper.getTitleForCollectionId(main, id), list.getTitle().toString());
                // My comics fill three pages of two; the list asks for the next page as it nears its end.
                awaitShown(list, shown[id - 1]);
                if (id == 3) {
                    RecyclerView rows = list.findViewById(R.id.comics_list);
                    // A count of 6 proves that pages 2 and 3 were both fetched after the first
                    // page of two.
                    await(() -> rows.getAdapter().getItemCount() == 6);
                }
            }
        } finally {
            // Restored even when an assertion fails, so the smaller page size cannot leak into
            // other tests.
            backend().setPageSize(20);
        }
    }

    // ---- C3 / C4 / C5 ----

    @Test
    public void mySeriesShowsAllCompleteAndIncompleteTabs() {
        registerNewUser();
        own(101);
        // Adds every comic of series 11, which makes Kapitein Kraak 3/3 complete, while owning
        // only 101 leaves De Ontdekkers at 1/3.
        api("PUT", "/collection/serie/comics/11", null);
        MainActivity main = open(MainActivity.class, new Intent());
        awaitShown(main, "% complete");
        main.findViewById(R.id.my_series_button).performClick();
        MySeriesActivity series = open(MySeriesActivity.class);
        await(() -> shows(seriesTab(series, Serie.ListType.All), "De Ontdekkers")
                && shows(seriesTab(series, Serie.ListType.All), "Kapitein Kraak"));
        await(() -> shows(seriesTab(series, Serie.ListType.Complete), "3/3"));
        assertFalse(shows(seriesTab(series, Serie.ListType.Complete), "De Ontdekkers"));
        await(() -> shows(seriesTab(series, Serie.ListType.Incomplete), "1/3"));
        // Opened from the button, the pager starts on its first tab.
        assertEquals(0, ((ViewPager) series.findViewById(R.id.view_pager)).getCurrentItem());

        // The overview's stat row 13 opens my series directly on pager page 2.
        stat(main, 13).performClick();
        assertEquals(2, ((ViewPager) open(MySeriesActivity.class).findViewById(R.id.view_pager)).getCurrentItem());
    }

    @Test
    public void mySeriesFilterByTitleAndClear() {
        registerNewUser();
        own(101, 111);
        MySeriesActivity series = open(MySeriesActivity.class, new Intent());
        RecyclerView all = seriesTab(series, Serie.ListType.All);
        await(() -> shows(all, "Kapitein Kraak"));
        shadowOf(series).clickMenuItem(R.id.action_search);
        assertTrue(series.findViewById(R.id.layout_search).isShown());
        ((EditText) series.findViewById(R.id.input_search)).setText("KAPI");
        idle();
        assertTrue(shows(all, "Kapitein Kraak"));
        assertFalse(shows(all, "De Ontdekkers"));
        // The first close click only clears the query and brings back all series; the search bar
        // stays open until the second click.
        series.findViewById(R.id.button_closeSearch).performClick();
        idle();
        assertTrue(shows(all, "De Ontdekkers"));
        series.findViewById(R.id.button_closeSearch).performClick();
        assertFalse(series.findViewById(R.id.layout_search).isShown());
    }

    @Test
    public void removeSeriesAfterConfirm() {
        registerNewUser();
        own(101, 111);
        MySeriesActivity series = open(MySeriesActivity.class, new Intent());
        RecyclerView all = seriesTab(series, Serie.ListType.All);
        await(() -> shows(all, "Kapitein Kraak"));
        idle();
        // Remove mode is switched on from the menu, and only then do rows show their remove
        // button.
        shadowOf(series).clickMenuItem(R.id.action_remove_series);
        idle();
        View remove = row(all, "Kapitein Kraak").findViewById(R.id.remove);
        assertTrue(remove.isShown());
        remove.performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(confirm.isShowing());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> !shows(all, "Kapitein Kraak"));
        assertTrue(shows(all, "De Ontdekkers"));
        // Removing series 11 also drops its owned comic 111, leaving series 10 and comic 101.
        assertEquals("[10]", ids(api("GET", "/collection/series", null), "series"));
        assertEquals("[101]", ids(api("GET", "/collection/comics?p=1", null), "comics"));
    }

    @Test
    public void removeModeReachesTheTabsShownAfterARecreation() {
        registerNewUser();
        own(101);
        ActivityController<MySeriesActivity> controller = start(MySeriesActivity.class, new Intent());
        // The activity is recreated before remove mode is entered, so the mode must reach
        // fragments that the fragment manager restored.
        MySeriesActivity series = controller.recreate().get();
        RecyclerView all = seriesTab(series, Serie.ListType.All);
        await(() -> shows(all, "De Ontdekkers"));
        shadowOf(series).clickMenuItem(R.id.action_remove_series);
        idle();
        assertTrue(row(all, "De Ontdekkers").findViewById(R.id.remove).isShown());
    }

    // ---- C6 / C7 ----

    @Test
    public void findSeriesAndToggleItInMyCollection() {
        registerNewUser();
        MySeriesActivity mine = open(MySeriesActivity.class, new Intent());
        mine.findViewById(R.id.add_serie_button).performClick();
        AddSerieActivity add = open(AddSerieActivity.class);
        EditText search = add.findViewById(R.id.search);
        search.setText("orion");
        // The lower-case query finds "Station Orion", so the search ignores case as well.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView results = add.findViewById(R.id.my_series_list);
        View toggle = row(results, "Station Orion").findViewById(R.id.in_collection);
        assertFalse(shows(results, "Kapitein Kraak"));

        toggle.performClick();
        // The toggle shows as selected at once, while the series list on the server is polled
        // until it holds 12.
        assertTrue(toggle.isSelected());
        await(() -> ids(api("GET", "/collection/series", null), "series").equals("[12]"));
        toggle.performClick();
        assertFalse(toggle.isSelected());
        await(() -> ids(api("GET", "/collection/series", null), "series").equals("[]"));
    }

    @Test
    public void addComicFromRowThenRemoveAfterConfirm() {
        registerNewUser();
        MainActivity main = open(MainActivity.class, new Intent());
        SerieActivity.openSerie(main, 11, "Kapitein Kraak", false, true);
        SerieActivity serie = open(SerieActivity.class);
        RecyclerView rows = comicsTab(serie, 0);
        View row = row(rows, "Storm in een glas");
        // A click on the row itself adds the comic without asking; only removal through the
        // in_collection button asks for confirmation.
        row.performClick();
        await(() -> ids(api("GET", "/collection/comics?p=1", null), "comics").equals("[112]"));
        await(() -> row(rows, "Storm in een glas").findViewById(R.id.in_collection).isSelected());

        row(rows, "Storm in een glas").findViewById(R.id.in_collection).performClick();
        // This confirmation is an AppCompat dialog, so it is taken from ShadowDialog rather than
        // ShadowAlertDialog.
        androidx.appcompat.app.AlertDialog confirm = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> ids(api("GET", "/collection/comics?p=1", null), "comics").equals("[]"));
        // Lets the row rebind after the removal before its state is read.
        idle();
        assertFalse(row(rows, "Storm in een glas").findViewById(R.id.in_collection).isSelected());
    }

    @Test
    public void seriesFilterAndItsClearingKeepEveryLoadedPage() {
        registerNewUser();
        AddSerieActivity add = open(AddSerieActivity.class, new Intent());
        RecyclerView results = add.findViewById(R.id.my_series_list);
        // The "a" filter is set before the search and still applies to every page loaded later. Of
        // De Ontdekkers, Kapitein Kraak and Station Orion, only the two containing an "a" stay,
        // giving 2; an empty filter brings back all 3.
        CylaroApp.getInstance().getBus().post(new FilterSeriesEvent("a"));
        backend().setPageSize(2);
        try {
            EditText search = add.findViewById(R.id.search);
            search.setText("n");
            search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            // Page 1 holds De Ontdekkers and Kapitein Kraak, page 2 Station Orion; the list asks for page 2 itself.
            await(() -> shows(results, "Station Orion"));
        } finally {
            backend().setPageSize(20);
        }
        assertEquals(2, results.getAdapter().getItemCount());
        CylaroApp.getInstance().getBus().post(new FilterSeriesEvent(""));
        assertEquals(3, results.getAdapter().getItemCount());
    }

    // ---- D1–D4 ----

    @Test
    public void seriesOpensGreenWithThreeTabsFromMySeriesAndBlueFromSearch() {
        registerNewUser();
        own(101);
        MySeriesActivity mine = open(MySeriesActivity.class, new Intent());
        row(seriesTab(mine, Serie.ListType.All), "De Ontdekkers").performClick();
        SerieActivity green = open(SerieActivity.class);
        // Opened from my series, the screen uses the green theme and three tabs: the whole series
        // (4), the owned comic 101 (1) and the missing comics (3).
        assertEquals(R.color.green, primaryColor(green));
        await(() -> comicsTab(green, 0).getAdapter().getItemCount() == 4);
        assertEquals(1, comicsTab(green, 1).getAdapter().getItemCount());
        assertTrue(shows(comicsTab(green, 1), "De verloren kaart"));
        assertEquals(3, comicsTab(green, 2).getAdapter().getItemCount());
        assertTrue(green.findViewById(R.id.sliding_tabs).isShown());
        assertNotNull(shadowOf(green).getOptionsMenu().findItem(R.id.action_hide_comic));

        mine.findViewById(R.id.add_serie_button).performClick();
        AddSerieActivity add = open(AddSerieActivity.class);
        EditText search = add.findViewById(R.id.search);
        search.setText("kraak");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        row(add.findViewById(R.id.my_series_list), "Kapitein Kraak").performClick();
        SerieActivity blue = open(SerieActivity.class);
        assertEquals(R.color.blue, primaryColor(blue));
        await(() -> comicsTab(blue, 0).getAdapter().getItemCount() == 3);
        // Opened from search results, the screen is blue and has a single pager page with its tab
        // strip hidden.
        assertEquals(1, ((ViewPager) blue.findViewById(R.id.view_pager)).getAdapter().getCount());
        assertFalse(blue.findViewById(R.id.sliding_tabs).isShown());
        assertNotNull(shadowOf(blue).getOptionsMenu().findItem(R.id.action_add_all_comics));
    }

    @Test
    public void seriesTabsFillAgainWhenTheScreenIsRecreated() {
        registerNewUser();
        own(101);
        SerieActivity.openSerie(open(MainActivity.class, new Intent()), 10, "De Ontdekkers", true, true);
        ActivityController<SerieActivity> serie = start(SerieActivity.class, started(SerieActivity.class));
        await(() -> comicsTab(serie.get(), 0).getAdapter().getItemCount() == 4);
        // After recreation, both the whole and the missing tab must fill again with the same
        // counts.
        serie.recreate();
        await(() -> comicsTab(serie.get(), 0).getAdapter().getItemCount() == 4 && comicsTab(serie.get(), 2).getAdapter().getItemCount() == 3);
        assertTrue(shows(serie.get().findViewById(R.id.view_pager), "De verloren kaart"));
    }

    @Test
    public void addWholeSeriesToWishlistThenToMyCollection() {
        registerNewUser();
        MainActivity main = open(MainActivity.class, new Intent());
        SerieActivity.openSerie(main, 11, "Kapitein Kraak", false, true);
        SerieActivity serie = open(SerieActivity.class);
        awaitShown(serie, "Schat van karton");
        idle();

        shadowOf(serie).clickMenuItem(R.id.action_add_all_to_wishlist);
        await(() -> "The comics were added to your wishlist.".equals(ShadowToast.getTextOfLatestToast()));
        // All three comics of series 11 end up on the wishlist in id order.
        assertEquals("[111,112,113]", ids(api("GET", "/wishlist", null), "comics"));

        shadowOf(serie).clickMenuItem(R.id.action_add_all_comics);
        await(() -> ids(api("GET", "/collection/comics?p=1", null), "comics").equals("[111,112,113]"));
        // Adding the whole series to the collection also takes its comics off the wishlist.
        assertEquals("[]", ids(api("GET", "/wishlist", null), "comics"));
        RecyclerView rows = comicsTab(serie, 0);
        await(() -> row(rows, "Nat pak").findViewById(R.id.in_collection).isSelected());
    }

    @Test
    public void markWholeSeriesRead() {
        registerNewUser();
        own(111, 112);
        MainActivity main = open(MainActivity.class, new Intent());
        SerieActivity.openSerie(main, 11, "Kapitein Kraak", true, true);
        SerieActivity serie = open(SerieActivity.class);
        awaitShown(serie, "Nat pak");
        idle();
        shadowOf(serie).clickMenuItem(R.id.action_set_all_comics_as_read);
        await(() -> "All comics were marked as read.".equals(ShadowToast.getTextOfLatestToast()));
        // Only 111 and 112 are owned, and after the menu action neither is left in the unread
        // list.
        assertEquals("[]", ids(api("GET", "/collection/comics/unread?p=1", null), "comics"));
    }

    // ---- H1 / H2 ----

    @Test
    public void hideAndUnhideComicsOfASeries() throws Exception {
        registerNewUser();
        own(101);
        MainActivity main = open(MainActivity.class, new Intent());
        SerieActivity.openSerie(main, 10, "De Ontdekkers", true, true);
        SerieActivity serie = open(SerieActivity.class);
        await(() -> comicsTab(serie, 2).getAdapter().getItemCount() == 3);
        idle();
        shadowOf(serie).clickMenuItem(R.id.action_hide_comic);
        HideComicsActivity hide = open(HideComicsActivity.class);
        RecyclerView rows = hide.findViewById(R.id.comics_list);
        // Waits until the hide screen has drawn its rows before refreshing.
        row(rows, "Het eiland zonder naam");
        HideComicsFragment list = ComicTest.fragment(hide, HideComicsFragment.class);
        // A pull to refresh reloads the list, which then holds all 4 comics of the series.
        DiscoverTest.pull(list.mSwipeRefreshLayout);
        await(() -> !list.mSwipeRefreshLayout.isRefreshing());
        assertEquals(4, rows.getAdapter().getItemCount());
        row(rows, "Het eiland zonder naam").findViewById(R.id.hide_toggle).performClick();
        await(() -> hidden(api("GET", "/collection/series/10", null)).equals("[102]"));

        // Reopens the series with the same intent, so the tabs load again and reflect the hidden
        // comic.
        SerieActivity again = open(SerieActivity.class, serie.getIntent());
        // The hidden comic 102 no longer counts as missing (3 becomes 2), and the whole tab labels
        // it "Hidden".
        await(() -> comicsTab(again, 2).getAdapter().getItemCount() == 2);
        assertFalse(shows(comicsTab(again, 2), "Het eiland zonder naam"));
        assertTrue(shows(comicsTab(again, 0), "Hidden"));

        // The hide screen is still in place, so the same toggle unhides the comic.
        row(rows, "Het eiland zonder naam").findViewById(R.id.hide_toggle).performClick();
        await(() -> hidden(api("GET", "/collection/series/10", null)).equals("[]"));
    }

    @Test
    public void hideAndUnhideAmongAllMissingComics() {
        registerNewUser();
        own(101, 111);
        MainActivity main = open(MainActivity.class, new Intent());
        UiHelper.startActivityForCollectionId(main, 1);
        ComicsActivity missing = open(ComicsActivity.class);
        awaitShown(missing, "Storm in een glas");
        idle();
        // The missing list opens the hide screen for all missing comics, not just one series.
        shadowOf(missing).clickMenuItem(R.id.action_hide_comic);
        HideComicsActivity hide = open(HideComicsActivity.class);
        RecyclerView rows = hide.findViewById(R.id.comics_list);
        // Here a click on the row itself toggles hiding.
        row(rows, "Storm in een glas").performClick();
        await(() -> hidden(api("GET", "/collection/comics/missing?p=1", null)).equals("[112]"));
        // With 101 and 111 owned, 102, 103, 112 and 113 are missing (4); hiding 112 leaves a total
        // of 3.
        assertEquals(3, api("GET", "/collection", null).getAsJsonObject("missingComicsInCollection").get("total").getAsInt());

        row(rows, "Storm in een glas").performClick();
        await(() -> hidden(api("GET", "/collection/comics/missing?p=1", null)).equals("[]"));
    }

    // ---- helpers ----

    private static void own(int... comicIds) {
        // Adds each id to the collection in the order given, one request per comic.
        for (int id : comicIds) {
            api("PUT", "/collection/comics/" + id, null);
        }
    }

    private static String ids(JsonObject list, String key) {
        List<Integer> ids = new ArrayList<>();
        for (JsonElement e : list.getAsJsonArray(key)) {
            ids.add(e.getAsJsonObject().get("id").getAsInt());
        }
        // List.toString gives "[101, 102]", and removing the spaces yields the "[101,102]" form
        // that the assertions compare against.
        return ids.toString().replace(" ", "");
    }

    private static String hidden(JsonObject collection) {
        List<Integer> ids = new ArrayList<>();
        for (JsonElement e : collection.getAsJsonArray("comics")) {
            JsonObject comic = e.getAsJsonObject();
            // A comic without a "hidden" field counts as not hidden; only a value of 1 counts as
            // hidden.
            if (comic.has("hidden") && comic.get("hidden").getAsInt() == 1) {
                ids.add(comic.get("id").getAsInt());
            }
        }
        return ids.toString().replace(" ", "");
    }

    /** The row of the list that shows the text, once it shows. */
    private static View row(RecyclerView list, String text) {
        View[] found = new View[1];
        await(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                // Children with NO_POSITION are not bound to an adapter item, for example while
                // they are being removed, so they are skipped. The first bound child showing the
                // text wins.
                if (shows(list.getChildAt(i), text) && list.getChildAdapterPosition(list.getChildAt(i)) != RecyclerView.NO_POSITION) {
                    found[0] = list.getChildAt(i);
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** The stat row at the position, scrolled into view. */
    private static View stat(MainActivity main, int position) {
        RecyclerView stats = main.findViewById(R.id.stats_list);
        // Waits until all 14 stat rows exist, then scrolls, because RecyclerView only creates
        // holders for positions that are laid out.
        await(() -> stats.getAdapter().getItemCount() == 14);
        stats.scrollToPosition(position);
        await(() -> stats.findViewHolderForAdapterPosition(position) != null);
        return stats.findViewHolderForAdapterPosition(position).itemView;
    }

    private static RecyclerView seriesTab(MySeriesActivity activity, Serie.ListType type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Each series tab is told apart by its seriesListType argument, and requireView()
            // needs that tab's view to exist already.
            if (f instanceof SeriesFragment && type == f.requireArguments().getSerializable("seriesListType")) {
                return f.requireView().findViewById(R.id.my_series_list);
            }
        }
        // Fails the test when no tab has the requested list type.
        throw new AssertionError("no tab " + type);
    }

    /** The comics list of a series page: 0 whole, 1 mine, 2 missing. */
    private static RecyclerView comicsTab(SerieActivity activity, int page) {
        ViewPager pager = activity.findViewById(R.id.view_pager);
        // Relies on getItem returning a fragment whose view is created; requireView() throws
        // otherwise.
        return ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(page).requireView().findViewById(R.id.comics_list);
    }

    private static int primaryColor(Activity activity) {
        TypedValue value = new TypedValue();
        // Resolves colorPrimary from the activity's theme and maps it back to R.color.green or
        // R.color.blue, or to 0 when it matches neither.
        activity.getTheme().resolveAttribute(R.attr.colorPrimary, value, true);
        return value.data == ContextCompat.getColor(activity, R.color.green) ? R.color.green
                : value.data == ContextCompat.getColor(activity, R.color.blue) ? R.color.blue : 0;
    }
}
