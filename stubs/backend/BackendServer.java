// Stand-in for the app's REST backend (the contract that api/CylaroApi and the models read),
// written for tests and local runs.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stands in for the app's REST backend (the Retrofit 1 API behind CylaroApp.getBaseUrl() and the Retrofit 2
 * terms opt-in behind ApiManager), serving the app's contract under /v2 on the JDK's HTTP server.
 * Retrofit 1 calls always get HTTP 200 with {"status":1,"data":…} or {"status":0,"error":{"code":…,"message":…}}.
 * The same server hosts uploaded images (/v2/files/…) and the payment page that checkout opens (/v2/pay/{refId}),
 * a billing stand-in that leaves the order unpaid; only {@link #markOrderPaid(String)} (for tests) marks it paid.
 */
public class BackendServer {

    /** One request as the handlers see it. */
    static class Req {
        List<String> params = new ArrayList<>();
        Map<String, String> query = new HashMap<>();
        Map<String, String> form = new HashMap<>();
        Store.Account user;
        String token;

        int i(int n) {
            return Store.intOf(params.get(n), 0);
        }

        int p() {
            return Store.intOf(query.get("p"), 1);
        }
    }

    interface Handler {
        JsonElement handle(Req r);
    }

    private static class Route {
        final String method;
        final Pattern pattern;
        final boolean auth;
        final Handler handler;

        Route(String method, String path, boolean auth, Handler handler) {
            this.method = method;
            this.pattern = Pattern.compile(path.replace("{}", "([^/]+)"));
            this.auth = auth;
            this.handler = handler;
        }
    }

    /** A 1×1 GIF served for every catalogue image (placeholder art). */
    private static final byte[] PLACEHOLDER = java.util.Base64.getDecoder().decode("R0lGODlhAQABAIAAAMzMzAAAACwAAAAAAQABAAACAkQBADs=");
    private static final String LISTS = "(missing|expected|double|lent|unread|best|firstedition|signature|luxe|notes|reviews)";

    private final HttpServer mServer;
    private final ExecutorService mExecutor;
    private final Store mStore = new Store();
    private final List<Route> mRoutes = new ArrayList<>();
    private final Gson mGson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private BackendServer(int port) throws IOException {
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        mExecutor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        mServer.setExecutor(mExecutor);
        mServer.createContext("/", this::handle);
        routes();
    }

    /** Starts the server on 127.0.0.1; port 0 takes a free port. */
    public static BackendServer start(int port) throws IOException {
        BackendServer server = new BackendServer(port);
        server.mServer.start();
        return server;
    }

    public int getPort() {
        return mServer.getAddress().getPort();
    }

    /** The Retrofit 1 base URL (no trailing slash); Retrofit 2 wants it with one. */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort() + "/v2";
    }

    public void stop() {
        mServer.stop(0);
        mExecutor.shutdownNow();
    }

    /** Test hook, not reachable over HTTP: the payment provider reports the order paid. */
    public boolean markOrderPaid(String ref) {
        synchronized (mStore) {
            Store.OrderRec order = mStore.orders.get(ref);
            if (order == null) return false;
            order.status = "paid";
            return true;
        }
    }

    /** Test hook, not reachable over HTTP: comics per page of every paged list (20 unless set). */
    public void setPageSize(int size) {
        synchronized (mStore) {
            Store.PAGE_SIZE = size;
        }
    }

    /** Test hook, not reachable over HTTP: the latest app version that POST /version reports. */
    public void setAppVersion(int appVersion) {
        synchronized (mStore) {
            mStore.cat.version.addProperty("app_version", appVersion);
        }
    }

    /** Test hook, not reachable over HTTP: the push tokens sent for the account with this e-mail. */
    public List<String> deviceTokens(String email) {
        synchronized (mStore) {
            return new ArrayList<>(mStore.byEmail(email).deviceTokens);
        }
    }

    /** Test hook, not reachable over HTTP: "results tiebreaker invites" of a participation, or null. */
    public String contestParticipation(String email, int contestId) {
        synchronized (mStore) {
            Store.Participation p = mStore.participation(mStore.byEmail(email), contestId);
            if (p == null) return null;
            StringBuilder results = new StringBuilder();
            p.results.forEach((q, a) -> results.append(results.length() > 0 ? "*" : "").append(q).append('-').append(a));
            return results + " " + p.tiebreaker + " " + p.invites;
        }
    }

    public static void main(String[] args) throws Exception {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend stand-in at " + server.getBaseUrl());
        new CountDownLatch(1).await();
    }

    private void route(String method, String path, boolean auth, Handler handler) {
        mRoutes.add(new Route(method, path, auth, handler));
    }

    private void routes() {
        Store s = mStore;
        // account, profile, app
        route("POST", "/user/login", false, r -> s.login(r.form));
        route("POST", "/user/register", false, r -> s.register(r.form));
        route("POST", "/user/register/facebook", false, r -> s.facebook(r.form));
        route("POST", "/user/forgotpassword", false, r -> s.forgotPassword(r.form));
        route("POST", "/user/changepassword", true, r -> s.changePassword(r.user, r.form));
        route("POST", "/user/logout", false, r -> s.logout(r.token));
        route("GET", "/user", true, r -> s.userResult(r.user));
        route("POST", "/user/update", true, r -> s.updateUser(r.user, r.form));
        route("POST", "/user/avatar", true, r -> s.avatar(r.user, r.form));
        route("GET", "/answers/{}", false, r -> s.answers(r.i(0)));
        route("POST", "/version", false, r -> s.version(r.user, r.form));
        route("POST", "/firebase", false, r -> s.firebase(r.user, r.form));
        route("POST", "/feedback", true, r -> s.feedback(r.user, r.form));
        route("PUT", "/stripweb/{}", true, r -> s.stripweb(r.i(0)));
        // catalogue and discover
        route("GET", "/comics/{}", false, r -> s.comicDetail(r.user, r.i(0)));
        route("GET", "/comics", false, r -> s.searchComics(r.user, r.query.get("search"), r.p()));
        route("GET", "/series", false, r -> s.searchSeries(r.user, r.query.get("search"), r.p()));
        route("GET", "/authors/{}", false, r -> s.byAuthor(r.user, r.i(0), r.p()));
        route("GET", "/publishers/{}", false, r -> s.byPublisher(r.user, r.i(0), r.p()));
        route("GET", "/page/type/{}", false, r -> s.page(r.user, s.pageDef(p -> p.type == r.i(0), "type " + r.i(0))));
        route("GET", "/page/collection/{}", false, r -> s.collectionDetail(r.user, r.i(0), r.p()));
        route("GET", "/page/{}", false, r -> s.page(r.user, s.pageDef(p -> p.id == r.i(0), "" + r.i(0))));
        route("GET", "/slots/{}", false, r -> s.slotDetail(r.user, r.i(0), r.p()));
        route("GET", "/discover", false, r -> s.discover(r.user));
        route("GET", "/discover/(new|expected|popular)", false, r -> s.discoverComics(r.user, r.params.get(0), r.p()));
        route("POST", "/scan", false, r -> s.scan(r.form));
        route("GET", "/covers", false, r -> s.covers());
        // my collection
        route("GET", "/collection", true, r -> s.myCollection(r.user));
        route("GET", "/collection/series", true, r -> s.mySeriesList(r.user, null));
        route("GET", "/collection/seriescomplete", true, r -> s.mySeriesList(r.user, true));
        route("GET", "/collection/seriesincomplete", true, r -> s.mySeriesList(r.user, false));
        route("GET", "/collection/comics", true, r -> s.list(r.user, "comics", r.p()));
        route("GET", "/collection/comics/" + LISTS, true, r -> s.list(r.user, r.params.get(0), r.p()));
        route("GET", "/collection/series/{}", true, r -> s.serieComics(r.user, r.i(0)));
        route("PUT", "/collection/comics/{}", true, r -> s.addComic(r.user, r.i(0)));
        route("DELETE", "/collection/comics/{}", true, r -> s.removeComic(r.user, r.i(0)));
        route("PUT", "/collection/series/{}", true, r -> s.addSerie(r.user, r.i(0)));
        route("DELETE", "/collection/series/{}", true, r -> s.removeSerie(r.user, r.i(0)));
        route("PUT", "/collection/serie/comics/{}", true, r -> s.addAllComics(r.user, r.i(0)));
        route("PUT", "/read/serie/{}", true, r -> s.readSerie(r.user, r.i(0)));
        route("PUT", "/read/{}", true, r -> s.setRead(r.user, r.i(0), true));
        route("DELETE", "/read/{}", true, r -> s.setRead(r.user, r.i(0), false));
        route("POST", "/lent/{}", true, r -> s.setLent(r.user, r.i(0), r.form));
        route("DELETE", "/lent/{}", true, r -> s.unsetLent(r.user, r.i(0)));
        route("PUT", "/hidelist/{}", true, r -> s.setHidden(r.user, r.i(0), true));
        route("DELETE", "/hidelist/{}", true, r -> s.setHidden(r.user, r.i(0), false));
        route("POST", "/double/{}", true, r -> s.setDouble(r.user, r.i(0), Store.intOf(Store.need(r.form, "amount"), 0)));
        route("DELETE", "/double/{}", true, r -> s.setDouble(r.user, r.i(0), 0));
        route("GET", "/wishlist", true, r -> s.wishlist(r.user));
        route("PUT", "/wishlist/serie/{}", true, r -> s.wishSerie(r.user, r.i(0)));
        route("PUT", "/wishlist/{}", true, r -> s.setWish(r.user, r.i(0), true));
        route("DELETE", "/wishlist/{}", true, r -> s.setWish(r.user, r.i(0), false));
        // ratings and reviews
        route("POST", "/rating/{}", true, r -> s.rate(r.user, r.i(0), Store.intOf(Store.need(r.form, "rating"), 0)));
        route("POST", "/review/{}", true, r -> s.addReview(r.user, r.i(0), r.form));
        route("GET", "/ratingdetail/{}/{}", false, r -> s.ratingDetail(r.user, r.i(0), r.i(1)));
        route("PUT", "/review/like/{}", true, r -> s.like(r.user, r.i(0), true));
        route("DELETE", "/review/like/{}", true, r -> s.like(r.user, r.i(0), false));
        route("PUT", "/review/flag/{}", true, r -> s.flag(r.user, r.i(0)));
        // copies
        route("POST", "/copy/update/{}", true, r -> s.updateCopy(r.user, r.i(0), r.form));
        route("POST", "/copy/image/{}", true, r -> s.addCopyImage(r.user, r.i(0), r.form));
        route("DELETE", "/copy/{}/type/{}", true, r -> s.removeCopyImage(r.user, r.i(0), r.i(1)));
        route("POST", "/copy/{}", true, r -> s.addCopy(r.user, r.i(0), r.form));
        route("DELETE", "/copy/{}", true, r -> s.removeCopy(r.user, r.i(0)));
        // nutifications
        route("GET", "/messages/notifications", true, r -> s.nutifications(r.user, r.p()));
        route("GET", "/messages/badge", true, r -> s.badge(r.user));
        route("PUT", "/messages/notifications/read", true, r -> s.readAllNutifications(r.user));
        route("PUT", "/messages/notification/{}", true, r -> s.readNutification(r.user, r.i(0)));
        // shop, cart, orders
        route("GET", "/shop", true, r -> s.shop(r.user, r.query.get("t"), r.query.get("i"), Store.intOf(r.query.get("p"), 0)));
        route("GET", "/shop/cart/amount", true, r -> s.cartAmountJson(r.user));
        route("GET", "/shop/cart", true, r -> s.cart(r.user));
        route("PUT", "/shop/cart/{}", true, r -> s.addToCart(r.user, r.i(0)));
        route("DELETE", "/shop/cart/all/{}", true, r -> s.removeFromCart(r.user, r.i(0), true));
        route("DELETE", "/shop/cart/{}", true, r -> s.removeFromCart(r.user, r.i(0), false));
        route("POST", "/shop/user/update", true, r -> s.shopUpdateUser(r.user, r.form));
        route("POST", "/shop/delivery/update", true, r -> s.updateDelivery(r.user, r.form));
        route("PUT", "/shop/delivery_pickup", true, r -> s.toggle(r.user, "pickup"));
        route("POST", "/shop/delivery_comments", true, r -> s.updateComments(r.user, r.form));
        route("PUT", "/shop/delivery_is_same", true, r -> s.toggle(r.user, "same"));
        route("PUT", "/shop/conditions", true, r -> s.toggle(r.user, "conditions"));
        route("POST", "/shop/cart/checkout", true, r -> s.checkout(r.user, r.form));
        route("GET", "/orders/status/{}", true, r -> s.orderStatus(r.user, r.params.get(0)));
        route("GET", "/orders", true, r -> s.orders(r.user));
        route("GET", "/orders/{}", true, r -> s.orderDetail(r.user, r.params.get(0)));
        route("PUT", "/shop/collection/{}/order/{}", true, r -> s.addBoughtComic(r.user, r.i(0), r.params.get(1)));
        // contests
        route("GET", "/contest/{}", false, r -> s.contest(r.user, r.i(0)));
        route("POST", "/contest/participation", true, r -> s.participate(r.user, r.form));
        route("PUT", "/contest/participation/invite/{}", true, r -> s.invite(r.user, r.i(0)));
    }

    private static Map<String, String> parseForm(String text) {
        Map<String, String> map = new HashMap<>();
        if (text == null || text.isEmpty()) return map;
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            } catch (IllegalArgumentException e) {
                throw Store.fail(Store.INVALID_REQUEST, "malformed form or query: " + pair);
            }
        }
        return map;
    }

    private static String token(HttpExchange ex) {
        String token = ex.getRequestHeaders().getFirst("X-Authorization");
        if (Store.blank(token)) token = ex.getRequestHeaders().getFirst("PublicKey");
        return Store.blank(token) ? null : token.trim();
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath();
            byte[] body = ex.getRequestBody().readAllBytes();
            if (!path.startsWith("/v2/")) {
                send(ex, 404, "text/plain; charset=utf-8", "Not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            String sub = path.substring(3);
            synchronized (mStore) {
                String host = ex.getRequestHeaders().getFirst("Host");
                mStore.base = "http://" + (host == null ? "127.0.0.1:" + getPort() : host) + "/v2";
                if (sub.startsWith("/files/")) {
                    serveFile(ex, sub.substring("/files/".length()));
                } else if (sub.startsWith("/pay/")) {
                    payPage(ex, URLDecoder.decode(sub.substring("/pay/".length()), StandardCharsets.UTF_8));
                } else if (sub.equals("/user/opt-in")) {
                    optIn(ex);
                } else {
                    api(ex, sub, body);
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            sendJson(ex, 500, error(Store.UNEXPECTED, String.valueOf(e)));
        } finally {
            ex.close();
        }
    }

    private void api(HttpExchange ex, String sub, byte[] body) throws IOException {
        Req r = new Req();
        r.token = token(ex);
        r.user = mStore.accountForToken(r.token);
        JsonObject answer;
        try {
            r.query = parseForm(ex.getRequestURI().getRawQuery());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                r.form = parseForm(new String(body, StandardCharsets.UTF_8));
            }
            Route route = null;
            for (Route candidate : mRoutes) {
                if (!candidate.method.equals(ex.getRequestMethod())) continue;
                Matcher m = candidate.pattern.matcher(sub);
                if (m.matches()) {
                    route = candidate;
                    for (int g = 1; g <= m.groupCount(); g++) r.params.add(URLDecoder.decode(m.group(g), StandardCharsets.UTF_8));
                    break;
                }
            }
            if (route == null) throw Store.fail(Store.INVALID_REQUEST, "no endpoint " + ex.getRequestMethod() + " " + sub);
            if (route.auth && r.user == null) throw Store.fail(Store.NOT_LOGGED_IN, "not logged in");
            JsonElement data = route.handler.handle(r);
            answer = new JsonObject();
            answer.addProperty("status", 1);
            if (data != null) answer.add("data", data);
        } catch (Store.Fail f) {
            answer = error(f.code, f.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            answer = error(Store.UNEXPECTED, String.valueOf(e));
        }
        sendJson(ex, 200, answer);
    }

    private static JsonObject error(int code, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        error.addProperty("message", message);
        JsonObject o = new JsonObject();
        o.addProperty("status", 0);
        o.add("error", error);
        return o;
    }

    /** Retrofit 2 opt-in (api.md §1.2): 403 without a known token, 422 when the terms were already accepted. */
    private void optIn(HttpExchange ex) throws IOException {
        Store.Account u = mStore.accountForToken(token(ex));
        JsonObject answer = new JsonObject();
        if (u == null) {
            answer.addProperty("message", "Unauthenticated.");
            sendJson(ex, 403, answer);
            return;
        }
        String method = ex.getRequestMethod();
        if (method.equals("POST")) {
            if (u.optInDate != null) {
                JsonObject errors = new JsonObject();
                JsonArray messages = new JsonArray();
                messages.add("De voorwaarden zijn al aanvaard.");
                errors.add("opt_in", messages);
                answer.add("errors", errors);
                sendJson(ex, 422, answer);
                return;
            }
            u.optInDate = Store.now();
        } else if (!method.equals("GET")) {
            answer.addProperty("message", "Method not allowed.");
            sendJson(ex, 405, answer);
            return;
        }
        answer.add("data", mStore.optIn(u));
        sendJson(ex, 200, answer);
    }

    /**
     * The billing stand-in: shows the order and leaves it unpaid; its cancel link (/pay/{refId}/cancel)
     * cancels an open order, as a payer can on a payment page.
     */
    private void payPage(HttpExchange ex, String ref) throws IOException {
        boolean cancel = ref.endsWith("/cancel");
        ref = cancel ? ref.substring(0, ref.length() - "/cancel".length()) : ref;
        Store.OrderRec order = mStore.orders.get(ref);
        if (order == null) {
            send(ex, 404, "text/plain; charset=utf-8", "Unknown order".getBytes(StandardCharsets.UTF_8));
            return;
        }
        if (cancel && order.status.equals("open")) {
            order.status = "cancelled";
        }
        String html = "<html><body><h1>Betaling</h1><p>Bestelling " + ref + " (" + String.format(java.util.Locale.ROOT, "%.2f", order.total)
                + " euro): niet betaald. Status: " + order.status + ".</p><p><a href=\"" + ref + "/cancel\">Annuleren</a></p></body></html>";
        send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private void serveFile(HttpExchange ex, String name) throws IOException {
        if (name.startsWith("placeholder/")) {
            send(ex, 200, "image/gif", PLACEHOLDER);
            return;
        }
        byte[] bytes = mStore.files.get(name);
        if (bytes == null) {
            send(ex, 404, "text/plain; charset=utf-8", "Not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        boolean png = bytes.length > 3 && bytes[0] == (byte) 0x89 && bytes[1] == 'P';
        send(ex, 200, png ? "image/png" : "image/jpeg", bytes);
    }

    private void sendJson(HttpExchange ex, int status, JsonObject json) throws IOException {
        send(ex, status, "application/json; charset=utf-8", mGson.toJson(json).getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
