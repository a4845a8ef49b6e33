/*
 * Tests the wishlist, nutifications and cart tabs of MainActivity. They cover empty views and
 * lists, sharing the wishlist, opening and reading nutifications, recycled rows, marking all as
 * read, tab badges and a cart tab after recreation. Each test makes a fresh user with the terms
 * accepted, seeds the wishlist through request, launches MainActivity and opens tabs with openTab,
 * which taps the tab and reads its fragment's view from mPagerAdapter. The tab positions used are
 * 1 for the wishlist, 3 for nutifications and 4 for the cart. Wishing comic 102 gives one for-sale
 * nutification, and wishing 101 and 102 gives the two that markAllReadReadsEveryNutification waits
 * for.
 */
package be.cylaro.cylaro.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import be.cylaro.cylaro.AppTestCase;
import be.cylaro.cylaro.R;
import be.cylaro.cylaro.datamanager.DataManager;
import be.cylaro.cylaro.events.AddComicToWishlistEvent;
import be.cylaro.cylaro.events.response.ComicAddedToWishlistEvent;
import be.cylaro.cylaro.model.Nutification;
import be.cylaro.cylaro.ui.adapter.NutificationAdapter;

/** G1–G2 the wishlist tab, I1–I4 the nutifications tab and the tab badges. */
public class WishlistNutsTest extends AppTestCase {

    /**
     * The text of a for-sale nutification row, matched on the nuts tab.
     */
    private static final String FOR_SALE = "Dit album uit je wishlist is te koop in de shop.";

    @Test
    public void wishlistTabShowsTheWishedComicsOrItsEmptyView() {
        // No comic is wished yet, so the wishlist tab must show its empty view.
        newUserWishing();
        MainActivity main = launch(MainActivity.class, new Intent());
        View wishlist = openTab(main, 1);
        await(() -> wishlist.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);

        request(new AddComicToWishlistEvent(102), ComicAddedToWishlistEvent.class);
        // The comic is added outside the UI, so a fresh MainActivity is launched and its wishlist
        // tab is read again.
        View again = openTab(launch(MainActivity.class, new Intent()), 1);
        await(() -> shows(again, "Het eiland zonder naam"));
        // Once an item shows, the empty view must be GONE rather than merely invisible.
        assertEquals(View.GONE, again.findViewById(R.id.empty_view).getVisibility());
    }

    @Test
    public void shareWishlistSendsItsTitlesAsTextAndNothingWhenEmpty() {
        newUserWishing();
        MainActivity empty = launch(MainActivity.class, new Intent());
        View emptyTab = openTab(empty, 1);
        await(() -> emptyTab.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);
        // Sharing an empty wishlist must start no activity.
        shadowOf(empty).clickMenuItem(R.id.action_share_wishlist);
        assertNull(nextStartedOrNull());

        request(new AddComicToWishlistEvent(102), ComicAddedToWishlistEvent.class);
        MainActivity main = launch(MainActivity.class, new Intent());
        View wishlist = openTab(main, 1);
        await(() -> shows(wishlist, "Het eiland zonder naam"));
        shadowOf(main).clickMenuItem(R.id.action_share_wishlist);
        Intent share = nextStarted();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // The shared text must start with the share_wishlist_text string, followed directly by the
        // title and an opening parenthesis; whatever follows the parenthesis is not checked.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith(main.getString(R.string.share_wishlist_text) + "Het eiland zonder naam ("));
    }

    /** A new user who wishes comic 102, on the nuts tab once its for-sale nutification shows. */
    private MainActivity nutsWithOne() {
        newUserWishing(102);
        MainActivity main = launch(MainActivity.class, new Intent());
        View nuts = openTab(main, 3);
        await(() -> shows(nuts, FOR_SALE));
        return main;
    }

    @Test
    public void nutsTabListsTheNutifications() {
        // The test passes when the wait in nutsWithOne for the for-sale text succeeds.
        nutsWithOne();
    }

    @Test
    public void openingANutificationOpensItsComicAndMarksItRead() {
        MainActivity main = nutsWithOne();
        RecyclerView list = main.findViewById(R.id.nuts_list);
        // Tapping the item view of the first row must open ComicActivity for comic 102 and mark
        // that nutification as read.
        list.getChildAt(0).findViewById(R.id.item).performClick();
        Intent comic = nextStarted();
        assertEquals(ComicActivity.class.getName(), comic.getComponent().getClassName());
        assertEquals(102, comic.getIntExtra("comicId", 0));
        await(() -> main.mNutsFragment.mNutifications.get(0).isRead());
    }

    @Test
    public void aNutificationTappedWhileTheListRebindsIsLetGo() {
        RecyclerView list = nutsWithOne().findViewById(R.id.nuts_list);
        // After notifyDataSetChanged, the rows have no valid adapter position until the next
        // layout, and a tap in that window must start nothing.
        list.getAdapter().notifyDataSetChanged();
        list.getChildAt(0).findViewById(R.id.item).performClick();
        assertNull(nextStartedOrNull());
    }

    @Test
    public void aRowRecycledForANutificationWithoutComicShowsThePlaceholder() {
        MainActivity main = nutsWithOne();
        RecyclerView list = main.findViewById(R.id.nuts_list);
        ImageView cover = list.getChildAt(0).findViewById(R.id.cover);
        Drawable.ConstantState placeholder = ContextCompat.getDrawable(main, R.drawable.album_artwork_placeholder).getConstantState();
        // The test first waits until the cover is no longer the placeholder, so that the final
        // check shows the rebind reset it. ConstantState is compared because drawables loaded from
        // the same resource share one.
        await(() -> cover.getDrawable().getConstantState() != placeholder);
        // A Nutification made with the no-argument constructor goes first, and row 0 is bound to
        // it directly, as happens when a row is recycled; its cover must go back to the
        // placeholder.
        main.mNutsFragment.mNutifications.add(0, new Nutification());
        ((NutificationAdapter) list.getAdapter()).onBindViewHolder((NutificationAdapter.NutificationHolder) list.getChildViewHolder(list.getChildAt(0)), 0);
        assertSame(placeholder, cover.getDrawable().getConstantState());
    }

    @Test
    public void markAllReadReadsEveryNutification() {
        newUserWishing(101, 102);
        MainActivity main = launch(MainActivity.class, new Intent());
        openTab(main, 3);
        // Two entries must load, one for each wished comic.
        await(() -> main.mNutsFragment.mNutifications.size() == 2);

        // The read-all menu action must mark every entry in the fragment's list as read.
        shadowOf(main).clickMenuItem(R.id.action_readAll);
        await(() -> main.mNutsFragment.mNutifications.stream().allMatch(Nutification::isRead));
    }

    @Test
    public void theCartTabShownAfterARecreationIsTheTabsOwn() {
        newUserWishing();
        // start returns a controller so the activity can be recreated, and the cart tab opened on
        // the recreated activity must show its own empty view.
        ActivityController<MainActivity> main = start(MainActivity.class, new Intent());
        View cart = openTab(main.recreate().get(), 4);
        await(() -> cart.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);
    }

    @Test
    public void tabsShowTheUnreadCountAndTheCartAsNewUntilOpened() {
        newUserWishing(102);
        MainActivity main = launch(MainActivity.class, new Intent());
        View tabs = main.findViewById(R.id.tabs);
        // The tab views are children of the tabs layout in position order, so 3 is the
        // nutifications tab and 4 is the cart tab.
        View nutsTab = ((ViewGroup) tabs).getChildAt(3);
        View cartTab = ((ViewGroup) tabs).getChildAt(4);
        // The nuts tab must show the unread count, here 1 for the single for-sale nutification,
        // and the cart tab must show "new".
        await(() -> shows(nutsTab, "1") && shows(cartTab, "new"));

        openTab(main, 4);
        // Once openTab has run idle, the cart tab must no longer show "new".
        assertFalse(shows(cartTab, "new"));
    }

    /** A new user who accepted the terms, with these comics on the wishlist. */
    private void newUserWishing(int... comicIds) {
        registerNewUser();
        // Stores the opt-in and blocks until it is saved, so MainActivity does not start the terms
        // screen.
        DataManager.INSTANCE.setUserOptIn().blockingGet();
        // With no ids given, the wishlist stays empty.
        for (int id : comicIds) {
            request(new AddComicToWishlistEvent(id), ComicAddedToWishlistEvent.class);
        }
    }

    /** Selects the tab as a tap on it does, and gives its fragment's view. */
    private static View openTab(MainActivity main, int position) {
        ((ViewGroup) main.findViewById(R.id.tabs)).getChildAt(position).performClick();
        // idle runs the work the tap queued before the fragment's view is read.
        idle();
        return main.mPagerAdapter.getItem(position).getView();
    }
}
