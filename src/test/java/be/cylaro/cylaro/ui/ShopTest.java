/*
 * Drives the shop, cart, personal and delivery details, checkout and order screens through the
 * real MainActivity under Robolectric, on a 2000dp-tall screen so that more list rows lay out at
 * once. State is mostly set up through CylaroService calls whose answers come back as bus events;
 * awaitPosted runs an action and waits for the matching event, so the backend holds the data
 * before a screen reads it. mainOnTab waits until the cart has loaded before returning, and
 * clearStarted empties the queue of started intents so that open and started see only what the
 * step under test launched. Helpers near the end find rows by their shown text and tap views as a
 * user would.
 */
package be.cylaro.cylaro.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.squareup.otto.Subscribe;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import be.cylaro.cylaro.AppTestCase;
import be.cylaro.cylaro.CylaroApp;
import be.cylaro.cylaro.R;
import be.cylaro.cylaro.events.AddComicToCollectionEvent;
import be.cylaro.cylaro.events.AddComicToWishlistEvent;
import be.cylaro.cylaro.events.response.CartLoadedEvent;
import be.cylaro.cylaro.events.response.CheckoutLoadedEvent;
import be.cylaro.cylaro.events.response.OrderLoadedEvent;
import be.cylaro.cylaro.events.response.OrderStatusLoadedEvent;
import be.cylaro.cylaro.events.response.ComicAddedToCollectionEvent;
import be.cylaro.cylaro.events.response.ComicAddedToWishlistEvent;
import be.cylaro.cylaro.events.response.QuantityUpdatedEvent;
import be.cylaro.cylaro.events.response.ToggledConditionsEvent;
import be.cylaro.cylaro.events.response.ToggledPickupOrdersEvent;
import be.cylaro.cylaro.events.response.UserDetailsUpdatedEvent;
import be.cylaro.cylaro.model.OrderStatus;
import be.cylaro.cylaro.service.CylaroService;
import be.cylaro.cylaro.ui.widget.QuantityView;

/** Jobs J1–J13: the shop, the cart, the details, checkout and orders, from the app's start. */
@Config(qualifiers = "h2000dp")
public class ShopTest extends AppTestCase {

    @Test
    public void shopListsComicsForSaleFromEverySource() {
        registerNewUser();
        MainActivity main = mainOnTab(1);
        // A new user has nothing on the wishlist, so the shop opened from the main tab first shows
        // its empty text.
        assertShop(main, "No comics for sale");
        // Each wishlist add is awaited so the shop opened next lists it.
        awaitPosted(ComicAddedToWishlistEvent.class, () -> main.getBus().post(new AddComicToWishlistEvent(101)));
        awaitPosted(ComicAddedToWishlistEvent.class, () -> main.getBus().post(new AddComicToWishlistEvent(104)));
        ShopActivity wishlist = assertShop(main, "De verloren kaart");
        // Comic 104 was wishlisted too, yet this title must not appear in the wishlist shop.
        assertFalse(shows(root(wishlist), "Het laatste kompas"));

        CollectionActivity.openActivity(main, 20, "Tips van de redactie", false);
        assertShop(open(CollectionActivity.class), "Nat pak");

        // Once 101 is in the collection, the shop opened from this ComicsActivity must leave "De
        // verloren kaart" out.
        awaitPosted(ComicAddedToCollectionEvent.class, () -> main.getBus().post(new AddComicToCollectionEvent(101)));
        ComicsActivity.startActivity(main, true, 1);
        ShopActivity missing = assertShop(open(ComicsActivity.class), "Het eiland zonder naam");
        assertFalse(shows(root(missing), "De verloren kaart"));

        ComicActivity.openComicDetail(main, 112, false);
        assertShop(open(ComicActivity.class), "No comics for sale");

        SerieActivity.openSerie(main, 12, "Station Orion", false, true);
        ShopActivity serie = assertShop(open(SerieActivity.class), "Signal perdu");
        // The shop opened from a series is titled after it.
        assertEquals("Shop Station Orion", serie.getTitle().toString());
    }

    @Test
    public void quantityViewAddsAndRemovesOneAndTheLastRemovesTheLine() {
        registerNewUser();
        MainActivity main = launch(MainActivity.class, new Intent());
        SerieActivity.openSerie(main, 11, "Kapitein Kraak", false, true);
        ShopActivity shop = assertShop(open(SerieActivity.class), "Nat pak");
        QuantityView quantity = quantityOf(shop, "Nat pak");
        // Starting from none, plus, plus and minus leave 1; each tap waits for a successful
        // QuantityUpdatedEvent.
        tapQuantity(quantity, 2);
        tapQuantity(quantity, 2);
        tapQuantity(quantity, 0);
        assertTrue(shows(quantity, "1"));

        MainActivity cart = mainOnTab(4);
        // € 12.50 appears once the cart has the line left over from the shop.
        awaitShown(cart, "€ 12.50");
        // Minus on the last unit removes the line itself, so the cart falls back to its empty
        // view.
        tapQuantity(quantityOf(cart, "Nat pak"), 0);
        await(() -> cart.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aQuantityTappedWhileTheCartRebindsIsLetGo() {
        registerNewUser();
        addToCart(101);
        MainActivity cart = mainOnTab(4);
        awaitShown(cart, "De verloren kaart");
        QuantityView quantity = quantityOf(cart, "De verloren kaart");
        ((RecyclerView) cart.findViewById(R.id.cart_list)).getAdapter().notifyDataSetChanged();
        quantity.getChildAt(2).performClick();
        awaitDrawn(cart, "De verloren kaart");
        // The plus on the stale view is dropped, so the rebound row still shows the single unit
        // added by addToCart.
        assertTrue(shows(quantityOf(cart, "De verloren kaart"), "1"));
    }

    @Test
    public void cartTabShowsTotalsOrTheEmptyViewWithItsButtons() {
        registerNewUser();
        MainActivity empty = mainOnTab(4);
        await(() -> empty.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);
        // Both buttons of the empty view start their screens; started checks the intent's class.
        tap(empty.findViewById(R.id.action_orders));
        started(OrdersActivity.class);
        tap(empty.findViewById(R.id.action_shop_explainer));
        started(ShopExplainerActivity.class);

        // Comic 101 twice and 103 once, each through its own service call.
        addToCart(101, 101, 103);
        MainActivity cart = mainOnTab(4);
        awaitShown(cart, "De toren van zand");
        // Subtotal and delivery add up to the total: 34.85 + 4.95 = 39.80.
        assertEquals("€ 34.85", text(cart, R.id.text_subtotal));
        assertEquals("€ 4.95", text(cart, R.id.text_delivery_charge));
        assertEquals("€ 39.80", text(cart, R.id.text_total));
        assertTrue(shows(cart.findViewById(R.id.text_rest), "15.15"));
    }

    @Test
    public void personalDetailsNeedEveryFieldAndAValidEmail() {
        String email = registerNewUser();
        addToCart(101);
        MainActivity cart = mainOnTab(4);
        awaitShown(cart, "Please fill in your details");
        tap(cart.findViewById(R.id.action_edit_personalDetails));
        UserDetailsActivity details = open(UserDetailsActivity.class);
        // The email field fills from the registered account once the cart data arrives.
        await(() -> email.equals(text(details, R.id.input_email)));

        // Saving an empty form flags the five address and phone fields as required.
        tap(details.findViewById(R.id.action_save));
        for (int id : new int[]{R.id.input_street, R.id.input_number, R.id.input_zip, R.id.input_city, R.id.input_phone}) {
            assertEquals("This field is required", error(details, id));
        }
        // Neither first name nor bus is flagged after this save.
        assertNull(error(details, R.id.input_firstname));
        assertNull(error(details, R.id.input_bus));

        fill(details, "Kerkstraat", "1", "9000", "Gent", "0470123456");
        // "ann@" fails the email check while every other field is filled.
        type(details, R.id.input_email, "ann@");
        tap(details.findViewById(R.id.action_save));
        assertEquals("This email address is not valid", error(details, R.id.input_email));

        type(details, R.id.input_email, email);
        pickCountry(details, "Nederland");
        tap(details.findViewById(R.id.action_save));
        // A valid save closes the screen.
        await(details::isFinishing);

        MainActivity back = mainOnTab(4);
        awaitShown(back, "Kerkstraat");
        assertTrue(shows(back.findViewById(R.id.text_userDetails), "Nederland"));
    }

    @Test
    public void detailsOpenedBeforeTheCartLoadedShowTheFormOnceItLoads() {
        String email = registerNewUser();
        // Opened directly, before the cart has ever loaded; the form must still fill and its
        // loader must hide.
        UserDetailsActivity details = open(UserDetailsActivity.class, new Intent().putExtra("userDetailsType", 1));
        await(() -> email.equals(text(details, R.id.input_email)));
        assertEquals(View.GONE, details.findViewById(R.id.view_loader).getVisibility());
    }

    @Test
    public void deliveryDetailsNeedEveryFieldButCompanyAndNoEmail() {
        registerNewUser();
        addToCart(101);
        MainActivity cart = mainOnTab(4);
        awaitShown(cart, "Delivery details");
        tap(cart.findViewById(R.id.action_edit_deliveryDetails));
        UserDetailsActivity details = open(UserDetailsActivity.class);
        // The delivery form hides the email field and shows company, which is optional.
        assertEquals(View.GONE, details.findViewById(R.id.input_email).getVisibility());
        assertEquals(View.VISIBLE, details.findViewById(R.id.input_company).getVisibility());

        tap(details.findViewById(R.id.action_save));
        assertEquals("This field is required", error(details, R.id.input_firstname));
        assertNull(error(details, R.id.input_company));

        type(details, R.id.input_firstname, "Bert");
        type(details, R.id.input_lastname, "Peeters");
        fill(details, "Markt", "7", "2000", "Antwerpen", "0480111222");
        tap(details.findViewById(R.id.action_save));
        await(details::isFinishing);

        MainActivity back = mainOnTab(4);
        awaitShown(back, "Bert Peeters");
        assertTrue(shows(back.findViewById(R.id.text_deliveryDetails), "Antwerpen"));
    }

    @Test
    public void pickUpAndSameAddressToggleTheDeliverySections() {
        registerNewUser();
        addToCart(101);
        MainActivity cart = mainOnTab(4);
        awaitShown(cart, "€ 4.95");
        assertEquals(View.VISIBLE, cart.findViewById(R.id.section_deliveryDetails).getVisibility());

        // Same address hides the separate delivery section and merges the heading.
        tap(cart.findViewById(R.id.checkbox_deliverySame));
        awaitShown(cart, "Personal and delivery details");
        assertEquals(View.GONE, cart.findViewById(R.id.section_deliveryDetails).getVisibility());

        // Pick-up makes delivery free, hides the same-address box and renames the section to
        // personal details only.
        tap(cart.findViewById(R.id.checkbox_pickupOrders));
        await(() -> "€ 0.00".equals(text(cart, R.id.text_delivery_charge)));
        assertTrue(((CheckBox) cart.findViewById(R.id.checkbox_pickupOrders)).isChecked());
        assertEquals(View.GONE, cart.findViewById(R.id.checkbox_deliverySame).getVisibility());
        assertEquals("Personal details", text(cart, R.id.section_personalDetails));
    }

    @Test
    public void conditionsToggleAndTheirLinkOpensTheTerms() {
        fillDetailsAndPickUp(registerNewUser());
        addToCart(101);
        MainActivity cart = mainOnTab(4);
        awaitShown(cart, "€ 9.95");
        View pay = footer(cart, R.id.action_pay);
        // Pay is dimmed to 0.3 alpha while the conditions aren't accepted.
        assertEquals(0.3f, pay.getAlpha(), 0.01);

        tap(cart.findViewById(R.id.checkbox_conditions));
        await(() -> pay.getAlpha() == 1f);
        // Tapping the label toggles the box as well, so acceptance goes off again.
        tap(cart.findViewById(R.id.label_conditions));
        await(() -> pay.getAlpha() < 1f);

        TextView label = cart.findViewById(R.id.label_conditions);
        Spanned text = (Spanned) label.getText();
        URLSpan link = text.getSpans(0, text.length(), URLSpan.class)[0];
        // Two characters into the link span, so the touch lands inside the link text rather than
        // on its first edge.
        tapAt(label, text.getSpanStart(link) + 2);
        Intent terms = started(null);
        assertEquals(Intent.ACTION_VIEW, terms.getAction());
        assertEquals(cart.getString(R.string.general_link_terms), terms.getDataString());
    }

    @Test
    public void deliveryCommentIsSavedAndShownInTheCart() {
        registerNewUser();
        addToCart(101);
        MainActivity cart = mainOnTab(4);
        awaitShown(cart, "Add a comment");
        tap(cart.findViewById(R.id.action_edit_comment));
        CartCommentActivity comment = open(CartCommentActivity.class);
        type(comment, R.id.comment, "Niet aanbellen");
        tap(comment.findViewById(R.id.save));
        await(comment::isFinishing);

        MainActivity back = mainOnTab(4);
        awaitShown(back, "Niet aanbellen");
        tap(back.findViewById(R.id.action_edit_comment));
        CartCommentActivity again = open(CartCommentActivity.class);
        assertEquals("Niet aanbellen", text(again, R.id.comment));
        type(again, R.id.comment, "");
        tap(again.findViewById(R.id.save));
        await(again::isFinishing);
        // Back on the same cart, which reloads as its onResume does.
        ComicTest.fragment(back, CartFragment.class).refreshCart();
        awaitDrawn(back, "Add a comment");
        assertFalse(shows(root(back), "Niet aanbellen"));
    }

    @Test
    public void payOpensThePaymentPageAndFollowsTheOrderUntilPaid() throws Exception {
        String email = registerNewUser();
        addToCart(113);
        MainActivity cart = mainOnTab(4);
        awaitShown(cart, "Schat van karton");
        // Intents from loading the cart are dropped, so the loop below sees only what the pay tap
        // started.
        clearStarted();
        // Details and conditions are still missing, so this tap must not start CheckoutActivity.
        tap(footer(cart, R.id.action_pay));
        Intent started;
        while ((started = nextStartedOrNull()) != null) {
            assertFalse(CheckoutActivity.class.getName().equals(started.getComponent().getClassName()));
        }

        fillDetailsAndPickUp(email);
        toggleConditions();
        MainActivity valid = mainOnTab(4);
        await(() -> footer(valid, R.id.action_pay).getAlpha() == 1f);
        tap(footer(valid, R.id.action_pay));
        // The checkout is driven through its controller so its pause and resume can be triggered
        // by hand.
        ActivityController<CheckoutActivity> checkout = start(CheckoutActivity.class, nextStarted());
        Intent page = started(null);
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        // The order's ref is the last path segment of the payment page URL.
        String ref = page.getData().getLastPathSegment();
        // The payment page is fetched over HTTP and reports the order as not yet paid.
        try (InputStream in = new URL(page.getDataString()).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("niet betaald"));
        }

        // Pause then resume, as when coming back from the browser, starts the status check.
        checkout.pause().resume();
        awaitShown(checkout.get(), "Payment in progress");
        // While payment is pending there is no way back.
        assertEquals(View.GONE, checkout.get().findViewById(R.id.action_back).getVisibility());
        // After one poll interval the order is still unpaid, so the screen doesn't change.
        passSecond();
        awaitShown(checkout.get(), "Payment in progress");

        // markOrderPaid returns false when the ref isn't found, which fails here.
        assertTrue(backend().markOrderPaid(ref));
        // The paid view loads the order, whose event CheckoutFragment.onOrderLoaded logs as purchases.
        // Polls go on (each a second after the last answer) until the paid view shows and loads the order.
        OrderLoadedEvent order = awaitPosted(OrderLoadedEvent.class, () -> awaitDrawn(checkout.get(), "Payment received"));
        assertEquals("Schat van karton", order.getResult().getComics().get(0).getTitle());
        assertTrue(shows(checkout.get().findViewById(R.id.action_back), "Back to my collection"));
        tap(checkout.get().findViewById(R.id.action_back));
        assertTrue(checkout.get().isFinishing());
    }

    @Test
    public void aCancelledPaymentOffersTheWayBackToTheCart() throws Exception {
        fillDetailsAndPickUp(registerNewUser());
        toggleConditions();
        addToCart(113);
        MainActivity cart = mainOnTab(4);
        await(() -> footer(cart, R.id.action_pay).getAlpha() == 1f);
        tap(footer(cart, R.id.action_pay));
        ActivityController<CheckoutActivity> checkout = start(CheckoutActivity.class, nextStarted());
        // Appending /cancel to the payment URL cancels the payment on the server side.
        try (InputStream in = new URL(started(null).getDataString() + "/cancel").openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("cancelled"));
        }

        // Resume reads the cancelled status and offers the way back to the cart.
        checkout.pause().resume();
        awaitShown(checkout.get(), string(R.string.order_status_cancelled_title));
        assertTrue(shows(checkout.get().findViewById(R.id.action_back), string(R.string.checkout_action_backToCart)));
    }

    @Test
    public void anExpiredPaymentShowsAsFailedAndAPendingOneIsFollowedUntilPaid() {
        fillDetailsAndPickUp(registerNewUser());
        toggleConditions();
        addToCart(113);
        // Started with an empty Intent; the payment page's URL still carries the ref.
        ActivityController<CheckoutActivity> checkout = start(CheckoutActivity.class, new Intent());
        String ref = started(null).getData().getLastPathSegment();
        // The payment stand-in gives neither status, so they are posted as the service posts its answers.
        String[][] answers = {{"expired", string(R.string.order_status_failed_title)}, {"pending", string(R.string.order_status_busy_title)}};
        // Expired must show the failed title and pending the busy one; each is posted to the app's
        // bus and then awaited on screen.
        for (String[] answer : answers) {
            OrderStatusLoadedEvent event = new OrderStatusLoadedEvent();
            // The status is built from JSON such as {"status":"expired"} so it goes through the
            // same Gson mapping as a real answer.
            event.setResult(new Gson().fromJson("{\"status\":\"" + answer[0] + "\"}", OrderStatus.class));
            CylaroApp.getInstance().getBus().post(event);
            awaitShown(checkout.get(), answer[1]);
        }
        // After the fake statuses the real poll still runs and picks up the paid order.
        assertTrue(backend().markOrderPaid(ref));
        awaitDrawn(checkout.get(), string(R.string.order_status_paid_title));
    }

    @Test
    public void ordersListShowsEachOrderWithItsRefAndTotal() {
        // Two comics in one order; the list shows its ref, total and item count.
        String ref = placeOrder(registerNewUser(), 111, 121);
        MainActivity cart = mainOnTab(4);
        // Checkout empties the cart, so the empty view with the orders button shows.
        await(() -> cart.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);
        tap(cart.findViewById(R.id.action_orders));
        OrdersActivity orders = open(OrdersActivity.class);
        awaitShown(orders, "Order: " + ref);
        assertTrue(shows(root(orders), "€ 23.50"));
        assertTrue(shows(root(orders), "2 "));
    }

    @Test
    public void orderOpensReadOnlyWithItsRefAndComics() {
        String ref = placeOrder(registerNewUser(), 102);
        OrderActivity order = openOrder(ref);
        assertEquals("Order '" + ref + "'", order.getTitle().toString());
        assertTrue(shows(root(order), "Het eiland zonder naam"));
        // An order reuses the cart layout, but pay, editing and conditions are all hidden.
        assertEquals(View.GONE, footer(order, R.id.action_pay).getVisibility());
        assertEquals(View.GONE, order.findViewById(R.id.action_edit_personalDetails).getVisibility());
        assertEquals(View.GONE, order.findViewById(R.id.checkbox_conditions).getVisibility());
        // placeOrder chose pick-up, so the order describes picking it up.
        assertTrue(shows(order.findViewById(R.id.text_pickupOrderDesc), "pick up"));
    }

    @Test
    public void orderedComicIsAddedToTheCollectionAndRemovedAgain() {
        String ref = placeOrder(registerNewUser(), 102);
        OrderActivity order = openOrder(ref);
        View toggle = order.findViewById(R.id.in_collection);
        assertFalse(toggle.isSelected());
        // The first tap adds the ordered comic to the collection without asking.
        tap(toggle);
        await(() -> inCollection(order, true));

        // Removing it asks for confirmation, answered with the positive button.
        tap(order.findViewById(R.id.in_collection));
        androidx.appcompat.app.AlertDialog confirm = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        tap(confirm.getButton(AlertDialog.BUTTON_POSITIVE));
        idle();
        await(() -> inCollection(order, false));
    }

    @Test
    public void shopExplainerPagesThroughTheSteps() {
        registerNewUser();
        MainActivity cart = mainOnTab(4);
        await(() -> cart.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);
        tap(cart.findViewById(R.id.action_shop_explainer));
        ShopExplainerActivity explainer = open(ShopExplainerActivity.class);
        awaitShown(explainer, "Add the comics you want to buy to your cart.");
        ViewPager pager = explainer.findViewById(R.id.viewpager);
        assertEquals(7, pager.getAdapter().getCount());
        // Jumps without animation to the last of the seven pages, index 6.
        pager.setCurrentItem(6, false);
        awaitShown(explainer, "We let you know when your comics are ready.");
    }

    // ---- helpers ----

    private static CylaroService service() {
        return CylaroApp.getInstance().getCylaroService();
    }

    private static View root(Activity activity) {
        // The decor view is searched so rows anywhere in the window are found.
        return activity.getWindow().getDecorView();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Types street, number, zip, city and phone in that order; names and email are left alone.
     */
    private static void fill(Activity activity, String street, String nr, String zip, String city, String phone) {
        type(activity, R.id.input_street, street);
        type(activity, R.id.input_number, nr);
        type(activity, R.id.input_zip, zip);
        type(activity, R.id.input_city, city);
        type(activity, R.id.input_phone, phone);
    }

    private static void pickCountry(Activity details, String country) {
        tap(details.findViewById(R.id.input_country));
        // The country picker is a dialog that opens after the tap; it's awaited before reading its
        // items.
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        CharSequence[] items = shadowOf(dialog).getItems();
        // Clicks every item whose text equals the country; with no match nothing is clicked and
        // the check below fails.
        for (int i = 0; i < items.length; i++) {
            if (country.equals(items[i].toString())) {
                shadowOf(dialog).clickOnItem(i);
            }
        }
        assertEquals(country, text(details, R.id.input_country));
    }

    /** The MainActivity as the app starts it, on the given tab. */
    private static MainActivity mainOnTab(int tab) {
        // The cart loads when its tab resumes and again when it is selected; both answers are let
        // in first, so that neither can land after a change that a test makes next.
        int[] loads = {0};
        // A throwaway subscriber counts CartLoadedEvents on the app's bus from before launch.
        Object counter = new Object() {
            @Subscribe
            public void on(CartLoadedEvent event) {
                loads[0]++;
            }
        };
        CylaroApp.getInstance().getBus().register(counter);
        MainActivity main = launch(MainActivity.class, new Intent());
        ((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(tab, false);
        // The cart tab waits for two loads, any other tab for one.
        await(() -> loads[0] >= (tab == 4 ? 2 : 1));
        // Unregistered so the counter doesn't keep receiving events in later steps.
        CylaroApp.getInstance().getBus().unregister(counter);
        clearStarted();
        return main;
    }

    private static void clearStarted() {
        // Each call removes one started intent; the loop stops when none are left.
        while (nextStartedOrNull() != null) {
            // drop activities started before the step under test
        }
    }

    /** Opens the shop through the source screen's shop menu and waits for its list. */
    private ShopActivity assertShop(Activity source, String text) {
        // Idles first so the source screen's menu is ready before it is clicked.
        idle();
        // Drops earlier intents so open finds the ShopActivity started by this click.
        clearStarted();
        shadowOf(source).clickMenuItem(R.id.action_shop);
        ShopActivity shop = open(ShopActivity.class);
        awaitShown(shop, text);
        return shop;
    }

    private static QuantityView quantityOf(Activity activity, String title) {
        // Matches the list row with id item that shows the title and holds a quantity control, so
        // a header or other row with the same text is skipped.
        View row = find(root(activity), ViewGroup.class, v -> v.getId() == R.id.item && shows(v, title)
                && v.findViewById(R.id.quantity) != null);
        assertNotNull(row);
        // The first QuantityView inside that row.
        return find(row, QuantityView.class, v -> true);
    }

    /** Taps minus (0) or plus (2) and waits for the service's answer. */
    private static void tapQuantity(QuantityView quantity, int child) {
        // The tap must yield a successful QuantityUpdatedEvent; the idle after it lets the list
        // rebind.
        assertTrue(awaitPosted(QuantityUpdatedEvent.class, () -> quantity.getChildAt(child).performClick()).isSucces());
        idle();
    }

    /** A view of the cart's footer row (the header row has its own hidden pay button). */
    private static View footer(Activity activity, int id) {
        // The row is the view that contains text_subtotal without being it and sits directly in a
        // RecyclerView.
        View row = find(root(activity), View.class, v -> v.getId() != R.id.text_subtotal && v.findViewById(R.id.text_subtotal) != null
                && v.getParent() instanceof RecyclerView);
        assertNotNull(row);
        return row.findViewById(id);
    }

    /** Whether the order row's collection toggle is shown in the given state (rows rebind on reload). */
    private static boolean inCollection(Activity order, boolean selected) {
        // Null while the row is rebinding, which counts as not yet in the wanted state.
        View toggle = order.findViewById(R.id.in_collection);
        return toggle != null && toggle.isSelected() == selected;
    }

    private static void passSecond() {
        // Just over one second, so one more status poll has time to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1001));
    }

    /** Touches the text view where its layout places the character at offset, as a finger would. */
    private static void tapAt(TextView view, int offset) {
        Layout layout = view.getLayout();
        assertNotNull("no text layout", layout);
        int line = layout.getLineForOffset(offset);
        float x = 0;
        // Steps x one pixel at a time until the layout maps it to the offset's character.
        while (layout.getOffsetForHorizontal(line, x) < offset) {
            x++;
        }
        // Layout coordinates exclude padding, so the view's padding is added to both axes.
        x += view.getTotalPaddingLeft();
        // Aims at the vertical middle of the character's line.
        float y = (layout.getLineTop(line) + layout.getLineBottom(line)) / 2f + view.getTotalPaddingTop();
        long now = SystemClock.uptimeMillis();
        // A down then an up 10 ms later at the same point makes the text view's link handling see
        // a click.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    private static void addToCart(int... comicIds) {
        for (int id : comicIds) {
            // Each id is added and awaited in turn, so a repeated id raises that line's quantity.
            assertTrue(awaitPosted(QuantityUpdatedEvent.class, () -> service().addToCart(id)).isSucces());
        }
    }

    /** Valid personal details and pick-up, sent through the service as the screens send them. */
    private static void fillDetailsAndPickUp(String email) {
        // The call carries the same positional values the details screen sends, with Kerkstraat 1,
        // 9000 Gent and the given email; a failure's message is shown if it isn't saved.
        UserDetailsUpdatedEvent saved = awaitPosted(UserDetailsUpdatedEvent.class, () -> service().updateUserDetails(1, "Ann", "Smith",
                email, "", "Kerkstraat", "1", "", "9000", "Gent", 1, "0470123456"));
        assertTrue(String.valueOf(saved.getFailure()), saved.isSucces());
        // togglePickupOrders flips the setting, so this relies on pick-up being off for a new
        // user.
        assertTrue(awaitPosted(ToggledPickupOrdersEvent.class, () -> service().togglePickupOrders()).isSucces());
    }

    private static void toggleConditions() {
        assertTrue(awaitPosted(ToggledConditionsEvent.class, () -> service().toggleConditions()).isSucces());
    }

    /** Fills a valid cart and checks it out through the service; returns the order's ref. */
    private static String placeOrder(String email, int... comicIds) {
        fillDetailsAndPickUp(email);
        toggleConditions();
        addToCart(comicIds);
        CheckoutLoadedEvent event = awaitPosted(CheckoutLoadedEvent.class, () -> service().checkoutCart());
        assertTrue(String.valueOf(event.getFailure()), event.isSucces());
        return event.getResult().getRefId();
    }

    private OrderActivity openOrder(String ref) {
        MainActivity main = launch(MainActivity.class, new Intent());
        // Opened from MainActivity so the orders list has a parent as in the app.
        OrdersActivity.openActivity(main);
        OrdersActivity orders = open(OrdersActivity.class);
        awaitShown(orders, ref);
        // Taps the list row that shows this ref.
        tap(find(root(orders), View.class, v -> v.getId() == R.id.item && shows(v, ref)));
        OrderActivity order = open(OrderActivity.class);
        // Waits for the order's own heading, which carries its ref.
        awaitShown(order, "Order " + ref + " of ");
        return order;
    }
}
