package be.cylaro.cylaro;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.squareup.otto.DeadEvent;
import com.squareup.otto.Subscribe;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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

    /** Registers a new account through the app, which leaves the app logged in as it. */
    protected String registerNewUser() {
        String email = "u" + UUID.randomUUID().toString().substring(0, 8) + "@example.com";
        UserRegisteredEvent event = request(new RegisterUserEvent("Ann", "Smith", email, "secret1"), UserRegisteredEvent.class);
        assertTrue(String.valueOf(event.getFailure()), event.isSucces());
        return email;
    }
}
