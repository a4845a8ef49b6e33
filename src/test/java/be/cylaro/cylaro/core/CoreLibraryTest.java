/*
 * Exercises the policy and stats services and the UI widgets of the be.ixvofen.core library from
 * the calling app's side, under Robolectric. One PolicyServer, held in a static field, serves the
 * policies and records consents, action requests and logged stats. Its URLs are put into system
 * properties before the first test. Before each test, both service singletons are cleared by
 * reflection and initialised again with the fresh application. Screens are started from mCaller, a
 * bare Activity, and the test reads each started intent back with nextStarted and launches it
 * itself. The server's state outlives each test, so every test uses a new random user id, and the
 * failing flag is cleared after every test.
 */
package be.cylaro.cylaro.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.ShapeDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import backend.PolicyServer;
import be.cylaro.cylaro.AppTestCase;
import be.ixvofen.core.R;
import be.ixvofen.core.policy.PolicyActionListener;
import be.ixvofen.core.policy.PolicyCheckListener;
import be.ixvofen.core.policy.PolicyListener;
import be.ixvofen.core.policy.PolicyService;
import be.ixvofen.core.policy.model.Policy;
import be.ixvofen.core.policy.ui.ControlActivity;
import be.ixvofen.core.policy.ui.PolicyActivity;
import be.ixvofen.core.stats.StatsService;
import be.ixvofen.core.ui.list.BaseAdapter;
import be.ixvofen.core.ui.list.BaseDiffCallback;
import be.ixvofen.core.ui.list.ListItem;
import be.ixvofen.core.ui.views.ImageCropView;
import be.ixvofen.core.ui.views.LoadingButton;
import be.ixvofen.core.ui.views.ViewPagerIndicator;

/**
 * The maker's core library as a calling app uses it, against the policy and stats stand-in
 * (stubs/backend/PolicyServer, policies from stubs/backend/policies.json).
 */
public class CoreLibraryTest extends AppTestCase {

    /**
     * Policy uuids as the server knows them. They are the keys of the result map PolicyActivity
     * returns and of the server's consents per user. NEWS is also passed by uuid to checkPolicy
     * and getPolicy.
     */
    private static final String TERMS = "3f0c2a51-6d1e-4c2b-9a57-0e6c1f0a7b11";
    private static final String PRIVACY = "a8e4b7c0-2f39-4d61-8c05-5b9d3e2f4a22";
    private static final String NEWS = "c61d9f83-7a04-4e8b-b3f2-1d7e6a5c9b33";

    /**
     * Every test of the class shares this server. Because of the null check in startPolicyServer,
     * it is started at most once while this field holds it. Its consents, requests, logs and
     * failing flag carry over from one test to the next.
     */
    private static PolicyServer sPolicyServer;

    /**
     * A plain Activity, set up again before each test, used only as the context that starts the
     * library's screens.
     */
    private Activity mCaller;

    /**
     * Starts the server and sets both URL properties before any test initialises the services. The
     * null check keeps a repeated call from starting a second server over the first.
     */
    @BeforeClass
    public static void startPolicyServer() throws IOException {
        if (sPolicyServer == null) {
            sPolicyServer = PolicyServer.start(0);
            System.setProperty("ixvofen.policy.url", sPolicyServer.getPolicyUrl());
            System.setProperty("ixvofen.stats.url", sPolicyServer.getStatsUrl());
        }
    }

    /** The services are process singletons; each test's application gets them anew. */
    @Before
    public void initServices() throws Exception {
        // Both singletons are cleared first. Otherwise init would keep the previous test's
        // instance, which was built on the previous application.
        for (Class<?> type : new Class<?>[] {PolicyService.class, StatsService.class}) {
            setInstance(type, null);
        }
        PolicyService.init(RuntimeEnvironment.getApplication(), "app-api-token");
        StatsService.init(RuntimeEnvironment.getApplication(), "app-stats-token");
        // setup() takes the activity through create, start and resume, so it is ready to start
        // other activities.
        mCaller = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Replaces a service's singleton, which its init sets only once. */
    private static void setInstance(Class<?> type, Object service) throws Exception {
        // getDeclaredField finds the field even when it is private, and setAccessible lifts the
        // access check. A missing field throws NoSuchFieldException, which fails the calling setup
        // or test. The null receiver passed to set is what a static field takes.
        Field instance = type.getDeclaredField("INSTANCE");
        instance.setAccessible(true);
        instance.set(null, service);
    }

    /**
     * The failing flag lives on the shared server. JUnit runs this method after each test, whether
     * the test passed or not, so aFailingServerGivesAnErrorToast cannot make later tests fail.
     */
    @After
    public void serverUp() {
        sPolicyServer.setFailing(false);
    }

    /**
     * A random id on each call, so consents one test records on the shared server never show up in
     * another test's consents(user).
     */
    private static String newUserId() {
        return "user-" + UUID.randomUUID();
    }

    /**
     * Throws NullPointerException when the activity has no view with that id. INVISIBLE and GONE
     * both count as not visible.
     */
    private static boolean visible(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /**
     * Waits until the screen finishes and requires RESULT_OK. It then returns the
     * EXTRA_POLICY_RESULTS map, keyed by policy uuid with each answer as a Boolean, in the form
     * the assertions compare.
     */
    private static Map<?, ?> results(PolicyActivity activity) {
        await(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        return (Map<?, ?>) shadowOf(activity).getResultIntent().getSerializableExtra(PolicyActivity.EXTRA_POLICY_RESULTS);
    }

    /**
     * A single PolicyActivity moves from the terms to the privacy statement, and the title change
     * marks the switch. A fresh user gets both policies in order. Accepting the first and
     * declining the second must give the same map twice: once in the result handed back to the
     * caller, and once in the consents the server stored for this user.
     */
    @Test
    public void policiesForAUserArePagedAndTheAnswersSentToTheServer() {
        String user = newUserId();
        PolicyActivity.startActivity(mCaller, user, null);
        PolicyActivity activity = launch(PolicyActivity.class, nextStarted());

        // the terms: two pages, Next, then accept only, and the link to the full text
        awaitShown(activity, "You keep your account details up to date.");
        assertEquals("Terms of use", activity.getTitle().toString());
        assertTrue(visible(activity, R.id.indicator));
        assertFalse(visible(activity, R.id.layout_buttons));
        tap(activity, R.id.button_next);
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.viewpager_policy)).getCurrentItem());
        assertTrue(visible(activity, R.id.layout_buttons));
        assertFalse(visible(activity, R.id.button_no));
        assertTrue(shows(activity.findViewById(R.id.button_yes), "I agree"));
        assertTrue(shows(activity.findViewById(R.id.button_policy), "Read the full terms"));
        tap(activity, R.id.button_policy);
        // The link starts a view intent on the server's base URL plus /pages/terms. The policy
        // screen stays open for the accept that follows.
        assertEquals(sPolicyServer.getBaseUrl() + "/pages/terms", nextStarted().getDataString());
        tap(activity, R.id.button_yes);

        // the privacy statement: one page, so no dots, and a decline
        await(() -> "Privacy statement".contentEquals(activity.getTitle()));
        assertFalse(visible(activity, R.id.indicator));
        assertTrue(shows(activity.findViewById(R.id.button_no), "Decline"));
        tap(activity, R.id.button_no);

        assertEquals(Map.of(TERMS, true, PRIVACY, false), results(activity));
        assertEquals(Map.of(TERMS, true, PRIVACY, false), sPolicyServer.consents(user));
    }

    /**
     * Accept is clicked before pausing. The screen is then stopped and its state saved, so the
     * next policy's title arrives while it is stopped. After restart, resume and a full recreate,
     * the new instance must still show the privacy statement. Its final result must hold the terms
     * answer given before the recreation, next to the new decline.
     */
    @Test
    public void anAnswerComingBackWhileStoppedAndARecreationKeepThePoliciesAndAnswers() {
        String user = newUserId();
        PolicyActivity.startActivity(mCaller, user, null);
        ActivityController<PolicyActivity> controller = start(PolicyActivity.class, nextStarted());
        awaitShown(controller.get(), "You keep your account details");
        tap(controller.get(), R.id.button_next);
        // the accept comes back after the screen stopped and saved its state
        controller.get().findViewById(R.id.button_yes).performClick();
        controller.pause().stop().saveInstanceState(new Bundle());
        await(() -> "Privacy statement".contentEquals(controller.get().getTitle()));

        // recreate replaces the activity, so the new instance taken from get() is the one used
        // from here on.
        PolicyActivity activity = controller.restart().resume().recreate().get();
        awaitShown(activity, "Your e-mail address and your collection.");
        tap(activity, R.id.button_no);
        assertEquals(Map.of(TERMS, true, PRIVACY, false), results(activity));
    }

    /**
     * checkPolicy is called for NEWS with a user and true. Afterwards getPolicy for that user
     * reports a positive consent, while the same policy fetched without a user has neither consent
     * nor link. That anonymous Policy is passed in as the start list, so the screen shows no
     * full-text button. Its decline comes back in the result, while the server keeps true for the
     * user.
     */
    @Test
    public void onePolicyByUuidWithAndWithoutAUserAndAnAnswerKeptLocally() {
        String user = newUserId();
        // A one-element array, so the anonymous listener can set a flag that the await lambda
        // reads. A plain local boolean would have to be effectively final and could not be
        // changed.
        boolean[] checked = new boolean[1];
        PolicyService.getInstance().checkPolicy(NEWS, user, true, new PolicyCheckListener() {
            @Override
            public void onPolicyChecked(boolean success) {
                checked[0] = success;
            }

            @Override
            public void onError(Exception e) {
                throw new AssertionError(e);
            }
        });
        await(() -> checked[0]);

        Policy forUser = getPolicy(NEWS, user);
        assertEquals("News by e-mail", forUser.getTitle());
        assertTrue(forUser.getConsent().isPositive());
        Policy anonymous = getPolicy(NEWS, null);
        assertNull(anonymous.getConsent());
        assertNull(anonymous.getLink());

        // without a user the answer is not sent, only returned
        PolicyActivity.startActivity(mCaller, null, new ArrayList<>(List.of(anonymous)));
        PolicyActivity activity = launch(PolicyActivity.class, nextStarted());
        awaitShown(activity, "Now and then a letter about new comics.");
        assertFalse(visible(activity, R.id.button_policy));
        tap(activity, R.id.button_no);
        assertEquals(Map.of(NEWS, false), results(activity));
        // The server still holds the earlier true for this user. With a null user, the decline
        // only reaches the result map.
        assertEquals(Map.of(NEWS, true), sPolicyServer.consents(user));
    }

    /**
     * Loads one policy by uuid, with or without a user, and returns the first one the listener
     * delivers. The wait ends only once the list is not empty.
     */
    private static Policy getPolicy(String uuid, String user) {
        List<Policy> loaded = new ArrayList<>();
        PolicyService.getInstance().getPolicy(uuid, user, new PolicyListener() {
            @Override
            public void onPoliciesLoaded(ArrayList<Policy> policies) {
                loaded.addAll(policies);
            }

            @Override
            public void onError(Exception e) {
                throw new AssertionError(e);
            }
        });
        await(() -> !loaded.isEmpty());
        return loaded.get(0);
    }

    /**
     * The control screen's list must settle at five row views. Their texts include the three
     * policies, Your data and the two action rows, and the loader is hidden by then. Row 0 opens
     * the terms read-only: the last page offers Close instead of answer buttons, and the result is
     * an empty map. Rows 3 and 4 each send a request for the user, confirmed by a toast.
     */
    @Test
    public void privacyControlsListPoliciesAndSendRequests() {
        String user = newUserId();
        ControlActivity.startActivity(mCaller, user);
        ControlActivity activity = launch(ControlActivity.class, nextStarted());
        RecyclerView list = activity.findViewById(R.id.my_recycler_view);
        // shows is checked against the whole RecyclerView, so the six texts need not each sit in a
        // row view of their own.
        await(() -> list.getChildCount() == 5);
        for (String row : new String[] {"Terms of use", "Privacy statement", "News by e-mail", "Your data",
                "Request a copy of my data", "Delete my account"}) {
            assertTrue(row, shows(list, row));
        }
        assertFalse(visible(activity, R.id.layout_loader));

        // a policy opens read-only: its last page closes without an answer
        list.getChildAt(0).performClick();
        Intent open = nextStarted();
        // The read-only flag travels as the boolean extra readOnly on the intent the row starts.
        assertTrue(open.getBooleanExtra("readOnly", false));
        PolicyActivity policy = launch(PolicyActivity.class, open);
        awaitShown(policy, "You keep your account details");
        tap(policy, R.id.button_next);
        assertFalse(visible(policy, R.id.layout_buttons));
        assertTrue(shows(policy.findViewById(R.id.button_next), "Close"));
        tap(policy, R.id.button_next);
        assertEquals(Map.of(), results(policy));

        list.getChildAt(3).performClick();
        await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("a copy of your data will be sent"));
        list.getChildAt(4).performClick();
        await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("your account will be deleted"));
        // The server's request log also holds earlier tests' entries. Only its last two, export
        // then forget, belong to these two clicks.
        List<PolicyServer.ActionRequest> requests = sPolicyServer.requests();
        PolicyServer.ActionRequest export = requests.get(requests.size() - 2);
        PolicyServer.ActionRequest forget = requests.get(requests.size() - 1);
        assertEquals(Arrays.asList("export", user, "forget", user), Arrays.asList(export.action, export.userId, forget.action, forget.userId));
        // The read-only visit returned no answers, so nothing was stored for this new user.
        assertTrue(sPolicyServer.consents(user).isEmpty());
    }

    /**
     * The PolicyService singleton is replaced with a subclass whose export and deletion calls
     * answer at once, on the calling thread, with a null message. All other calls still go to the
     * inherited implementation. After both action rows are clicked, no toast may have been shown
     * at all, which also means loading the list showed none. The loader must be hidden.
     */
    @Test
    public void requestsAnsweredWithoutAMessageShowNoToast() throws Exception {
        // Built with the same application and token that initServices used. It is stored in
        // INSTANCE after init, so getInstance returns this subclass for the rest of the test.
        setInstance(PolicyService.class, new PolicyService(RuntimeEnvironment.getApplication(), "app-api-token") {
            @Override
            public void requestDataExport(String userId, PolicyActionListener listener) {
                listener.onPolicyAction(null);
            }

            @Override
            public void requestAccounDeletion(String userId, PolicyActionListener listener) {
                listener.onPolicyAction(null);
            }
        });
        ControlActivity.startActivity(mCaller, newUserId());
        ControlActivity activity = launch(ControlActivity.class, nextStarted());
        RecyclerView list = activity.findViewById(R.id.my_recycler_view);
        await(() -> list.getChildCount() == 5);
        list.getChildAt(3).performClick();
        list.getChildAt(4).performClick();
        assertEquals(0, ShadowToast.shownToastCount());
        assertFalse(visible(activity, R.id.layout_loader));
    }

    /**
     * With the server failing, the control screen shows exactly one toast, the load error, and
     * hides its loader. A policy screen started afterwards finishes with RESULT_CANCELED and adds
     * a second toast. Robolectric resets its toast shadows between tests, so the counts start from
     * zero here.
     */
    @Test
    public void aFailingServerGivesAnErrorToast() {
        sPolicyServer.setFailing(true);
        ControlActivity.startActivity(mCaller, newUserId());
        ControlActivity controls = launch(ControlActivity.class, nextStarted());
        await(() -> ShadowToast.shownToastCount() == 1);
        assertEquals("The policies could not be loaded.", ShadowToast.getTextOfLatestToast());
        assertFalse(visible(controls, R.id.layout_loader));

        PolicyActivity.startActivity(mCaller, newUserId(), null);
        PolicyActivity policy = launch(PolicyActivity.class, nextStarted());
        await(policy::isFinishing);
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(policy).getResultCode());
    }

    /**
     * Once a parameter has been logged, it is stored as a true preference under IxvoFenStats: plus
     * its name. Logging the same name again must not reach the server. The random suffixes make
     * both names new to the shared server and to the preferences. The server log is only read
     * after the second parameter, logged after the repeat, has been stored. The single entry must
     * carry the token given to StatsService.init and the Android platform.
     */
    @Test
    public void statsLogSendsItsParameterOnceAndRemembersIt() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        String first = "opened-" + UUID.randomUUID();
        String second = "scanned-" + UUID.randomUUID();
        StatsService.getInstance().log(first);
        await(() -> prefs.getBoolean("IxvoFenStats:" + first, false));
        // a logged parameter is not sent again
        StatsService.getInstance().log(first);
        StatsService.getInstance().log(second);
        await(() -> prefs.getBoolean("IxvoFenStats:" + second, false));

        List<JsonObject> sent = new ArrayList<>();
        // The server's log holds entries from other tests too, so only those whose parameter
        // equals first are counted.
        for (JsonObject json : sPolicyServer.logged()) {
            if (json.get("parameter").getAsString().equals(first)) sent.add(json);
        }
        assertEquals(1, sent.size());
        assertEquals("app-stats-token", sent.get(0).get("app_token").getAsString());
        assertEquals("Android", sent.get(0).get("platform").getAsString());
    }

    /**
     * LoadingButton keeps the first loading text when startLoading is called again while loading,
     * and runs an animated icon meanwhile. stopLoading restores the text set before and drops the
     * icon. The crop view and the page indicator are checked after the button.
     */
    @Test
    public void viewsLoadCropAndFollowThePager() {
        LoadingButton button = new LoadingButton(mCaller);
        button.setText("Save");
        button.startLoading("Saving", null);
        button.startLoading("Again", null);
        assertEquals("Saving", button.getText().toString());
        assertTrue(((Animatable) button.getIcon()).isRunning());
        button.stopLoading();
        assertEquals("Save", button.getText().toString());
        assertNull(button.getIcon());

        // a 100×100 image in a 200×100 view: doubled, pinned to the bottom
        ImageCropView crop = new ImageCropView(mCaller,
                Robolectric.buildAttributeSet().addAttribute(R.attr.matrixType, "bottom_center").build());
        // With ScaleType MATRIX, getImageMatrix returns the matrix the view computed for its size.
        // The expected scale is 2 (200/100), which makes the 100×100 drawable 200×200. Centred
        // across, the x shift is (200 − 200) / 2 = 0. Pinned to the bottom, the y shift is 100 −
        // 200 = −100.
        crop.setScaleType(ImageView.ScaleType.MATRIX);
        ShapeDrawable image = new ShapeDrawable();
        image.setIntrinsicWidth(100);
        image.setIntrinsicHeight(100);
        crop.setImageDrawable(image);
        crop.layout(0, 0, 200, 100);
        float[] values = new float[9];
        crop.getImageMatrix().getValues(values);
        assertEquals(2f, values[Matrix.MSCALE_X], 0.001f);
        assertEquals(0f, values[Matrix.MTRANS_X], 0.001f);
        assertEquals(-100f, values[Matrix.MTRANS_Y], 0.001f);

        ViewPager pager = new ViewPager(mCaller);
        // Declares three pages and nothing more. The test never lays the pager out, and the
        // adapter creates no page views.
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 3;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }
        });
        ViewPagerIndicator indicator = new ViewPagerIndicator(mCaller);
        indicator.setupWithViewPager(pager);
        indicator.layout(0, 0, 200, 20);
        // One circle per page, in drawing order: dark grey for the current page, light grey for
        // the others.
        assertEquals(Arrays.asList(Color.DKGRAY, Color.LTGRAY, Color.LTGRAY), dots(indicator));
        pager.setCurrentItem(2);
        // Changing the page must invalidate the indicator, so the next draw shows the third dot
        // dark.
        assertTrue(indicator.isDirty());
        assertEquals(Arrays.asList(Color.LTGRAY, Color.LTGRAY, Color.DKGRAY), dots(indicator));
    }

    /** The colours of the circles the view draws, in order. */
    private static List<Integer> dots(View view) {
        // Only drawCircle calls are captured, in call order. Any other drawing the view does goes
        // unrecorded.
        List<Integer> colors = new ArrayList<>();
        view.draw(new Canvas() {
            @Override
            public void drawCircle(float cx, float cy, float radius, @NonNull Paint paint) {
                colors.add(paint.getColor());
            }
        });
        return colors;
    }

    /**
     * The diff treats items with the same first character as the same item and equal strings as
     * unchanged, and passes the new item as the change payload. After three rows bind, the second
     * list keeps 1a, turns 2b into 2x and gives 3c view type 1. The expected trace is nothing for
     * 1a, bindDiff with payload 2x, and a full bind for 3c.
     */
    @Test
    public void listAdapterRebindsOnlyWhatTheDiffChanged() {
        List<String> binds = new ArrayList<>();
        BaseAdapter adapter = new BaseAdapter() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass around a
                // plain TextView.
                return new RecyclerView.ViewHolder(new TextView(parent.getContext())) { };
            }

            @Override
            public void bind(@NonNull RecyclerView.ViewHolder holder, Object item) {
                binds.add("bind " + item);
            }

            @Override
            public boolean bindDiff(@NonNull RecyclerView.ViewHolder holder, @NonNull Object diffPayload) {
                binds.add("diff " + diffPayload);
                // Returns true for every payload. The expected trace has no full bind for the
                // changed row.
                return true;
            }

            @Override
            public DiffUtil.Callback getDiffCallback(@NonNull List<ListItem> oldData, @NonNull List<ListItem> newData) {
                return new BaseDiffCallback(oldData, newData) {
                    @Override
                    public boolean areItemsTheSame(int viewType, Object oldItem, Object newItem) {
                        return oldItem.toString().charAt(0) == newItem.toString().charAt(0);
                    }

                    @Override
                    public boolean areContentsTheSame(int viewType, Object oldItem, Object newItem) {
                        return oldItem.equals(newItem);
                    }

                    @Override
                    public Object getChangePayload(int viewType, Object oldItem, Object newItem) {
                        return newItem;
                    }
                };
            }
        };
        RecyclerView list = new RecyclerView(mCaller);
        list.setLayoutManager(new LinearLayoutManager(mCaller));
        list.setAdapter(adapter);
        // Attaching the list as the content view lets it lay out; without that, no row would bind.
        mCaller.setContentView(list);

        adapter.setData(Arrays.asList(new ListItem(0, "1a"), new ListItem(0, "2b"), new ListItem(0, "3c")));
        // Three full binds for the first list. They are cleared so the next assertion sees only
        // what the diff caused.
        await(() -> binds.size() == 3);
        binds.clear();
        // 1 unchanged, 2 changed (a payload), 3 of another view type (a new row)
        adapter.setData(Arrays.asList(new ListItem(0, "1a"), new ListItem(0, "2x"), new ListItem(1, "3c")));
        await(() -> binds.size() == 2);
        assertEquals(Arrays.asList("diff 2x", "bind 3c"), binds);
    }
}
