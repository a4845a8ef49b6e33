// Stand-in for the core library's servers: the policy API (PolicyService.POLICY_API_URL) and the stats log
// (StatsService.STATS_API_URL), written from their callers for tests and local runs.
package backend;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Serves the policy API under /api (GET /policy, GET /policy/{uuid}, POST /policy/{uuid}/consent,
 * POST /export, POST /forget), the stats log at POST /v1/log and each policy's full text at /pages/{page}, on
 * the JDK's HTTP server. Policies come from backend/policies.json; consents, export and deletion requests and
 * logged parameters are kept in memory. Answers are {"data": …} with dashed names, as PolicyService reads them;
 * the policy API wants an Authorization header (the app's API token).
 */
public class PolicyServer {

    /** One policy as policies.json holds it; its link names a page of this server. */
    static class PolicyDef {
        String uuid;
        String title;
        boolean consentRequired;
        String accept;
        String decline;
        String updatedAt;
        LinkDef link;
        List<SummaryDef> summary;
    }

    static class LinkDef {
        String label;
        String page;
    }

    static class SummaryDef {
        String title;
        String body;
    }

    /** An export or account deletion request. */
    public static class ActionRequest {
        public final int id;
        public final String action;
        public final String userId;

        ActionRequest(int id, String action, String userId) {
            this.id = id;
            this.action = action;
            this.userId = userId;
        }
    }

    private static final Pattern PART_NAME = Pattern.compile("name=\"([^\"]*)\"");

    private final HttpServer mServer;
    private final Gson mGson = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_DASHES)
            .serializeNulls().disableHtmlEscaping().create();
    private final Map<String, PolicyDef> mPolicies = new LinkedHashMap<>();
    /** user id → policy uuid → positive */
    private final Map<String, Map<String, Boolean>> mConsents = new HashMap<>();
    private final List<ActionRequest> mRequests = new ArrayList<>();
    private final List<JsonObject> mLogged = new ArrayList<>();
    private boolean mFailing;

    private PolicyServer(int port) throws IOException {
        for (PolicyDef policy : loadPolicies()) {
            mPolicies.put(policy.uuid, policy);
        }
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        mServer.setExecutor(Executors.newFixedThreadPool(2, r -> {
            Thread t = new Thread(r, "policy-stand-in");
            t.setDaemon(true);
            return t;
        }));
        mServer.createContext("/", this::handle);
    }

    /** Starts the server on 127.0.0.1; port 0 takes a free port. */
    public static PolicyServer start(int port) throws IOException {
        PolicyServer server = new PolicyServer(port);
        server.mServer.start();
        return server;
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + mServer.getAddress().getPort();
    }

    /** The value for the system property ixvofen.policy.url. */
    public String getPolicyUrl() {
        return getBaseUrl() + "/api";
    }

    /** The value for the system property ixvofen.stats.url. */
    public String getStatsUrl() {
        return getBaseUrl() + "/v1";
    }

    public static void main(String[] args) throws Exception {
        PolicyServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        System.out.println("Policy stand-in: -Dixvofen.policy.url=" + server.getPolicyUrl()
                + " -Dixvofen.stats.url=" + server.getStatsUrl());
        new CountDownLatch(1).await();
    }

    // ---- test hooks, not reachable over HTTP ----

    /** While failing, every request is answered with 503. */
    public synchronized void setFailing(boolean failing) {
        mFailing = failing;
    }

    /** The user's answers: policy uuid → accepted. */
    public synchronized Map<String, Boolean> consents(String userId) {
        return new HashMap<>(mConsents.getOrDefault(userId, new HashMap<>()));
    }

    public synchronized List<ActionRequest> requests() {
        return new ArrayList<>(mRequests);
    }

    /** The stats log calls received, as posted. */
    public synchronized List<JsonObject> logged() {
        return new ArrayList<>(mLogged);
    }

    // ---- HTTP ----

    private static List<PolicyDef> loadPolicies() throws IOException {
        InputStream in = PolicyServer.class.getResourceAsStream("/backend/policies.json");
        if (in == null) in = Files.newInputStream(Paths.get("stubs", "backend", "policies.json"));
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_DASHES).create()
                    .fromJson(reader, new TypeToken<List<PolicyDef>>() {}.getType());
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            byte[] body = ex.getRequestBody().readAllBytes();
            String path = ex.getRequestURI().getRawPath();
            String method = ex.getRequestMethod();
            Map<String, String> query = parseQuery(ex.getRequestURI().getRawQuery());
            synchronized (this) {
                if (mFailing) {
                    sendJson(ex, 503, message("Service unavailable."));
                } else if (path.startsWith("/pages/") && method.equals("GET")) {
                    page(ex, path.substring("/pages/".length()));
                } else if (path.equals("/v1/log") && method.equals("POST")) {
                    log(ex, body);
                } else if (path.startsWith("/api/")) {
                    String token = ex.getRequestHeaders().getFirst("Authorization");
                    if (token == null || token.trim().isEmpty()) {
                        sendJson(ex, 401, message("Unauthenticated."));
                    } else {
                        api(ex, method, path.substring("/api".length()), query,
                                parseMultipart(ex.getRequestHeaders().getFirst("Content-Type"), body));
                    }
                } else {
                    sendJson(ex, 404, message("Not found."));
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            sendJson(ex, 500, message(String.valueOf(e)));
        } finally {
            ex.close();
        }
    }

    private void api(HttpExchange ex, String method, String sub, Map<String, String> query, Map<String, String> form)
            throws IOException {
        String[] parts = sub.substring(1).split("/");
        if (method.equals("GET") && sub.equals("/policy")) {
            // all=0: only the policies the user still has to answer; all=1: every policy.
            String userId = userOf(query.get("user_id"));
            boolean all = "1".equals(query.get("all"));
            List<JsonElement> list = new ArrayList<>();
            for (PolicyDef policy : mPolicies.values()) {
                if (all || (policy.consentRequired && !consents(userId).containsKey(policy.uuid))) {
                    list.add(policyJson(ex, policy, userId));
                }
            }
            sendData(ex, mGson.toJsonTree(list));
        } else if (method.equals("GET") && parts.length == 2 && parts[0].equals("policy")) {
            PolicyDef policy = mPolicies.get(parts[1]);
            if (policy == null) {
                sendJson(ex, 404, message("No policy " + parts[1] + "."));
            } else {
                sendData(ex, policyJson(ex, policy, userOf(query.get("user_id"))));
            }
        } else if (method.equals("POST") && parts.length == 3 && parts[0].equals("policy") && parts[2].equals("consent")) {
            PolicyDef policy = mPolicies.get(parts[1]);
            String userId = userOf(form.get("user_id"));
            String positive = form.get("positive");
            if (policy == null) {
                sendJson(ex, 404, message("No policy " + parts[1] + "."));
            } else if (userId == null || !("1".equals(positive) || "0".equals(positive))) {
                sendJson(ex, 422, message("user_id and positive (1 or 0) are required."));
            } else {
                mConsents.computeIfAbsent(userId, k -> new HashMap<>()).put(policy.uuid, "1".equals(positive));
                JsonObject consent = new JsonObject();
                consent.addProperty("positive", "1".equals(positive));
                sendData(ex, consent);
            }
        } else if (method.equals("POST") && (sub.equals("/export") || sub.equals("/forget"))) {
            String userId = userOf(form.get("user_id"));
            if (userId == null) {
                sendJson(ex, 422, message("user_id is required."));
                return;
            }
            ActionRequest request = new ActionRequest(mRequests.size() + 1, sub.substring(1), userId);
            mRequests.add(request);
            JsonObject data = new JsonObject();
            data.addProperty("message", String.format("Request %d received: %s within 30 days.", request.id,
                    request.action.equals("export") ? "a copy of your data will be sent to you" : "your account will be deleted"));
            sendData(ex, data);
        } else {
            sendJson(ex, 404, message("No endpoint " + method + " " + sub + "."));
        }
    }

    /** The policy with its link made absolute and the user's consent, or null without one. */
    private JsonObject policyJson(HttpExchange ex, PolicyDef policy, String userId) {
        JsonObject json = mGson.toJsonTree(policy).getAsJsonObject();
        if (policy.link != null) {
            JsonObject link = new JsonObject();
            link.addProperty("label", policy.link.label);
            link.addProperty("url", "http://" + ex.getRequestHeaders().getFirst("Host") + "/pages/" + policy.link.page);
            json.add("link", link);
        }
        Boolean positive = userId == null ? null : consents(userId).get(policy.uuid);
        JsonObject consent = null;
        if (positive != null) {
            consent = new JsonObject();
            consent.addProperty("positive", positive);
        }
        json.add("consent", consent);
        return json;
    }

    /** The full text of the policy whose link names the page. */
    private void page(HttpExchange ex, String page) throws IOException {
        for (PolicyDef policy : mPolicies.values()) {
            if (policy.link != null && page.equals(policy.link.page)) {
                StringBuilder html = new StringBuilder("<html><body><h1>").append(policy.title).append("</h1>");
                for (SummaryDef summary : policy.summary) {
                    html.append("<h2>").append(summary.title).append("</h2>").append(summary.body);
                }
                BackendServer.send(ex, 200, "text/html; charset=utf-8", html.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8));
                return;
            }
        }
        sendJson(ex, 404, message("Not found."));
    }

    /** The stats log: {app_token, platform, parameter}. */
    private void log(HttpExchange ex, byte[] body) throws IOException {
        JsonObject json;
        try {
            json = mGson.fromJson(new String(body, StandardCharsets.UTF_8), JsonObject.class);
        } catch (RuntimeException e) {
            json = null;
        }
        if (json == null || !json.has("app_token") || !json.has("parameter")) {
            sendJson(ex, 422, message("app_token and parameter are required."));
            return;
        }
        mLogged.add(json);
        sendData(ex, json);
    }

    /** PolicyService puts a missing user into the query as "null". */
    private static String userOf(String value) {
        return value == null || value.isEmpty() || value.equals("null") ? null : value;
    }

    private static Map<String, String> parseQuery(String text) {
        Map<String, String> map = new HashMap<>();
        if (text == null) return map;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                map.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return map;
    }

    /** The fields of a multipart/form-data body. */
    private static Map<String, String> parseMultipart(String contentType, byte[] body) {
        Map<String, String> form = new HashMap<>();
        int at = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (at < 0 || !contentType.startsWith("multipart/form-data")) return form;
        String boundary = "--" + contentType.substring(at + "boundary=".length()).split(";")[0].replace("\"", "");
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split(Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            Matcher name = PART_NAME.matcher(part.substring(0, split));
            if (!name.find()) continue;
            String value = part.substring(split + 4);
            if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
            form.put(name.group(1), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
        return form;
    }

    private static JsonObject message(String text) {
        JsonObject o = new JsonObject();
        o.addProperty("message", text);
        return o;
    }

    private void sendData(HttpExchange ex, JsonElement data) throws IOException {
        JsonObject o = new JsonObject();
        o.add("data", data);
        sendJson(ex, 200, o);
    }

    private void sendJson(HttpExchange ex, int status, JsonObject json) throws IOException {
        BackendServer.send(ex, status, "application/json; charset=utf-8", mGson.toJson(json).getBytes(StandardCharsets.UTF_8));
    }
}
