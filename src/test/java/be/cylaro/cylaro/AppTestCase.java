package be.cylaro.cylaro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import com.squareup.otto.DeadEvent;
import com.squareup.otto.Subscribe;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.UUID;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import backend.BackendServer;
import be.cylaro.cylaro.events.RegisterUserEvent;
import be.cylaro.cylaro.events.response.UserRegisteredEvent;

/**
 * Runs the app as its manifest starts it, against the backend stand-in on a free local port. The
 * settings that point the app at it are set before Robolectric creates the application.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    private static BackendServer sBackend;

    /** The activity open() started last, unless it finished at once. */
    private ActivityController<?> mTop;

    /** Response events that no screen subscribes to reach Otto's DeadEvent, and so this list. */
    protected final List<Object> mUnhandled = new ArrayList<>();

    private final Object mRecorder = new Object() {
        @Subscribe
        public void onDeadEvent(DeadEvent event) {
            mUnhandled.add(event.event);
        }
    };

    @BeforeClass
    public static void startBackend() throws IOException {
        if (sBackend == null) {
            sBackend = BackendServer.start(0);
            System.setProperty("cylaro.api.url", sBackend.getBaseUrl());
            System.setProperty("cylaro.api2.url", sBackend.getBaseUrl() + "/");
        }
    }

    protected static BackendServer backend() {
        return sBackend;
    }

    @Before
    public void registerRecorder() {
        CylaroApp.getInstance().getBus().register(mRecorder);
    }

    /**
     * Runs what the test left queued: ButterKnife re-enables clicks, for every later test too, from
     * a runnable posted after each click. Then waits until no call of the app is in flight and the
     * main looper stayed idle a while: a callback that came later would run in the next test's
     * setup, before Robolectric has its new application.
     */
    @After
    public void unregisterRecorder() {
        long quietSince = System.currentTimeMillis();
        long end = quietSince + 15000;
        while (System.currentTimeMillis() - quietSince < 200) {
            assertTrue("calls still in flight", System.currentTimeMillis() < end);
            if (callsInFlight() || !shadowOf(Looper.getMainLooper()).isIdle()) {
                quietSince = System.currentTimeMillis();
            }
            idle();
            sleep(5);
        }
        CylaroApp.getInstance().getBus().unregister(mRecorder);
    }

    /** Retrofit 1 and OkHttp name their threads after the call they run, Glide's run while loading. */
    private static boolean callsInFlight() {
        return Thread.getAllStackTraces().keySet().stream().anyMatch(thread -> {
            String name = thread.getName();
            return name.startsWith("Retrofit-") && !name.equals("Retrofit-Idle") || name.startsWith("OkHttp http")
                    || name.startsWith("glide-") && thread.getState() == Thread.State.RUNNABLE;
        });
    }

    /** Runs the main looper, where Retrofit delivers its callbacks, until the condition holds. */
    protected static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            idle();
            sleep(5);
        }
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Posts a request on the app's bus and waits for the response event of the given type. */
    protected <E> E request(Object event, Class<E> responseType) {
        int from = mUnhandled.size();
        CylaroApp.getInstance().getBus().post(event);
        return awaitEvent(responseType, from);
    }

    /** Runs the action and waits until the app posts an event of the type, whoever handles it. */
    protected static <E> E awaitPosted(Class<E> type, Runnable action) {
        List<Object> posted = new ArrayList<>();
        Object all = new Object() {
            @Subscribe
            public void on(Object event) {
                posted.add(event);
            }
        };
        CylaroApp.getInstance().getBus().register(all);
        try {
            action.run();
            await(() -> posted.stream().anyMatch(type::isInstance));
        } finally {
            CylaroApp.getInstance().getBus().unregister(all);
        }
        return type.cast(posted.stream().filter(type::isInstance).findFirst().get());
    }

    protected <E> E awaitEvent(Class<E> responseType, int from) {
        Object[] found = new Object[1];
        await(() -> {
            for (int i = from; i < mUnhandled.size(); i++) {
                if (responseType.isInstance(mUnhandled.get(i))) {
                    found[0] = mUnhandled.get(i);
                    return true;
                }
            }
            return false;
        });
        return responseType.cast(found[0]);
    }

    /**
     * Starts an activity as the system would: to the resumed state, unless it finished in
     * onCreate.
     */
    protected static <A extends Activity> A launch(Class<A> type, Intent intent) {
        return start(type, intent).get();
    }

    /** Starts an activity as launch() does; its controller moves it on through its lifecycle. */
    protected static <A extends Activity> ActivityController<A> start(Class<A> type, Intent intent) {
        ActivityController<A> controller = Robolectric.buildActivity(type, intent).create();
        if (!controller.get().isFinishing()) {
            controller.start().postCreate(null).resume().visible();
        }
        return controller;
    }

    /** Starts an activity as launch() does; the one open() started before pauses and stops under it. */
    protected <A extends Activity> A open(Class<A> type, Intent intent) {
        if (mTop != null) {
            mTop.pause().stop();
        }
        ActivityController<A> controller = start(type, intent);
        mTop = controller.get().isFinishing() ? null : controller;
        return controller.get();
    }

    /** Opens the next activity of the type that the app starts. */
    protected <A extends Activity> A open(Class<A> type) {
        return open(type, started(type));
    }

    /** The next activity that the app asked the system to start, or fails. */
    protected static Intent nextStarted() {
        Intent intent = nextStartedOrNull();
        assertNotNull("no activity started", intent);
        return intent;
    }

    /** The next activity that the app asked the system to start, or null. */
    protected static Intent nextStartedOrNull() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Waits until the app starts an activity of the type (null: of no class, such as a web page)
     * and gives its intent; the other activities it started meanwhile are passed over.
     */
    protected static Intent started(Class<?> type) {
        String name = type == null ? null : type.getName();
        Intent[] found = new Intent[1];
        await(() -> {
            Intent intent;
            while ((intent = nextStartedOrNull()) != null) {
                if (Objects.equals(name, intent.getComponent() == null ? null : intent.getComponent().getClassName())) {
                    found[0] = intent;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** Runs what is due on the main looper. */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the view as a user does: ButterKnife takes no second tap before the looper ran. */
    protected static boolean tap(View view) {
        idle();
        boolean handled = view.performClick();
        idle();
        return handled;
    }

    /** Taps the activity's view with the id, which must handle the tap. */
    protected static void tap(Activity activity, int id) {
        assertTrue(tap(activity.findViewById(id)));
    }

    /** Puts the text in the activity's text field with the id. */
    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The error the activity's text view with the id shows, or null. */
    protected static String error(Activity activity, int id) {
        CharSequence error = ((TextView) activity.findViewById(id)).getError();
        return error == null ? null : error.toString();
    }

    /** The app's string resource. */
    protected static String string(int res) {
        return RuntimeEnvironment.getApplication().getString(res);
    }

    /** The shown text view under root whose text is exactly the text, or null. */
    protected static TextView find(View root, String text) {
        return findText(root, shown -> shown.equals(text));
    }

    /** Whether a shown view under root holds the text. */
    protected static boolean shows(View root, String text) {
        return findText(root, shown -> shown.contains(text)) != null;
    }

    /** The first shown text view under root whose text the test accepts, or null. */
    private static TextView findText(View root, Predicate<String> wanted) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && wanted.test(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), wanted);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first view of the type under root that passes the test, or null. */
    protected static <V extends View> V find(View root, Class<V> type, Predicate<View> test) {
        if (type.isInstance(root) && test.test(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                V found = find(((ViewGroup) root).getChildAt(i), type, test);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A call to the stand-in as the app's logged-in user, which must succeed; gives its data. */
    protected static JsonObject api(String method, String path, String form) {
        JsonObject answer = call(method, path, form, CylaroApp.getInstance().getUserService().getSession().getToken());
        assertEquals(answer.toString(), 1, answer.get("status").getAsInt());
        JsonElement data = answer.get("data");
        return data != null && data.isJsonObject() ? data.getAsJsonObject() : null;
    }

    /** A call to the stand-in with the session token; gives its whole answer. */
    protected static JsonObject call(String method, String path, String form, String token) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(sBackend.getBaseUrl() + path).openConnection();
            c.setRequestMethod(method);
            c.setRequestProperty("X-Authorization", token);
            if (form != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(form.getBytes(StandardCharsets.UTF_8));
                }
            }
            return JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits until the activity's window shows the text. */
    protected static void awaitShown(Activity activity, String text) {
        await(() -> shows(activity.getWindow().getDecorView(), text));
    }

    /** Waits until the window shows the text, letting frames run so that lists lay out their rows. */
    protected static void awaitDrawn(Activity activity, String text) {
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return shows(activity.getWindow().getDecorView(), text);
        });
    }

    /** Registers a new account through the app, which leaves the app logged in as it. */
    protected String registerNewUser() {
        String email = "u" + UUID.randomUUID().toString().substring(0, 8) + "@example.com";
        UserRegisteredEvent event = request(new RegisterUserEvent("Ann", "Smith", email, "secret1"), UserRegisteredEvent.class);
        assertTrue(String.valueOf(event.getFailure()), event.isSucces());
        return email;
    }
}
