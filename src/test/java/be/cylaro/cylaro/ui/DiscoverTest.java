/*
 * Covers discovery: the discover tab's hero banners and rows, pages and collections by id, banner
 * navigation, search with paging, author and publisher lists, the fixed lists for ids 15 to 17,
 * and the full-screen cover. A @Before registers a user, so every test runs logged in. Many tests
 * read package-level fields such as mFragmentPage, mHeroPager and mSearchView directly. rows
 * counts the collection rows of a page. pull fires a swipe-to-refresh without a gesture.
 */
package be.cylaro.cylaro.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.util.Set;
import java.util.function.BooleanSupplier;

import be.cylaro.cylaro.AppTestCase;
import be.cylaro.cylaro.R;
import be.cylaro.cylaro.ui.helper.UiHelper;
import be.cylaro.cylaro.ui.widget.CollectionScroller;

/** Jobs B1–B8: discover, pages, curated collections, banners, search and lists. */
public class DiscoverTest extends AppTestCase {

    @Before
    public void logIn() {
        // Each test gets a newly registered, logged-in user.
        registerNewUser();
    }

    /**
     * Counts only CollectionScroller children, so any other view in the page layout is ignored.
     * For example, three scrollers among other children give 3.
     */
    private static int rows(PageFragment page) {
        int rows = 0;
        for (int i = 0; i < page.mPageLayout.getChildCount(); i++) {
            rows += page.mPageLayout.getChildAt(i) instanceof CollectionScroller ? 1 : 0;
        }
        return rows;
    }

    /**
     * SwipeRefreshLayout keeps its listener in the private mListener field, so it is read by
     * reflection and called directly. setRefreshing(true) first puts the layout in the state a
     * real pull would, which lets callers wait for it to turn false.
     */
    static void pull(SwipeRefreshLayout layout) throws Exception {
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    @Test
    public void discoverTabShowsHeroAndRowsAndRefreshes() throws Exception {
        // Snapshot of the live threads before the screen starts, so a flip-timer thread can be
        // told apart from any Timer- thread that already existed.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        ActivityController<MainActivity> controller = start(MainActivity.class, new Intent());
        MainActivity main = controller.get();
        PageFragment page = main.mFragmentPage;
        await(() -> page.mHeroLayout.getVisibility() == View.VISIBLE);
        // Six hero banners, and the label shows the first one's text.
        assertEquals(6, page.mHeroPager.getAdapter().getCount());
        assertEquals("Nieuw: De toren van zand", page.mHeroLabel.getText().toString());
        View root = page.getView();
        await(() -> shows(root, "Schat van karton") && shows(root, "Kapitein Kraak") && shows(root, "Nat pak"));
        assertTrue(shows(root, "Nieuw verschenen") && shows(root, "Reeksen in de kijker") && shows(root, "Populair"));
        // Three rows before and after the refresh show that the refresh replaces rows rather than
        // adding to them.
        assertEquals(3, rows(page));

        pull(page.mSwipeRefreshLayout);
        await(() -> !page.mSwipeRefreshLayout.isRefreshing());
        assertEquals(3, rows(page));
        assertTrue(shows(root, "Kapitein Kraak"));

        // The hero's flip timer stops while the screen is away and starts again on its return.
        BooleanSupplier flipping = () -> Thread.getAllStackTraces().keySet().stream()
                .anyMatch(t -> t.getName().startsWith("Timer-") && !before.contains(t));
        // After pause the new timer thread must go away, which is awaited. After resume one must
        // exist at once, so it is asserted without waiting.
        controller.pause();
        await(() -> !flipping.getAsBoolean());
        controller.resume();
        assertTrue(flipping.getAsBoolean());
    }

    @Test
    public void pageByIdShowsItsSlots() {
        // The title extra becomes the activity's title, and page 2's slots appear once loaded.
        Intent intent = new Intent().putExtra("pageId", 2).putExtra("title", "Zomerlectuur").putExtra("myCollectionTheme", false);
        PageActivity activity = launch(PageActivity.class, intent);
        awaitShown(activity, "Tips van de redactie");
        awaitShown(activity, "Signal perdu");
        awaitShown(activity, "Orbite basse");
        assertEquals("Zomerlectuur", activity.getTitle().toString());
    }

    @Test
    public void collectionPagesOnScroll() {
        CollectionActivity activity = open(CollectionActivity.class, new Intent()
                .putExtra("myCollectionTheme", false).putExtra("title", "Alle albums").putExtra("collectionId", 22));
        RecyclerView list = activity.findViewById(R.id.collection_list);
        // The first load fills 20 items. Scrolling past the last one must fetch the next page,
        // which brings the total to 25.
        await(() -> list.getAdapter().getItemCount() == 20);
        awaitShown(activity, "De verloren kaart");
        list.scrollToPosition(19);
        list.scrollBy(0, 10000);
        await(() -> list.getAdapter().getItemCount() == 25);

        // With no title extra, the title comes from collection 21 itself.
        CollectionActivity series = open(CollectionActivity.class, new Intent().putExtra("collectionId", 21));
        awaitShown(series, "Station Orion");
        assertEquals("Reeksen in de kijker", series.getTitle().toString());
    }

    @Test
    public void bannerTapsOpenTheirScreens() {
        MainActivity main = launch(MainActivity.class, new Intent());
        PageFragment page = main.mFragmentPage;
        await(() -> page.mHeroLayout.getVisibility() == View.VISIBLE);
        // The six banners, in pager order, map to these screens. The first five carry an int id
        // under the key at the same index, and the last carries a url extra instead.
        Class<?>[] screens = {ComicActivity.class, SerieActivity.class, ContestActivity.class,
                CollectionActivity.class, PageActivity.class, WebActivity.class};
        String[] keys = {"comicId", "serieId", "contestId", "collectionId", "pageId"};
        int[] ids = {103, 11, 1, 20, 2};
        while (nextStartedOrNull() != null) ;
        // The loop above drains earlier intents, so nextStarted returns what each banner click
        // started.
        for (int i = 0; i < screens.length; i++) {
            // No looper run between the two, so the hero's auto-flip cannot move the pager.
            page.mHeroPager.setCurrentItem(i, false);
            page.mHeroPager.getChildAt(0).performClick();
            Intent intent = nextStarted();
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            // With five keys, the check switches to the url extra for the sixth banner.
            if (i < keys.length) {
                assertEquals(ids[i], intent.getIntExtra(keys[i], -1));
            } else {
                assertEquals("https://comics.example/nieuws", intent.getStringExtra("url"));
            }
        }
    }

    @Test
    public void searchShowsMatchesOrTheEmptyView() {
        SearchComicsActivity activity = launch(SearchComicsActivity.class, new Intent());
        RecyclerView list = activity.findViewById(R.id.comics_list);
        View empty = activity.findViewById(R.id.search_empty);
        // The search field's input class must be plain text.
        assertEquals(InputType.TYPE_CLASS_TEXT, activity.mSearchView.getInputType() & InputType.TYPE_MASK_CLASS);

        // An empty query must leave no refresh spinner running and no items once the looper is
        // idle.
        activity.mSearchView.setText("");
        activity.mSearchView.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
        assertFalse(activity.mComicsFragment.mSwipeRefreshLayout.isRefreshing());
        assertEquals(0, list.getAdapter().getItemCount());

        // "kaart" matches exactly one comic, and the empty view must stay hidden.
        activity.mSearchView.setText("kaart");
        activity.mSearchView.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        awaitShown(activity, "De verloren kaart");
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(View.GONE, empty.getVisibility());

        // A query with no match shows the empty view over an empty list.
        activity.mSearchView.setText("zzzz");
        activity.mSearchView.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void searchLoadsFurtherPagesOnScroll() {
        // With a page size of 2, a search for "e" spans several pages, so more than 2 items proves
        // that a later page was fetched. The finally restores 20 so later tests are unaffected.
        backend().setPageSize(2);
        try {
            SearchComicsActivity activity = launch(SearchComicsActivity.class, new Intent());
            RecyclerView list = activity.findViewById(R.id.comics_list);
            activity.mSearchView.setText("e");
            activity.mSearchView.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            await(() -> list.getAdapter().getItemCount() > 2);
        } finally {
            backend().setPageSize(20);
        }
    }

    @Test
    public void authorAndPublisherRowsListTheirComics() {
        ComicActivity comic = open(ComicActivity.class, new Intent().putExtra("myCollectionTheme", false).putExtra("comicId", 113));
        awaitShown(comic, "Cleo Martens");

        // The author row opens a ComicsActivity for collection 21. The list is titled with the
        // author's name and must not show a comic the author did not make.
        find(comic.getWindow().getDecorView(), "Cleo Martens").performClick();
        Intent byAuthor = nextStarted();
        assertEquals(21, byAuthor.getIntExtra("collectionId", -1));
        ComicsActivity authorList = open(ComicsActivity.class, byAuthor);
        awaitShown(authorList, "Storm in een glas");
        assertEquals("Cleo Martens", authorList.getTitle().toString());
        assertFalse(shows(authorList.getWindow().getDecorView(), "Signal perdu"));

        // The publisher row opens collection 22, which lists both of that publisher's comics.
        find(comic.getWindow().getDecorView(), "Studio Kraai").performClick();
        Intent byPublisher = nextStarted();
        assertEquals(22, byPublisher.getIntExtra("collectionId", -1));
        ComicsActivity publisherList = open(ComicsActivity.class, byPublisher);
        awaitShown(publisherList, "Signal perdu");
        awaitShown(publisherList, "Nat pak");
    }

    @Test
    public void newExpectedAndPopularLists() {
        MainActivity main = open(MainActivity.class, new Intent());
        // For ids 15 to 17, each pair holds one title the list must show and one it must not; id -
        // 15 picks the pair, so id 16 uses index 1.
        String[][] expected = {{"Schat van karton", "Orbite basse"}, {"Orbite basse", "Nat pak"}, {"Nat pak", "Orbite basse"}};
        for (int id = 15; id <= 17; id++) {
            UiHelper.startActivityForCollectionId(main, id);
            Intent intent = nextStarted();
            assertEquals(ComicsActivity.class.getName(), intent.getComponent().getClassName());
            // The started intent carries the title that UiHelper gives for the same id.
            assertEquals(UiHelper.getTitleForCollectionId(main, id), intent.getStringExtra("title"));
            ComicsActivity list = open(ComicsActivity.class, intent);
            awaitShown(list, expected[id - 15][0]);
            assertFalse(shows(list.getWindow().getDecorView(), expected[id - 15][1]));
        }
    }

    @Test
    public void coverOpensFullScreenAndTapCloses() {
        ComicActivity comic = open(ComicActivity.class, new Intent().putExtra("myCollectionTheme", false).putExtra("comicId", 101));
        awaitShown(comic, "An Verlinden");
        // The cover opens ImageActivity with an image extra, and tapping the full-screen image
        // must finish it.
        comic.findViewById(R.id.cover).performClick();
        Intent intent = nextStarted();
        assertEquals(ImageActivity.class.getName(), intent.getComponent().getClassName());
        assertNotNull(intent.getStringExtra("image"));

        ImageActivity image = open(ImageActivity.class, intent);
        image.mImageView.performClick();
        assertTrue(image.isFinishing());
    }
}
