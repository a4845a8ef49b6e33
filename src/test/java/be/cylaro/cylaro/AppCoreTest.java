/*
 * Robolectric tests of app-wide pieces that need no screen. They check the application as the
 * manifest creates it, how Gson reads collections and plain models, and how ApiEventCallback turns
 * an ApiResult status into an event on an Otto bus. They also check how a session outlives the
 * UserService that saved it, and how the authenticator answers a 401. Most tests build their
 * inputs from JSON literals or a fresh bus. The session and authenticator tests work through the
 * session the app stores, so a token saved by one UserService is what a later one sees.
 */
package be.cylaro.cylaro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;
import com.squareup.otto.ThreadEnforcer;

import org.junit.Test;

import java.util.Arrays;
import java.util.HashSet;

import be.cylaro.cylaro.api.authenticator.UserAuthenticator;
import be.cylaro.cylaro.api.interceptor.AuthInterceptor;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

import be.cylaro.cylaro.events.response.ComicDetailLoadedEvent;
import be.cylaro.cylaro.helper.CollectionModelDeserializer;
import be.cylaro.cylaro.model.ApiEventCallback;
import be.cylaro.cylaro.model.ApiResult;
import be.cylaro.cylaro.model.Banner;
import be.cylaro.cylaro.model.Collection;
import be.cylaro.cylaro.model.Comic;
import be.cylaro.cylaro.model.ComicDetail;
import be.cylaro.cylaro.model.Serie;
import be.cylaro.cylaro.service.UserService;
import be.cylaro.cylaro.util.PreferencesHelper;
import be.cylaro.cylaro.util.ResourceProvider;

/** The application's start and the rules of the layer under the screens. */
public class AppCoreTest extends AppTestCase {

    @Test
    public void applicationStartsFromTheManifest() {
        CylaroApp app = (CylaroApp) RuntimeEnvironment.getApplication();
        assertSame(app, CylaroApp.getInstance());
        assertNotNull(app.getCylaroService());
        // A fresh application starts logged out, with no access token stored.
        assertFalse(app.getUserService().isLoggedIn());
        assertEquals("", PreferencesHelper.INSTANCE.getAccessToken());
        // getMessageForError(5003) must give the text of the string resource error_5003.
        assertEquals(app.getString(R.string.error_5003), app.getMessageForError(5003));
        assertFalse(ResourceProvider.INSTANCE.getGeneralErrorTitleString().isEmpty());
    }

    @Test
    public void collectionItemsAreReadByTheCollectionType() {
        // Collection is read through CollectionModelDeserializer, which must choose each item's
        // class from the type field.
        Gson gson = new GsonBuilder().registerTypeAdapter(Collection.class, new CollectionModelDeserializer()).create();
        Class<?>[] expected = {Comic.class, Serie.class, Banner.class};
        // Types 1, 2 and 3 must give Comic, Serie and Banner items, indexed by type - 1. The id
        // and the paging must be read whatever the type.
        for (int type = 1; type <= 3; type++) {
            Collection collection = gson.fromJson("{\"id\":7,\"type\":" + type + ",\"title\":\"t\",\"items\":[{\"id\":1}],\"paging\":{\"page\":2,\"pages\":3}}", Collection.class);
            assertEquals(7, collection.getId());
            assertEquals(2, collection.getPaging().getPage());
            assertSame(expected[type - 1], collection.getItems().get(0).getClass());
        }
    }

    @Test
    public void apiResultStatusBecomesAResultOrAFailureWithTheCodesText() {
        Context context = RuntimeEnvironment.getApplication();
        // ThreadEnforcer.ANY lets the test post from its own thread without Otto's main-thread
        // check.
        Bus bus = new Bus(ThreadEnforcer.ANY);
        // A one-element array lets the anonymous subscriber hand the posted event to the asserts
        // after it.
        ComicDetailLoadedEvent[] posted = new ComicDetailLoadedEvent[1];
        bus.register(new Object() {
            @Subscribe
            public void on(ComicDetailLoadedEvent event) {
                posted[0] = event;
            }
        });
        Gson gson = new Gson();

        ApiResult<ComicDetail> ok = gson.fromJson("{\"status\":1,\"data\":{}}", new TypeToken<ApiResult<ComicDetail>>() {}.getType());
        // success is called directly, with null for the second argument. Status 1 must post a
        // successful event that carries the parsed data.
        new ApiEventCallback<ComicDetail, ComicDetailLoadedEvent>(bus, new ComicDetailLoadedEvent()).success(ok, null);
        assertTrue(posted[0].isSucces());
        assertNotNull(posted[0].getResult());

        // Status 0 with error code 1005 must post a failure without a result, whose text is the
        // resource error_1005 rather than the server's message.
        ApiResult<ComicDetail> failed = gson.fromJson("{\"status\":0,\"error\":{\"code\":1005,\"message\":\"x\"}}", new TypeToken<ApiResult<ComicDetail>>() {}.getType());
        new ApiEventCallback<ComicDetail, ComicDetailLoadedEvent>(bus, new ComicDetailLoadedEvent()).success(failed, null);
        assertFalse(posted[0].isSucces());
        assertNull(posted[0].getResult());
        assertEquals(context.getString(R.string.error_1005), posted[0].getFailure().toString());
    }

    @Test
    public void sessionSurvivesANewUserServiceUntilLogout() {
        Context context = RuntimeEnvironment.getApplication();
        // One UserService saves the session, and a second one created afterwards must find it, so
        // the session outlives the object that saved it.
        new UserService(context).updateSession("token-1");

        UserService restarted = new UserService(context);
        assertTrue(restarted.isLoggedIn());
        assertEquals("token-1", restarted.getSession().getToken());

        // logout must clear the session for UserService instances created later too.
        restarted.logout();
        assertFalse(new UserService(context).isLoggedIn());
    }

    @Test
    public void seriesWithOneIdAreOneKey() {
        Gson gson = new Gson();
        Serie first = gson.fromJson("{\"id\":7,\"title\":\"A\"}", Serie.class);
        // Two Series with id 7 and different titles must make one HashSet entry, so their equality
        // and hash ignore the title.
        assertEquals(1, new HashSet<>(Arrays.asList(first, gson.fromJson("{\"id\":7}", Serie.class))).size());
    }

    @Test
    public void aTokenTheServerRefusedIsNotSentAgain() {
        new UserService(RuntimeEnvironment.getApplication()).updateSession("token-1");
        // authorizeRequest adds the stored token-1 to the request. That request is the one the 401
        // answer carries.
        Request sent = AuthInterceptor.Companion.authorizeRequest(new Request.Builder().url("http://localhost/user/opt-in").build());
        Response refused = new Response.Builder().request(sent).protocol(Protocol.HTTP_1_1).code(401).message("Unauthorized").build();
        // For a 401 on a request that carried the token still in the session, authenticate must
        // return null, which tells OkHttp not to retry. The route is passed as null.
        assertNull(new UserAuthenticator().authenticate(null, refused));
    }
}
