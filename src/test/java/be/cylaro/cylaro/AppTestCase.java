package be.cylaro.cylaro;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.BooleanSupplier;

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

    @After
    public void unregisterRecorder() {
        CylaroApp.getInstance().getBus().unregister(mRecorder);
    }

    /** Runs the main looper, where Retrofit delivers its callbacks, until the condition holds. */
    protected static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Posts a request on the app's bus and waits for the response event of the given type. */
    protected <E> E request(Object event, Class<E> responseType) {
        int from = mUnhandled.size();
        CylaroApp.getInstance().getBus().post(event);
        return awaitEvent(responseType, from);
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
        ActivityController<A> controller = Robolectric.buildActivity(type, intent).create();
        if (!controller.get().isFinishing()) {
            controller.start().postCreate(null).resume().visible();
        }
        return controller.get();
    }

    /** The next activity that the app asked the system to start, or fails. */
    protected static Intent nextStarted() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        return intent;
    }

    /** Whether a shown view under root holds the text. */
    protected static boolean shows(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) {
            return true;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Waits until the activity's window shows the text. */
    protected static void awaitShown(Activity activity, String text) {
        await(() -> shows(activity.getWindow().getDecorView(), text));
    }

    /** Registers a new account through the app, which leaves the app logged in as it. */
    protected String registerNewUser() {
        String email = "u" + UUID.randomUUID().toString().substring(0, 8) + "@example.com";
        UserRegisteredEvent event = request(new RegisterUserEvent("Ann", "Smith", email, "secret1"), UserRegisteredEvent.class);
        assertTrue(String.valueOf(event.getFailure()), event.isSucces());
        return email;
    }
}
