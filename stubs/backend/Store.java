// Stand-in for the app's REST backend (the contract that api/CylaroApi and the models read),
// written for tests and local runs.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * Stands in for the state and rules of the app's REST backend: accounts and
 * sessions, the catalogue read from backend/catalogue.json, each user's collection, copies, reviews,
 * nutifications, cart, orders and contest participations. Everything lives in memory for the server's lifetime.
 * Callers hold the store's lock; every method answers the "data" of the envelope or throws {@link Fail}.
 */
class Store {

    /** Error codes the app knows (model/Error.java); the stand-in gives each one meaning. */
    static final int NOT_LOGGED_IN = 1000;
    static final int FIELD_REQUIRED = 1001;
    static final int INVALID_EMAIL = 1002;
    static final int PASSWORD_TOO_SHORT = 1003;
    static final int EMAIL_TAKEN = 1004;
    static final int WRONG_LOGIN = 1005;
    static final int FACEBOOK_FAILED = 1006;
    static final int WRONG_PASSWORD = 1007;
    static final int INVALID_BIRTHDAY = 1008;
    static final int UNKNOWN_COUNTRY = 1009;
    static final int UNKNOWN_ANSWER = 1010;
    static final int INVALID_LANGUAGES = 1011;
    static final int NOT_FOUND = 2001;
    static final int CART_EMPTY = 3001;
    static final int NOT_FOR_SALE = 3002;
    static final int CONDITIONS_NOT_AGREED = 3003;
    static final int USER_DETAILS_INCOMPLETE = 3004;
    static final int DELIVERY_INCOMPLETE = 3005;
    static final int UNKNOWN_ORDER = 3006;
    static final int NOT_IN_CART = 3007;
    static final int NOT_IN_ORDER = 3008;
    static final int NOT_IN_COLLECTION = 3009;
    static final int NOT_RELEASED = 3010;
    static final int INVALID_RATING = 3011;
    static final int EMPTY_REVIEW = 3012;
    static final int INVALID_COPY = 3013;
    static final int INVALID_IMAGE = 3014;
    static final int INVALID_IMAGE_TYPE = 3015;
    static final int LENT_TO_REQUIRED = 3016;
    static final int ALREADY_PARTICIPATED = 4001;
    static final int INVALID_REQUEST = 5001;
    static final int UNKNOWN_EMAIL = 5002;
    static final int UNEXPECTED = 5003;
    static final int CONTEST_CLOSED = 8001;
    static final int UNKNOWN_QUESTION = 8002;
    static final int QUESTIONS_UNANSWERED = 8003;
    static final int TIEBREAKER_REQUIRED = 8004;

    /** Not final: BackendServer.setPageSize (a test hook) lowers it so a short list pages. */
    static int PAGE_SIZE = 20;
    static final int PREVIEW_SIZE = 10;
    static final int PASSWORD_MINIMUM_LENGTH = 6;

    /** A refused request: answered as {"status":0,"error":{"code":code,...}}. */
    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    // ---- catalogue (backend/catalogue.json) ----
    static class Named { int id; String title; }
    static class Lang { String code; String title; }
    static class CoverDef { int id; String title; String date; int released; }
    static class SerieDef { int id; String title; String language; int genre; int cover; String description; }
    static class ComicDef {
        int id; int serie; int nr; String title; int publisher; List<Integer> authors; List<Integer> covers; int cover;
        List<String> isbns; String releaseDate; String expectedReleaseDate; String price; boolean forSale; int products;
        int views; int isNew; int isRecommended; String description;

        boolean expected() {
            return expectedReleaseDate != null && !expectedReleaseDate.isEmpty();
        }
    }
    static class CountryDef { int id; String title; double minus_50; double minus_100; double free; }
    static class BannerDef { int id; int type; int itemId; String url; String title; }
    static class CollectionDef { int id; int type; String title; String source; List<Integer> items; }
    static class SlotDef { int id; int type; String title; int collection; }
    static class PageDef { int id; int type; String title; List<SlotDef> slots; }
    static class PrizeDef { int id; String title; String text; int comic; }
    static class QuestionDef { int id; String title; List<Named> answers; }
    static class ContestDef {
        int id; String title; String description; String startDate; String endDate; String tiebreaker;
        String finishText; String shareText; List<PrizeDef> prizes; List<QuestionDef> questions;
    }
    static class Catalogue {
        JsonObject version; List<Lang> languages; List<Named> genres; List<Named> publishers; List<Named> authors;
        List<CoverDef> covers; List<SerieDef> series; List<ComicDef> comics; Map<String, List<Named>> answers;
        List<CountryDef> countries; List<BannerDef> banners; List<CollectionDef> collections; List<PageDef> pages;
        List<ContestDef> contests;
    }

    // ---- server state ----
    static class Account {
        int id; String email; String password; String fbUserId;
        String firstname = "", lastname = "", company = "", street = "", nr = "", bus = "", zip = "", location = "";
        String telephone = "", birthday = "", gender = "", avatar, optInDate, optInToken, resetToken;
        int country = 1; Integer newsletter; int reference; int comics; int store; boolean conditions;
        Map<String, Boolean> languages = new LinkedHashMap<>();
        boolean pickup; boolean isSame; int deliveryCountry = 1; String comments = "";
        String dFirstname = "", dLastname = "", dCompany = "", dStreet = "", dNr = "", dBus = "", dZip = "", dLocation = "", dTelephone = "";
        Set<Integer> collection = new LinkedHashSet<>(), wishlist = new LinkedHashSet<>(), read = new HashSet<>(),
                hidden = new HashSet<>(), mySeries = new LinkedHashSet<>();
        Map<Integer, String> lent = new HashMap<>();
        Map<Integer, Integer> doubles = new HashMap<>(), ratings = new HashMap<>(), cart = new LinkedHashMap<>();
        List<String> deviceTokens = new ArrayList<>();

        boolean isValid() {
            return !blank(firstname) && !blank(lastname) && !blank(email) && !blank(street) && !blank(nr)
                    && !blank(zip) && !blank(location) && !blank(telephone) && country > 0;
        }

        boolean deliveryValid() {
            return !blank(dFirstname) && !blank(dLastname) && !blank(dStreet) && !blank(dNr) && !blank(dZip)
                    && !blank(dLocation) && !blank(dTelephone) && deliveryCountry > 0;
        }
    }
    static class CopyRec {
        int id; int owner; int comic; int coverId; int state; boolean luxe; boolean signed; boolean firstEdition;
        String year; String isbn; String price; String notes; Map<Integer, String> images = new LinkedHashMap<>();
    }
    static class ReviewRec { int id; int author; int comic; String text; String createdAt; Set<Integer> likes = new HashSet<>(), flags = new HashSet<>(); }
    static class NutRec { int id; int owner; String type; String subject; String message; String createdAt; int read; int viewed; Integer comic; }
    static class OrderRec {
        String ref; String paymentId; String createdAt; String status; int owner; Map<Integer, Integer> lines;
        Map<Integer, String> prices; double subTotal; double charge; double total; JsonObject user; JsonObject delivery;
    }
    static class Participation { int id; int owner; int contest; String tiebreaker; Map<Integer, Integer> results; int invites; }

    final Catalogue cat;
    final Map<Integer, ComicDef> comics = new LinkedHashMap<>();
    final Map<Integer, SerieDef> series = new LinkedHashMap<>();
    final Map<Integer, Account> accounts = new LinkedHashMap<>();
    final Map<String, Integer> sessions = new HashMap<>();
    final Map<Integer, CopyRec> copies = new LinkedHashMap<>();
    final Map<Integer, ReviewRec> reviews = new LinkedHashMap<>();
    final Map<Integer, NutRec> nutifications = new LinkedHashMap<>();
    final Map<String, OrderRec> orders = new LinkedHashMap<>();
    final Map<Integer, Participation> participations = new LinkedHashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    final List<String> feedback = new ArrayList<>();
    final Map<Integer, Integer> stripwebHits = new HashMap<>();
    int nextId = 1;
    /** Base URL of the current request (http://host/v2), for the URLs of served files. */
    String base = "";

    Store() {
        cat = loadCatalogue();
        for (ComicDef c : cat.comics) comics.put(c.id, c);
        for (SerieDef s : cat.series) series.put(s.id, s);
    }

    private static Catalogue loadCatalogue() {
        try (InputStream in = openCatalogue()) {
            return new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Catalogue.class);
        } catch (Exception e) {
            throw new IllegalStateException("backend/catalogue.json not readable", e);
        }
    }

    private static InputStream openCatalogue() throws java.io.IOException {
        InputStream in = Store.class.getResourceAsStream("/backend/catalogue.json");
        if (in != null) return in;
        Path file = Paths.get("stubs", "backend", "catalogue.json");
        return Files.newInputStream(file);
    }

    // ---- helpers ----
    static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
    }

    static Fail fail(int code, String message) {
        return new Fail(code, message);
    }

    static String need(Map<String, String> f, String key) {
        String v = f.get(key);
        if (blank(v)) throw fail(FIELD_REQUIRED, key + " is required");
        return v.trim();
    }

    static int intOf(String v, int def) {
        if (blank(v)) return def;
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            throw fail(INVALID_REQUEST, "not a number: " + v);
        }
    }

    static boolean validEmail(String email) {
        return email != null && email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    }

    int newId() {
        return nextId++;
    }

    ComicDef comic(int id) {
        ComicDef c = comics.get(id);
        if (c == null) throw fail(NOT_FOUND, "unknown comic " + id);
        return c;
    }

    SerieDef serie(int id) {
        SerieDef s = series.get(id);
        if (s == null) throw fail(NOT_FOUND, "unknown serie " + id);
        return s;
    }

    static <T> T byId(List<T> list, java.util.function.ToIntFunction<T> id, int wanted) {
        if (list != null) for (T t : list) if (id.applyAsInt(t) == wanted) return t;
        return null;
    }

    List<ComicDef> comicsOf(int serieId) {
        return cat.comics.stream().filter(c -> c.serie == serieId)
                .sorted(Comparator.comparingInt(c -> c.nr)).collect(Collectors.toList());
    }

    Account accountForToken(String token) {
        if (blank(token)) return null;
        Integer id = sessions.get(token.trim());
        return id == null ? null : accounts.get(id);
    }

    String newSession(Account a) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, a.id);
        return token;
    }

    JsonObject session(Account a) {
        JsonObject o = new JsonObject();
        o.addProperty("session_token", newSession(a));
        return o;
    }

    Account newAccount(String email) {
        Account a = new Account();
        a.id = newId();
        a.email = email;
        a.optInToken = UUID.randomUUID().toString();
        for (Lang l : cat.languages) a.languages.put(l.code, "nl".equals(l.code));
        accounts.put(a.id, a);
        return a;
    }

    Account byEmail(String email) {
        for (Account a : accounts.values()) if (a.email != null && a.email.equalsIgnoreCase(email)) return a;
        return null;
    }

    // ---- accounts ----
    JsonElement login(Map<String, String> f) {
        String email = need(f, "email");
        String password = need(f, "password");
        Account a = byEmail(email);
        if (a == null || a.password == null || !a.password.equals(password)) throw fail(WRONG_LOGIN, "wrong email or password");
        return session(a);
    }

    JsonElement register(Map<String, String> f) {
        String firstname = need(f, "firstname");
        String lastname = need(f, "lastname");
        String email = need(f, "email");
        String password = need(f, "password");
        if (!validEmail(email)) throw fail(INVALID_EMAIL, "invalid email");
        if (password.length() < PASSWORD_MINIMUM_LENGTH) throw fail(PASSWORD_TOO_SHORT, "password too short");
        if (byEmail(email) != null) throw fail(EMAIL_TAKEN, "email already registered");
        Account a = newAccount(email);
        a.password = password;
        a.firstname = firstname;
        a.lastname = lastname;
        return session(a);
    }

    /** Facebook sign-in: any non-empty token is accepted; the account is keyed by the posted user id. */
    JsonElement facebook(Map<String, String> f) {
        if (blank(f.get("tokenString")) || blank(f.get("userID"))) throw fail(FACEBOOK_FAILED, "facebook token and user id required");
        String fbId = f.get("userID").trim();
        Account a = null;
        for (Account x : accounts.values()) if (fbId.equals(x.fbUserId)) a = x;
        if (a == null) {
            a = newAccount("");
            a.fbUserId = fbId;
        }
        return session(a);
    }

    JsonElement forgotPassword(Map<String, String> f) {
        Account a = byEmail(need(f, "email"));
        if (a == null || a.password == null) throw fail(UNKNOWN_EMAIL, "unknown email");
        a.resetToken = UUID.randomUUID().toString();
        return null;
    }

    JsonElement changePassword(Account u, Map<String, String> f) {
        String old = need(f, "oldpassword");
        String fresh = need(f, "newpassword");
        if (u.password == null || !u.password.equals(old)) throw fail(WRONG_PASSWORD, "current password is wrong");
        if (fresh.length() < PASSWORD_MINIMUM_LENGTH) throw fail(PASSWORD_TOO_SHORT, "password too short");
        u.password = fresh;
        return null;
    }

    JsonElement logout(String token) {
        if (token != null) sessions.remove(token.trim());
        return null;
    }

    JsonElement userResult(Account u) {
        JsonObject o = new JsonObject();
        o.add("user", user(u));
        return o;
    }

    CountryDef country(int id) {
        CountryDef c = byId(cat.countries, x -> x.id, id);
        if (c == null) throw fail(UNKNOWN_COUNTRY, "unknown country " + id);
        return c;
    }

    Named answer(int question, int id) {
        Named n = byId(cat.answers.get(String.valueOf(question)), x -> x.id, id);
        if (n == null) throw fail(UNKNOWN_ANSWER, "unknown answer " + id);
        return n;
    }

    /** Fields common to /user/update and /shop/user/update. */
    private void updateAddress(Account u, Map<String, String> f) {
        String email = need(f, "email");
        if (!validEmail(email)) throw fail(INVALID_EMAIL, "invalid email");
        Account other = byEmail(email);
        if (other != null && other != u) throw fail(EMAIL_TAKEN, "email already registered");
        int countryId = intOf(f.get("country"), 1);
        country(countryId);
        u.email = email;
        u.firstname = need(f, "firstname");
        u.lastname = need(f, "lastname");
        u.street = f.getOrDefault("street", "");
        u.nr = f.getOrDefault("nr", "");
        u.bus = f.getOrDefault("bus", "");
        u.zip = f.getOrDefault("zip", "");
        u.location = f.getOrDefault("location", "");
        u.telephone = f.getOrDefault("telephone", "");
        u.country = countryId;
    }

    JsonElement updateUser(Account u, Map<String, String> f) {
        String birthday = f.getOrDefault("birthday", "").trim();
        if (birthday.length() > 10) birthday = birthday.substring(0, 10);
        if (!birthday.isEmpty() && !birthday.matches("\\d{4}-\\d{2}-\\d{2}")) throw fail(INVALID_BIRTHDAY, "birthday must be yyyy-MM-dd");
        int reference = intOf(f.get("reference"), u.reference), comicsAnswer = intOf(f.get("comics"), u.comics), store = intOf(f.get("store"), u.store);
        if (reference > 0) answer(1, reference);
        if (comicsAnswer > 0) answer(2, comicsAnswer);
        if (store > 0) answer(3, store);
        Map<String, Boolean> languages = new LinkedHashMap<>(u.languages);
        if (!blank(f.get("languages"))) {
            for (String part : f.get("languages").split("\\*")) {
                String[] kv = part.split("\\|");
                if (kv.length != 2 || !languages.containsKey(kv[0])) throw fail(INVALID_LANGUAGES, "languages must read code|0*code|1");
                languages.put(kv[0], "1".equals(kv[1]));
            }
        }
        updateAddress(u, f);
        u.birthday = birthday;
        if (f.containsKey("gender")) u.gender = f.get("gender");
        if (f.containsKey("newsletter")) u.newsletter = intOf(f.get("newsletter"), 0);
        u.reference = reference;
        u.comics = comicsAnswer;
        u.store = store;
        u.languages = languages;
        return null;
    }

    JsonElement shopUpdateUser(Account u, Map<String, String> f) {
        updateAddress(u, f);
        return null;
    }

    JsonElement updateDelivery(Account u, Map<String, String> f) {
        int countryId = intOf(f.get("delivery_country"), 1);
        country(countryId);
        u.dFirstname = f.getOrDefault("delivery_firstname", "");
        u.dLastname = f.getOrDefault("delivery_lastname", "");
        u.dCompany = f.getOrDefault("delivery_company", "");
        u.dStreet = f.getOrDefault("delivery_street", "");
        u.dNr = f.getOrDefault("delivery_nr", "");
        u.dBus = f.getOrDefault("delivery_bus", "");
        u.dZip = f.getOrDefault("delivery_zip", "");
        u.dLocation = f.getOrDefault("delivery_location", "");
        u.dTelephone = f.getOrDefault("delivery_telephone", "");
        u.deliveryCountry = countryId;
        return null;
    }

    /** Decodes a Base64 upload (newlines allowed) and stores it under a new file name. */
    String storeImage(String base64, String prefix) {
        if (blank(base64)) throw fail(FIELD_REQUIRED, "image is required");
        byte[] bytes;
        try {
            bytes = Base64.getDecoder().decode(base64.replaceAll("\\s", ""));
        } catch (IllegalArgumentException e) {
            throw fail(INVALID_IMAGE, "image is not Base64");
        }
        if (bytes.length == 0) throw fail(INVALID_IMAGE, "image is empty");
        String name = prefix + "-" + newId() + ".jpg";
        files.put(name, bytes);
        return name;
    }

    JsonElement avatar(Account u, Map<String, String> f) {
        String old = u.avatar;
        u.avatar = storeImage(f.get("avatar"), "avatar-" + u.id);
        if (old != null) files.remove(old);
        return null;
    }

    JsonElement answers(int question) {
        JsonArray list = new JsonArray();
        if (question == 5) {
            for (CountryDef c : cat.countries) list.add(country(c));
        } else {
            List<Named> answers = cat.answers.get(String.valueOf(question));
            if (answers == null) throw fail(NOT_FOUND, "unknown question " + question);
            for (Named n : answers) list.add(named(n));
        }
        JsonObject o = new JsonObject();
        o.add("answers", list);
        return o;
    }

    JsonElement version(Account u, Map<String, String> f) {
        JsonObject o = new JsonObject();
        o.add("version", cat.version.deepCopy());
        return o;
    }

    JsonElement firebase(Account u, Map<String, String> f) {
        String token = need(f, "token");
        if (u != null && !u.deviceTokens.contains(token)) u.deviceTokens.add(token);
        return null;
    }

    JsonElement feedback(Account u, Map<String, String> f) {
        feedback.add(u.id + ": " + need(f, "feedback"));
        return null;
    }

    JsonElement stripweb(int id) {
        stripwebHits.merge(id, 1, Integer::sum);
        return null;
    }

    // ---- Retrofit 2 opt-in ----
    JsonObject optIn(Account u) {
        JsonObject o = new JsonObject();
        o.add("opt_in_date", u.optInDate == null ? JsonNull.INSTANCE : new com.google.gson.JsonPrimitive(u.optInDate));
        o.addProperty("opt_in_token", u.optInToken);
        return o;
    }

    // ---- catalogue ----
    JsonElement comicDetail(Account u, int id) {
        JsonObject o = new JsonObject();
        o.add("comic", comic(comic(id), u, true));
        return o;
    }

    static String digits(String s) {
        return s == null ? "" : s.replaceAll("[^0-9Xx]", "").toUpperCase(Locale.ROOT);
    }

    /** ISBN-10 to its ISBN-13 (978 prefix, new check digit). */
    static String isbn13(String isbn10) {
        String core = "978" + isbn10.substring(0, 9);
        int sum = 0;
        for (int i = 0; i < 12; i++) sum += (core.charAt(i) - '0') * (i % 2 == 0 ? 1 : 3);
        return core + ((10 - sum % 10) % 10);
    }

    JsonElement scan(Map<String, String> f) {
        String code = digits(need(f, "isbn"));
        if (code.length() == 10) code = isbn13(code);
        for (ComicDef c : cat.comics) {
            if (c.isbns == null) continue;
            for (String isbn : c.isbns) {
                String d = digits(isbn);
                if (d.length() == 10) d = isbn13(d);
                if (d.equals(code)) {
                    JsonObject o = new JsonObject();
                    o.addProperty("id", c.id);
                    return o;
                }
            }
        }
        throw fail(NOT_FOUND, "no comic with ISBN " + code);
    }

    static boolean matches(String text, String search) {
        return blank(search) || (text != null && text.toLowerCase(Locale.ROOT).contains(search.trim().toLowerCase(Locale.ROOT)));
    }

    JsonElement searchComics(Account u, String search, int p) {
        List<ComicDef> found = filter(c -> matches(c.title, search)
                || matches(series.get(c.serie).title, search)
                || (c.isbns != null && !blank(search) && c.isbns.stream().anyMatch(i -> digits(i).equals(digits(search)))));
        return comicCollection(u, found, p, null);
    }

    JsonElement searchSeries(Account u, String search, int p) {
        List<SerieDef> found = cat.series.stream().filter(s -> matches(s.title, search)).collect(Collectors.toList());
        return seriesList(u, found, p);
    }

    JsonElement byAuthor(Account u, int authorId, int p) {
        if (byId(cat.authors, a -> a.id, authorId) == null) throw fail(NOT_FOUND, "unknown author " + authorId);
        return comicCollection(u, filter(c -> c.authors != null && c.authors.contains(authorId)), p, null);
    }

    JsonElement byPublisher(Account u, int publisherId, int p) {
        if (byId(cat.publishers, a -> a.id, publisherId) == null) throw fail(NOT_FOUND, "unknown publisher " + publisherId);
        return comicCollection(u, filter(c -> c.publisher == publisherId), p, null);
    }

    List<ComicDef> filter(Predicate<ComicDef> p) {
        return cat.comics.stream().filter(p).collect(Collectors.toList());
    }

    /** The computed discover lists: new (flagged new, newest first), expected (by date), popular (by views). */
    List<ComicDef> discoverList(String source) {
        switch (source) {
            case "new":
                return cat.comics.stream().filter(c -> c.isNew == 1 && !c.expected())
                        .sorted(Comparator.comparing((ComicDef c) -> c.releaseDate).reversed()).collect(Collectors.toList());
            case "expected":
                return cat.comics.stream().filter(ComicDef::expected)
                        .sorted(Comparator.comparing((ComicDef c) -> c.expectedReleaseDate)).collect(Collectors.toList());
            case "popular":
                return cat.comics.stream().filter(c -> !c.expected())
                        .sorted(Comparator.comparingInt((ComicDef c) -> c.views).reversed()).collect(Collectors.toList());
            default:
                throw fail(NOT_FOUND, "unknown list " + source);
        }
    }

    JsonElement discoverComics(Account u, String source, int p) {
        return comicCollection(u, discoverList(source), p, null);
    }

    JsonElement discover(Account u) {
        JsonObject o = new JsonObject();
        for (String source : new String[]{"new", "expected", "popular"}) o.add(source, comicCollection(u, discoverList(source), 1, null));
        return o;
    }

    CollectionDef collectionDef(int id) {
        CollectionDef c = byId(cat.collections, x -> x.id, id);
        if (c == null) throw fail(NOT_FOUND, "unknown collection " + id);
        return c;
    }

    PageDef pageDef(Predicate<PageDef> p, String what) {
        for (PageDef page : cat.pages) if (p.test(page)) return page;
        throw fail(NOT_FOUND, "unknown page " + what);
    }

    JsonElement page(Account u, PageDef page) {
        JsonObject p = new JsonObject();
        p.addProperty("id", page.id);
        p.addProperty("type", page.type);
        p.addProperty("title", page.title);
        JsonArray slots = new JsonArray();
        for (SlotDef s : page.slots) slots.add(slot(u, s, 1));
        p.add("slots", slots);
        JsonObject o = new JsonObject();
        o.add("page", p);
        return o;
    }

    JsonObject slot(Account u, SlotDef s, int p) {
        JsonObject o = new JsonObject();
        o.addProperty("id", s.id);
        o.addProperty("type", s.type);
        o.addProperty("title", s.title);
        o.add("collection", collection(u, collectionDef(s.collection), p));
        return o;
    }

    JsonElement slotDetail(Account u, int slotId, int p) {
        for (PageDef page : cat.pages) {
            for (SlotDef s : page.slots) {
                if (s.id == slotId) {
                    JsonObject o = new JsonObject();
                    o.add("slot", slot(u, s, p));
                    return o;
                }
            }
        }
        throw fail(NOT_FOUND, "unknown slot " + slotId);
    }

    JsonElement collectionDetail(Account u, int id, int p) {
        CollectionDef c = collectionDef(id);
        if (c.type != 1 && c.type != 2) throw fail(NOT_FOUND, "collection " + id + " is not a list of comics or series");
        JsonObject o = new JsonObject();
        o.add("collection", collection(u, c, p));
        return o;
    }

    List<ComicDef> collectionComics(CollectionDef c) {
        if (c.source != null) return discoverList(c.source);
        return c.items.stream().map(this::comic).collect(Collectors.toList());
    }

    JsonObject collection(Account u, CollectionDef c, int p) {
        JsonObject o = new JsonObject();
        o.addProperty("id", c.id);
        o.addProperty("title", c.title);
        o.addProperty("type", c.type);
        JsonArray items = new JsonArray();
        int total;
        if (c.type == 1) {
            List<ComicDef> all = collectionComics(c);
            total = all.size();
            for (ComicDef x : page(all, p)) items.add(comic(x, u, false));
        } else if (c.type == 2) {
            total = c.items.size();
            for (Integer id : page(c.items, p)) items.add(serie(serie(id), u));
        } else {
            total = c.items.size();
            for (Integer id : page(c.items, p)) items.add(banner(byId(cat.banners, b -> b.id, id)));
        }
        o.add("items", items);
        o.add("paging", paging(p, total));
        return o;
    }

    JsonElement covers() {
        JsonArray list = new JsonArray();
        for (CoverDef c : cat.covers) list.add(cover(c));
        JsonObject o = new JsonObject();
        o.add("covers", list);
        return o;
    }

    // ---- my collection ----
    boolean owns(Account u, int comicId) {
        return u != null && u.collection.contains(comicId);
    }

    Set<Integer> mySeries(Account u) {
        Set<Integer> set = new LinkedHashSet<>(u.mySeries);
        for (Integer id : u.collection) set.add(comic(id).serie);
        return set;
    }

    boolean complete(Account u, int serieId) {
        return comicsOf(serieId).stream().filter(c -> !c.expected()).allMatch(c -> owns(u, c.id));
    }

    static final Comparator<ComicDef> BY_SERIE_NR = Comparator.comparingInt((ComicDef c) -> c.serie).thenComparingInt(c -> c.nr);

    boolean hasCopy(Account u, ComicDef c, Predicate<CopyRec> p) {
        return copiesOf(u, c.id).stream().anyMatch(p);
    }

    /** The comics of one of the user's lists (api.md §2.3). */
    List<ComicDef> userList(Account u, String name) {
        Set<Integer> mine = mySeries(u);
        Predicate<ComicDef> p;
        switch (name) {
            case "comics": p = c -> owns(u, c.id); break;
            case "missing": p = c -> mine.contains(c.serie) && !c.expected() && !owns(u, c.id); break;
            case "expected": p = c -> mine.contains(c.serie) && c.expected(); break;
            case "double": p = c -> u.doubles.getOrDefault(c.id, 0) > 0; break;
            case "lent": p = c -> u.lent.containsKey(c.id); break;
            case "unread": p = c -> owns(u, c.id) && !u.read.contains(c.id); break;
            case "best": p = c -> u.ratings.getOrDefault(c.id, 0) >= 4; break;
            case "firstedition": p = c -> owns(u, c.id) && hasCopy(u, c, x -> x.firstEdition); break;
            case "signature": p = c -> owns(u, c.id) && hasCopy(u, c, x -> x.signed); break;
            case "luxe": p = c -> owns(u, c.id) && hasCopy(u, c, x -> x.luxe); break;
            case "notes": p = c -> owns(u, c.id) && hasCopy(u, c, x -> !blank(x.notes)); break;
            case "reviews": p = c -> myReview(u, c.id) != null; break;
            case "wishlist": p = c -> u.wishlist.contains(c.id); break;
            default: throw fail(NOT_FOUND, "unknown list " + name);
        }
        List<ComicDef> list = cat.comics.stream().filter(p).sorted(BY_SERIE_NR).collect(Collectors.toList());
        if (name.equals("best")) list.sort(Comparator.comparingInt((ComicDef c) -> -u.ratings.get(c.id)));
        return list;
    }

    JsonElement list(Account u, String name, int p) {
        return comicCollection(u, userList(u, name), p, null);
    }

    JsonElement wishlist(Account u) {
        return comicCollection(u, userList(u, "wishlist"), 0, null);
    }

    JsonElement myCollection(Account u) {
        JsonObject o = new JsonObject();
        String[][] keys = {
                {"missingComicsInCollection", "missing"}, {"expectedComicsInCollection", "expected"},
                {"comicsInCollection", "comics"}, {"doubleComicsInCollection", "double"},
                {"lentComicsInCollection", "lent"}, {"unreadComicsInCollection", "unread"},
                {"bestComicsInCollection", "best"}, {"firstEditionComicsInCollection", "firstedition"},
                {"signedComicsInCollection", "signature"}, {"luxeComicsInCollection", "luxe"},
                {"comicsWithNotesInCollection", "notes"}, {"comicsWithReviews", "reviews"}};
        for (String[] k : keys) {
            List<ComicDef> list = userList(u, k[1]);
            if (k[1].equals("missing")) list.removeIf(c -> u.hidden.contains(c.id));
            JsonObject preview = comicCollection(u, list.subList(0, Math.min(PREVIEW_SIZE, list.size())), 1, null);
            preview.addProperty("total", list.size());
            preview.add("paging", paging(1, list.size()));
            o.add(k[0], preview);
        }
        Set<Integer> mine = mySeries(u);
        long complete = mine.stream().filter(id -> complete(u, id)).count();
        int owned = u.collection.size();
        int missing = o.getAsJsonObject("missingComicsInCollection").get("total").getAsInt();
        o.addProperty("completeSeriesInCollection", complete);
        o.addProperty("incompleteSeriesInCollection", mine.size() - complete);
        o.addProperty("total", owned);
        o.addProperty("percentage", owned + missing == 0 ? 0 : owned * 100 / (owned + missing));
        return o;
    }

    JsonElement mySeriesList(Account u, Boolean complete) {
        List<SerieDef> list = mySeries(u).stream().map(this::serie)
                .filter(s -> complete == null || complete(u, s.id) == complete)
                .sorted(Comparator.comparing(s -> s.title)).collect(Collectors.toList());
        return seriesList(u, list, 0);
    }

    /** Every comic of the series with the user's flags, ascending by number (also what normalsort=1 asks). */
    JsonElement serieComics(Account u, int serieId) {
        return comicCollection(u, comicsOf(serieId), 0, serie(serieId));
    }

    JsonElement addComic(Account u, int comicId) {
        ComicDef c = comic(comicId);
        if (c.expected()) throw fail(NOT_RELEASED, "comic is not released yet");
        // A comic enters the collection with its first copy (of its own cover type); removing it takes its copies.
        if (u.collection.add(comicId) && copiesOf(u, comicId).isEmpty()) addCopy(u, comicId, Map.of("coverId", String.valueOf(c.cover)));
        u.wishlist.remove(comicId);
        u.hidden.remove(comicId);
        return null;
    }

    JsonElement removeComic(Account u, int comicId) {
        comic(comicId);
        u.collection.remove(comicId);
        u.lent.remove(comicId);
        u.doubles.remove(comicId);
        copies.values().removeIf(x -> x.owner == u.id && x.comic == comicId);
        return null;
    }

    JsonElement addSerie(Account u, int serieId) {
        serie(serieId);
        u.mySeries.add(serieId);
        return null;
    }

    JsonElement removeSerie(Account u, int serieId) {
        serie(serieId);
        u.mySeries.remove(serieId);
        for (ComicDef c : comicsOf(serieId)) if (owns(u, c.id)) removeComic(u, c.id);
        return null;
    }

    JsonElement addAllComics(Account u, int serieId) {
        serie(serieId);
        u.mySeries.add(serieId);
        for (ComicDef c : comicsOf(serieId)) if (!c.expected()) addComic(u, c.id);
        return null;
    }

    JsonElement readSerie(Account u, int serieId) {
        serie(serieId);
        for (ComicDef c : comicsOf(serieId)) if (owns(u, c.id)) u.read.add(c.id);
        return null;
    }

    JsonElement setRead(Account u, int comicId, boolean read) {
        comic(comicId);
        if (read) {
            u.read.add(comicId);
        } else {
            u.read.remove(comicId);
            ReviewRec r = myReview(u, comicId);
            if (r != null) reviews.remove(r.id);
        }
        return null;
    }

    JsonElement setLent(Account u, int comicId, Map<String, String> f) {
        comic(comicId);
        if (!owns(u, comicId)) throw fail(NOT_IN_COLLECTION, "comic is not in the collection");
        if (blank(f.get("lentTo"))) throw fail(LENT_TO_REQUIRED, "lentTo is required");
        u.lent.put(comicId, f.get("lentTo").trim());
        return null;
    }

    JsonElement unsetLent(Account u, int comicId) {
        comic(comicId);
        u.lent.remove(comicId);
        return null;
    }

    JsonElement setHidden(Account u, int comicId, boolean hidden) {
        comic(comicId);
        if (hidden) u.hidden.add(comicId); else u.hidden.remove(comicId);
        return null;
    }

    JsonElement setDouble(Account u, int comicId, int amount) {
        comic(comicId);
        if (amount < 0) throw fail(INVALID_REQUEST, "amount must not be negative");
        if (amount > 0 && !owns(u, comicId)) throw fail(NOT_IN_COLLECTION, "comic is not in the collection");
        if (amount == 0) u.doubles.remove(comicId); else u.doubles.put(comicId, amount);
        return null;
    }

    JsonElement setWish(Account u, int comicId, boolean wish) {
        ComicDef c = comic(comicId);
        if (!wish) {
            u.wishlist.remove(comicId);
        } else if (!owns(u, comicId) && u.wishlist.add(comicId) && c.forSale) {
            notify(u, "for_sale", c.title, "Dit album uit je wishlist is te koop in de shop.", comicId);
        }
        return null;
    }

    JsonElement wishSerie(Account u, int serieId) {
        serie(serieId);
        for (ComicDef c : comicsOf(serieId)) setWish(u, c.id, true);
        return null;
    }

    // ---- ratings and reviews ----
    ReviewRec myReview(Account u, int comicId) {
        if (u == null) return null;
        for (ReviewRec r : reviews.values()) if (r.author == u.id && r.comic == comicId) return r;
        return null;
    }

    ReviewRec review(int id) {
        ReviewRec r = reviews.get(id);
        if (r == null) throw fail(NOT_FOUND, "unknown review " + id);
        return r;
    }

    JsonElement rate(Account u, int comicId, int rating) {
        ComicDef c = comic(comicId);
        if (c.expected()) throw fail(NOT_RELEASED, "comic is not released yet");
        if (rating < 1 || rating > 5) throw fail(INVALID_RATING, "rating must be 1 to 5");
        u.ratings.put(comicId, rating);
        u.read.add(comicId);
        return null;
    }

    JsonElement addReview(Account u, int comicId, Map<String, String> f) {
        ComicDef c = comic(comicId);
        if (c.expected()) throw fail(NOT_RELEASED, "comic is not released yet");
        if (blank(f.get("review"))) throw fail(EMPTY_REVIEW, "review is empty");
        ReviewRec r = myReview(u, comicId);
        boolean fresh = r == null;
        if (fresh) {
            r = new ReviewRec();
            r.id = newId();
            r.author = u.id;
            r.comic = comicId;
            reviews.put(r.id, r);
        }
        r.text = f.get("review").trim();
        r.createdAt = now();
        u.read.add(comicId);
        if (fresh) {
            for (Account other : accounts.values()) {
                if (other != u && owns(other, comicId)) {
                    notify(other, "review", c.title, displayName(u) + " schreef een recensie.", comicId);
                }
            }
        }
        return null;
    }

    JsonElement like(Account u, int reviewId, boolean like) {
        ReviewRec r = review(reviewId);
        if (!like) {
            r.likes.remove(u.id);
        } else if (r.likes.add(u.id) && r.author != u.id) {
            notify(accounts.get(r.author), "like", comic(r.comic).title, displayName(u) + " vindt je recensie leuk.", r.comic);
        }
        return null;
    }

    JsonElement flag(Account u, int reviewId) {
        review(reviewId).flags.add(u.id);
        return null;
    }

    JsonElement ratingDetail(Account u, int comicId, int p) {
        ComicDef c = comic(comicId);
        List<ReviewRec> list = reviewsOf(c.id);
        JsonArray items = new JsonArray();
        for (ReviewRec r : page(list, p)) items.add(review(r, u));
        JsonObject o = new JsonObject();
        o.add("ratings", ratingBuckets(c.id));
        o.add("reviews", items);
        o.add("paging", paging(p, list.size()));
        return o;
    }

    List<ReviewRec> reviewsOf(int comicId) {
        return reviews.values().stream().filter(r -> r.comic == comicId).collect(Collectors.toList());
    }

    static String displayName(Account a) {
        String name = (a.firstname + " " + a.lastname).trim();
        return name.isEmpty() ? "Iemand" : name;
    }

    // ---- copies ----
    List<CopyRec> copiesOf(Account u, int comicId) {
        List<CopyRec> list = new ArrayList<>();
        if (u != null) for (CopyRec c : copies.values()) if (c.owner == u.id && c.comic == comicId) list.add(c);
        return list;
    }

    CopyRec copy(Account u, int copyId) {
        CopyRec c = copies.get(copyId);
        if (c == null || c.owner != u.id) throw fail(NOT_FOUND, "unknown copy " + copyId);
        return c;
    }

    private void fillCopy(CopyRec c, Map<String, String> f) {
        int coverId = intOf(f.get("coverId"), 0), state = intOf(f.get("state"), 0);
        if (coverId > 0 && byId(cat.covers, x -> x.id, coverId) == null) throw fail(INVALID_COPY, "unknown cover " + coverId);
        if (state > 0 && byId(cat.answers.get("4"), x -> x.id, state) == null) throw fail(INVALID_COPY, "unknown state " + state);
        c.coverId = coverId;
        c.state = state;
        c.luxe = intOf(f.get("luxe"), 0) == 1;
        c.signed = intOf(f.get("signature"), 0) == 1;
        c.firstEdition = intOf(f.get("first_edition"), 0) == 1;
        c.year = f.get("year");
        c.isbn = f.get("isbn");
        c.price = f.get("price");
        c.notes = f.get("notes");
    }

    JsonElement addCopy(Account u, int comicId, Map<String, String> f) {
        comic(comicId);
        if (!owns(u, comicId)) throw fail(NOT_IN_COLLECTION, "comic is not in the collection");
        CopyRec c = new CopyRec();
        fillCopy(c, f);
        c.id = newId();
        c.owner = u.id;
        c.comic = comicId;
        copies.put(c.id, c);
        return copy(c);
    }

    JsonElement updateCopy(Account u, int copyId, Map<String, String> f) {
        fillCopy(copy(u, copyId), f);
        return null;
    }

    JsonElement removeCopy(Account u, int copyId) {
        CopyRec c = copy(u, copyId);
        for (String name : c.images.values()) files.remove(name);
        copies.remove(copyId);
        return null;
    }

    JsonElement addCopyImage(Account u, int copyId, Map<String, String> f) {
        CopyRec c = copy(u, copyId);
        int type = intOf(f.get("type"), 0);
        if (type < 1 || type > 3) throw fail(INVALID_IMAGE_TYPE, "type must be 1, 2 or 3");
        String old = c.images.put(type, storeImage(f.get("image"), "copy-" + copyId + "-" + type));
        if (old != null) files.remove(old);
        return null;
    }

    JsonElement removeCopyImage(Account u, int copyId, int type) {
        CopyRec c = copy(u, copyId);
        String old = c.images.remove(type);
        if (old == null) throw fail(NOT_FOUND, "copy has no image of type " + type);
        files.remove(old);
        return null;
    }

    // ---- nutifications ----
    void notify(Account to, String type, String subject, String message, Integer comicId) {
        NutRec n = new NutRec();
        n.id = newId();
        n.owner = to.id;
        n.type = type;
        n.subject = subject;
        n.message = message;
        n.createdAt = now();
        n.comic = comicId;
        nutifications.put(n.id, n);
    }

    List<NutRec> nutsOf(Account u) {
        List<NutRec> list = nutifications.values().stream().filter(n -> n.owner == u.id).collect(Collectors.toList());
        java.util.Collections.reverse(list);
        return list;
    }

    JsonElement nutifications(Account u, int p) {
        List<NutRec> all = nutsOf(u);
        JsonArray items = new JsonArray();
        for (NutRec n : page(all, p)) {
            JsonObject o = new JsonObject();
            o.addProperty("id", n.id);
            o.addProperty("type", n.type);
            o.addProperty("subject", n.subject);
            o.addProperty("message", n.message);
            o.addProperty("read", n.read);
            o.addProperty("viewed", n.viewed);
            o.addProperty("created_at", n.createdAt);
            if (n.comic != null) o.add("comic", comic(comic(n.comic), u, false));
            items.add(o);
            n.viewed = 1;
        }
        JsonObject o = new JsonObject();
        o.add("notifications", items);
        o.add("paging", paging(p, all.size()));
        return o;
    }

    JsonElement badge(Account u) {
        JsonObject o = new JsonObject();
        o.addProperty("badge", nutsOf(u).stream().filter(n -> n.read == 0).count());
        return o;
    }

    JsonElement readNutification(Account u, int id) {
        NutRec n = nutifications.get(id);
        if (n == null || n.owner != u.id) throw fail(NOT_FOUND, "unknown nutification " + id);
        n.read = 1;
        n.viewed = 1;
        return null;
    }

    JsonElement readAllNutifications(Account u) {
        for (NutRec n : nutsOf(u)) {
            n.read = 1;
            n.viewed = 1;
        }
        return null;
    }

    // ---- shop ----
    JsonElement shop(Account u, String t, String i, int p) {
        List<ComicDef> list;
        int id = intOf(i, 0);
        switch (t == null ? "" : t) {
            case "wishlist": list = userList(u, "wishlist"); break;
            case "missing": list = userList(u, "missing"); break;
            case "collection": list = collectionComics(collectionDef(id)); break;
            case "comic": list = List.of(comic(id)); break;
            case "serie": serie(id); list = comicsOf(id); break;
            default: throw fail(INVALID_REQUEST, "unknown shop type " + t);
        }
        List<ComicDef> forSale = list.stream().filter(c -> c.forSale).collect(Collectors.toList());
        JsonObject o = comicCollection(u, forSale, p, null);
        o.remove("total");
        return o;
    }

    int cartAmount(Account u) {
        return u.cart.values().stream().mapToInt(Integer::intValue).sum();
    }

    JsonElement cartAmountJson(Account u) {
        JsonObject o = new JsonObject();
        o.addProperty("amount", cartAmount(u));
        return o;
    }

    static double money(double amount) {
        return Math.round(amount * 100) / 100.0;
    }

    static double price(String price) {
        return blank(price) ? 0 : Double.parseDouble(price);
    }

    /** Delivery charge by the country's tiers: under 50, under 100, from 100 (free tier). */
    double charge(Account u, double subTotal) {
        if (u.pickup) return 0;
        CountryDef c = country(u.isSame ? u.country : u.deliveryCountry);
        return subTotal < 50 ? c.minus_50 : subTotal < 100 ? c.minus_100 : c.free;
    }

    JsonElement cart(Account u) {
        double subTotal = 0;
        for (Map.Entry<Integer, Integer> e : u.cart.entrySet()) subTotal += price(comic(e.getKey()).price) * e.getValue();
        return cartJson(u, u.cart, null, subTotal, charge(u, subTotal), user(u), delivery(u, charge(u, subTotal)));
    }

    JsonObject cartJson(Account viewer, Map<Integer, Integer> lines, Map<Integer, String> prices, double subTotal,
                        double charge, JsonObject user, JsonObject delivery) {
        JsonArray list = new JsonArray();
        int amount = 0;
        for (Map.Entry<Integer, Integer> e : lines.entrySet()) {
            JsonObject c = comic(comic(e.getKey()), viewer, false);
            String price = prices == null ? comic(e.getKey()).price : prices.get(e.getKey());
            c.addProperty("amount", e.getValue());
            c.addProperty("price", price);
            c.addProperty("total", money(price(price) * e.getValue()));
            list.add(c);
            amount += e.getValue();
        }
        double rest = 0;
        String tip = "";
        if (prices == null && !viewer.pickup && amount > 0 && subTotal < 100) {
            rest = (subTotal < 50 ? 50 : 100) - subTotal;
            tip = String.format(Locale.ROOT, "Nog %.2f euro tot een lagere verzendkost.", rest);
        }
        JsonObject o = new JsonObject();
        o.add("comics", list);
        o.addProperty("subTotal", money(subTotal));
        o.addProperty("total", money(subTotal + charge));
        o.addProperty("rest", money(rest));
        o.addProperty("tip", tip);
        o.addProperty("amount", amount);
        o.add("user", user);
        o.add("delivery", delivery);
        return o;
    }

    JsonElement addToCart(Account u, int comicId) {
        ComicDef c = comic(comicId);
        if (!c.forSale) throw fail(NOT_FOR_SALE, "comic is not for sale");
        u.cart.merge(comicId, 1, Integer::sum);
        return null;
    }

    JsonElement removeFromCart(Account u, int comicId, boolean all) {
        comic(comicId);
        Integer qty = u.cart.get(comicId);
        if (qty == null) throw fail(NOT_IN_CART, "comic is not in the cart");
        if (all || qty <= 1) u.cart.remove(comicId); else u.cart.put(comicId, qty - 1);
        return null;
    }

    JsonElement updateComments(Account u, Map<String, String> f) {
        u.comments = f.getOrDefault("comments", "");
        return null;
    }

    JsonElement toggle(Account u, String what) {
        switch (what) {
            case "pickup": u.pickup = !u.pickup; break;
            case "same": u.isSame = !u.isSame; break;
            default: u.conditions = !u.conditions; break;
        }
        return null;
    }

    JsonElement checkout(Account u, Map<String, String> f) {
        if (cartAmount(u) == 0) throw fail(CART_EMPTY, "the cart is empty");
        for (Integer id : u.cart.keySet()) if (!comic(id).forSale) throw fail(NOT_FOR_SALE, "comic " + id + " is not for sale");
        if (!u.conditions) throw fail(CONDITIONS_NOT_AGREED, "conditions not accepted");
        if (!u.isValid()) throw fail(USER_DETAILS_INCOMPLETE, "personal details incomplete");
        if (!u.pickup && !u.isSame && !u.deliveryValid()) throw fail(DELIVERY_INCOMPLETE, "delivery details incomplete");
        OrderRec o = new OrderRec();
        o.ref = String.format(Locale.ROOT, "CY%06d", newId());
        o.paymentId = "pay_" + UUID.randomUUID().toString().replace("-", "").substring(0, 12);
        o.createdAt = now();
        o.status = "open";
        o.owner = u.id;
        o.lines = new LinkedHashMap<>(u.cart);
        o.prices = new HashMap<>();
        for (Integer id : o.lines.keySet()) {
            o.prices.put(id, comic(id).price);
            o.subTotal += price(comic(id).price) * o.lines.get(id);
        }
        o.charge = charge(u, o.subTotal);
        o.total = money(o.subTotal + o.charge);
        o.user = user(u);
        o.delivery = delivery(u, o.charge);
        orders.put(o.ref, o);
        u.cart.clear();
        JsonObject r = new JsonObject();
        r.addProperty("url", base + "/pay/" + o.ref);
        r.addProperty("refId", o.ref);
        return r;
    }

    OrderRec order(Account u, String ref) {
        OrderRec o = orders.get(ref);
        if (o == null || o.owner != u.id) throw fail(UNKNOWN_ORDER, "unknown order " + ref);
        return o;
    }

    JsonElement orderStatus(Account u, String ref) {
        JsonObject o = new JsonObject();
        o.addProperty("status", order(u, ref).status);
        return o;
    }

    JsonElement orders(Account u) {
        JsonArray list = new JsonArray();
        List<OrderRec> mine = orders.values().stream().filter(o -> o.owner == u.id).collect(Collectors.toList());
        java.util.Collections.reverse(mine);
        for (OrderRec o : mine) {
            JsonObject j = new JsonObject();
            j.addProperty("refId", o.ref);
            j.addProperty("paymentId", o.paymentId);
            j.addProperty("createdAt", o.createdAt);
            j.addProperty("status", o.status);
            j.addProperty("total", String.format(Locale.ROOT, "%.2f", o.total));
            j.addProperty("amount", o.lines.values().stream().mapToInt(Integer::intValue).sum());
            list.add(j);
        }
        JsonObject r = new JsonObject();
        r.add("orders", list);
        return r;
    }

    JsonElement orderDetail(Account u, String ref) {
        OrderRec o = order(u, ref);
        JsonObject j = cartJson(u, o.lines, o.prices, o.subTotal, o.charge, o.user.deepCopy(), o.delivery.deepCopy());
        j.addProperty("refId", o.ref);
        j.addProperty("createdAt", o.createdAt);
        return j;
    }

    JsonElement addBoughtComic(Account u, int comicId, String ref) {
        OrderRec o = order(u, ref);
        if (!o.lines.containsKey(comicId)) throw fail(NOT_IN_ORDER, "comic is not in this order");
        return addComic(u, comicId);
    }

    // ---- contests ----
    ContestDef contestDef(int id) {
        ContestDef c = byId(cat.contests, x -> x.id, id);
        if (c == null) throw fail(NOT_FOUND, "unknown contest " + id);
        return c;
    }

    Participation participation(Account u, int contestId) {
        if (u == null) return null;
        for (Participation p : participations.values()) if (p.owner == u.id && p.contest == contestId) return p;
        return null;
    }

    JsonElement contest(Account u, int id) {
        ContestDef c = contestDef(id);
        JsonObject o = new JsonObject();
        o.addProperty("id", c.id);
        o.addProperty("title", c.title);
        o.addProperty("description", c.description);
        o.add("image", image("contest-" + c.id));
        o.addProperty("startDate", c.startDate);
        o.addProperty("endDate", c.endDate);
        JsonArray prizes = new JsonArray();
        for (PrizeDef p : c.prizes) {
            JsonObject j = new JsonObject();
            j.addProperty("id", p.id);
            j.addProperty("title", p.title);
            j.addProperty("text", p.text);
            j.add("image", image("comic-" + p.comic));
            if (p.comic > 0) j.add("comic", comic(comic(p.comic), u, false));
            prizes.add(j);
        }
        o.add("prizes", prizes);
        JsonArray questions = new JsonArray();
        for (QuestionDef q : c.questions) {
            JsonObject j = new JsonObject();
            j.addProperty("id", q.id);
            j.addProperty("title", q.title);
            JsonArray answers = new JsonArray();
            for (Named a : q.answers) answers.add(named(a));
            j.add("answers", answers);
            questions.add(j);
        }
        o.add("questions", questions);
        o.addProperty("tiebreakerQuestion", c.tiebreaker);
        o.addProperty("finishText", c.finishText);
        o.addProperty("shareText", c.shareText);
        Participation p = participation(u, id);
        if (p != null) {
            o.addProperty("participated", 1);
            o.addProperty("participationId", p.id);
        }
        JsonObject r = new JsonObject();
        r.add("contest", o);
        return r;
    }

    JsonElement participate(Account u, Map<String, String> f) {
        ContestDef c = contestDef(intOf(need(f, "contest_id"), 0));
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date());
        if (today.compareTo(c.startDate) < 0 || today.compareTo(c.endDate) > 0) throw fail(CONTEST_CLOSED, "contest is closed");
        if (participation(u, c.id) != null) throw fail(ALREADY_PARTICIPATED, "already participated");
        Map<Integer, Integer> results = new LinkedHashMap<>();
        String raw = f.getOrDefault("results", "");
        for (String pair : raw.isEmpty() ? new String[0] : raw.split("\\*")) {
            String[] qa = pair.split("-");
            if (qa.length != 2) throw fail(INVALID_REQUEST, "results must read q-a*q-a");
            int q = intOf(qa[0], 0), a = intOf(qa[1], 0);
            QuestionDef question = byId(c.questions, x -> x.id, q);
            if (question == null || byId(question.answers, x -> x.id, a) == null) throw fail(UNKNOWN_QUESTION, "unknown question or answer " + pair);
            results.put(q, a);
        }
        if (results.size() < c.questions.size()) throw fail(QUESTIONS_UNANSWERED, "not every question is answered");
        if (!blank(c.tiebreaker) && blank(f.get("tiebreaker_answer"))) throw fail(TIEBREAKER_REQUIRED, "tiebreaker answer required");
        Participation p = new Participation();
        p.id = newId();
        p.owner = u.id;
        p.contest = c.id;
        p.tiebreaker = f.get("tiebreaker_answer");
        p.results = results;
        participations.put(p.id, p);
        return null;
    }

    /** One share or friends' invite (the same call); the app fills {participationId} with the contest's id. */
    JsonElement invite(Account u, int contestId) {
        Participation p = participation(u, contestId);
        if (p == null) throw fail(NOT_FOUND, "no participation in contest " + contestId);
        p.invites++;
        return null;
    }

    // ---- JSON of the models (api.md §3) ----
    static <T> List<T> page(List<T> all, int p) {
        if (p <= 0) return all;
        int from = (p - 1) * PAGE_SIZE;
        if (from >= all.size()) return new ArrayList<>();
        return all.subList(from, Math.min(all.size(), from + PAGE_SIZE));
    }

    static JsonObject paging(int p, int total) {
        JsonObject o = new JsonObject();
        o.addProperty("page", Math.max(p, 1));
        o.addProperty("pages", Math.max(1, (total + PAGE_SIZE - 1) / PAGE_SIZE));
        return o;
    }

    /** ComicCollection {comics, total, paging[, serie]}; p = 0 returns every comic on one page. */
    JsonObject comicCollection(Account u, List<ComicDef> all, int p, SerieDef serie) {
        JsonArray list = new JsonArray();
        for (ComicDef c : page(all, p)) list.add(comic(c, u, false));
        JsonObject o = new JsonObject();
        o.add("comics", list);
        o.addProperty("total", all.size());
        o.add("paging", p <= 0 ? paging(1, 0) : paging(p, all.size()));
        if (serie != null) o.add("serie", serie(serie, u));
        return o;
    }

    JsonObject seriesList(Account u, List<SerieDef> all, int p) {
        JsonArray list = new JsonArray();
        for (SerieDef s : page(all, p)) list.add(serie(s, u));
        JsonObject o = new JsonObject();
        o.add("series", list);
        o.add("paging", p <= 0 ? paging(1, 0) : paging(p, all.size()));
        return o;
    }

    String fileUrl(String name) {
        return base + "/files/" + name;
    }

    JsonObject image(String key) {
        JsonObject o = new JsonObject();
        for (String size : new String[]{"small", "medium", "large", "xlarge"}) o.addProperty(size, fileUrl("placeholder/" + key + "-" + size + ".gif"));
        return o;
    }

    static JsonObject named(Named n) {
        JsonObject o = new JsonObject();
        o.addProperty("id", n.id);
        o.addProperty("title", n.title);
        return o;
    }

    static JsonObject named(int id, String title) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("title", title);
        return o;
    }

    static JsonObject cover(CoverDef c) {
        JsonObject o = named(c.id, c.title);
        o.addProperty("date", c.date);
        if (c.released == 1) o.addProperty("released", 1);
        return o;
    }

    JsonObject language(String code, Boolean enabled) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        Lang l = null;
        for (Lang x : cat.languages) if (x.code.equals(code)) l = x;
        o.addProperty("title", l == null ? code : l.title);
        if (Boolean.TRUE.equals(enabled)) o.addProperty("enabled", 1);
        return o;
    }

    JsonObject country(CountryDef c) {
        JsonObject o = named(c.id, c.title);
        o.addProperty("minus_50", c.minus_50);
        o.addProperty("minus_100", c.minus_100);
        o.addProperty("free", c.free);
        return o;
    }

    JsonObject serie(SerieDef s, Account u) {
        List<ComicDef> all = comicsOf(s.id);
        long released = all.stream().filter(c -> !c.expected()).count();
        JsonObject o = named(s.id, s.title);
        o.add("language", language(s.language, null));
        o.addProperty("description", s.description);
        Named genre = byId(cat.genres, g -> g.id, s.genre);
        if (genre != null) o.add("genre", named(genre));
        o.add("image", image("serie-" + s.id));
        o.addProperty("totalComics", released > 0 ? released : all.size());
        o.addProperty("collectedComics", all.stream().filter(c -> owns(u, c.id)).count());
        CoverDef cover = byId(cat.covers, c -> c.id, s.cover);
        if (cover != null) o.add("cover", cover(cover));
        return o;
    }

    JsonObject banner(BannerDef b) {
        JsonObject o = new JsonObject();
        o.addProperty("id", b.id);
        o.addProperty("type", b.type);
        o.addProperty("itemId", b.itemId);
        if (b.url != null) o.addProperty("url", b.url);
        o.addProperty("title", b.title);
        o.add("image", image("banner-" + b.id));
        return o;
    }

    JsonArray ratingBuckets(int comicId) {
        List<Integer> all = accounts.values().stream().map(a -> a.ratings.get(comicId)).filter(r -> r != null).collect(Collectors.toList());
        JsonArray list = new JsonArray();
        for (int v = 5; v >= 1; v--) {
            final int value = v;
            long count = all.stream().filter(r -> r == value).count();
            JsonObject o = new JsonObject();
            o.addProperty("value", v);
            o.addProperty("count", count);
            o.addProperty("ratio", all.isEmpty() ? 0 : count * 100 / all.size());
            list.add(o);
        }
        return list;
    }

    JsonObject review(ReviewRec r, Account viewer) {
        Account author = accounts.get(r.author);
        JsonObject o = new JsonObject();
        o.addProperty("id", r.id);
        o.addProperty("review", r.text);
        o.addProperty("rating", author.ratings.getOrDefault(r.comic, 0));
        o.addProperty("created_at", r.createdAt);
        o.addProperty("likes", r.likes.size());
        if (viewer != null && r.likes.contains(viewer.id)) o.addProperty("liked", 1);
        if (viewer != null && r.author == viewer.id) o.addProperty("own", 1);
        JsonObject user = new JsonObject();
        user.addProperty("firstname", author.firstname);
        user.addProperty("lastname", author.lastname);
        if (author.avatar != null) user.addProperty("avatar", fileUrl(author.avatar));
        o.add("user", user);
        return o;
    }

    JsonObject copy(CopyRec c) {
        JsonObject o = new JsonObject();
        o.addProperty("id", c.id);
        CoverDef cover = byId(cat.covers, x -> x.id, c.coverId);
        o.add("cover", cover == null ? named(0, "") : cover(cover));
        Named state = byId(cat.answers.get("4"), x -> x.id, c.state);
        if (state != null) o.add("state", named(state));
        o.addProperty("year", c.year);
        o.addProperty("isbn", c.isbn);
        o.addProperty("price", c.price);
        o.addProperty("notes", c.notes);
        if (c.luxe) o.addProperty("luxe", 1);
        if (c.signed) {
            o.addProperty("signed", 1);
            o.addProperty("signature", 1);
        }
        if (c.firstEdition) {
            o.addProperty("firstEdition", 1);
            o.addProperty("first_edition", 1);
        }
        JsonArray images = new JsonArray();
        for (Map.Entry<Integer, String> e : c.images.entrySet()) {
            JsonObject i = new JsonObject();
            i.addProperty("type", e.getKey());
            for (String size : new String[]{"small", "medium", "large", "xlarge"}) i.addProperty(size, fileUrl(e.getValue()));
            images.add(i);
        }
        o.add("images", images);
        return o;
    }

    /** Comic as lists show it, plus the detail keys (api.md §3.2) when detail is set. */
    JsonObject comic(ComicDef c, Account u, boolean detail) {
        JsonObject o = new JsonObject();
        o.addProperty("id", c.id);
        o.addProperty("nr", c.nr);
        o.addProperty("title", c.title);
        o.add("image", image("comic-" + c.id));
        o.add("serie", serie(series.get(c.serie), u));
        if (c.expected()) o.addProperty("expectedReleaseDate", c.expectedReleaseDate);
        if (c.releaseDate != null) o.addProperty("releaseDate", c.releaseDate);
        o.addProperty("inCollection", owns(u, c.id) ? 1 : 0);
        o.addProperty("isNew", c.isNew);
        o.addProperty("isRead", u != null && u.read.contains(c.id) ? 1 : 0);
        o.addProperty("isRecommended", c.isRecommended);
        o.addProperty("inWishlist", u != null && u.wishlist.contains(c.id) ? 1 : 0);
        String lentTo = u == null ? null : u.lent.get(c.id);
        o.addProperty("isLent", lentTo != null ? 1 : 0);
        if (lentTo != null) o.addProperty("lentTo", lentTo);
        o.addProperty("hidden", u != null && u.hidden.contains(c.id) ? 1 : 0);
        o.addProperty("rating", u == null ? 0 : u.ratings.getOrDefault(c.id, 0));
        List<Integer> all = accounts.values().stream().map(a -> a.ratings.get(c.id)).filter(r -> r != null).collect(Collectors.toList());
        o.addProperty("nrRatings", all.size());
        o.addProperty("avgRating", all.isEmpty() ? 0 : all.stream().mapToInt(Integer::intValue).average().getAsDouble());
        o.addProperty("views", c.views);
        o.addProperty("reviewed", myReview(u, c.id) != null ? 1 : 0);
        if (c.price != null) o.addProperty("price", c.price);
        CoverDef cover = byId(cat.covers, x -> x.id, c.cover);
        if (cover != null) o.addProperty("cover", cover.title);
        int qty = u == null ? 0 : u.cart.getOrDefault(c.id, 0);
        o.addProperty("amount", qty);
        o.addProperty("total", money(price(c.price) * qty));
        o.addProperty("forSale", c.forSale);
        o.addProperty("products", c.products);
        Named publisher = byId(cat.publishers, x -> x.id, c.publisher);
        if (publisher != null) o.add("publisher", named(publisher));
        JsonArray authors = new JsonArray();
        if (c.authors != null) for (Integer id : c.authors) authors.add(named(byId(cat.authors, x -> x.id, id)));
        o.add("authors", authors);
        if (!detail) return o;
        o.addProperty("description", c.description);
        views(c);
        o.addProperty("views", c.views);
        JsonArray covers = new JsonArray();
        if (c.covers != null) for (Integer id : c.covers) covers.add(cover(byId(cat.covers, x -> x.id, id)));
        o.add("covers", covers);
        JsonArray isbns = new JsonArray();
        if (c.isbns != null) for (String nr : c.isbns) {
            JsonObject i = new JsonObject();
            i.addProperty("nr", nr);
            isbns.add(i);
        }
        o.add("ISBNs", isbns);
        JsonArray reviewList = new JsonArray();
        for (ReviewRec r : reviewsOf(c.id)) reviewList.add(review(r, u));
        o.add("reviews", reviewList);
        o.add("ratings", ratingBuckets(c.id));
        JsonArray copyList = new JsonArray();
        for (CopyRec x : copiesOf(u, c.id)) copyList.add(copy(x));
        o.add("copies", copyList);
        return o;
    }

    /** Opening a comic's detail counts as a view (drives the popular list). */
    private static void views(ComicDef c) {
        c.views++;
    }

    JsonObject user(Account u) {
        JsonObject o = new JsonObject();
        o.addProperty("email", u.email);
        o.addProperty("firstname", u.firstname);
        o.addProperty("lastname", u.lastname);
        o.addProperty("company", u.company);
        o.addProperty("street", u.street);
        o.addProperty("nr", u.nr);
        o.addProperty("bus", u.bus);
        o.addProperty("zip", u.zip);
        o.addProperty("location", u.location);
        o.addProperty("telephone", u.telephone);
        o.add("country", country(country(u.country)));
        o.addProperty("birthday", u.birthday);
        o.addProperty("gender", u.gender);
        if (u.newsletter != null) o.addProperty("newsletter", u.newsletter);
        if (u.reference > 0) o.add("reference", named(answer(1, u.reference)));
        if (u.comics > 0) o.add("comics", named(answer(2, u.comics)));
        if (u.store > 0) o.add("store", named(answer(3, u.store)));
        JsonArray languages = new JsonArray();
        for (Map.Entry<String, Boolean> e : u.languages.entrySet()) languages.add(language(e.getKey(), e.getValue()));
        o.add("languages", languages);
        if (u.avatar != null) o.addProperty("avatar", fileUrl(u.avatar));
        if (u.conditions) o.addProperty("conditions", 1);
        return o;
    }

    JsonObject delivery(Account u, double charge) {
        JsonObject o = new JsonObject();
        o.addProperty("deliveryPickup", u.pickup ? 1 : 0);
        o.addProperty("deliveryFirstname", u.dFirstname);
        o.addProperty("deliveryLastname", u.dLastname);
        o.addProperty("deliveryCompany", u.dCompany);
        o.addProperty("deliveryStreet", u.dStreet);
        o.addProperty("deliveryNr", u.dNr);
        o.addProperty("deliveryBus", u.dBus);
        o.addProperty("deliveryZip", u.dZip);
        o.addProperty("deliveryLocation", u.dLocation);
        o.addProperty("deliveryTelephone", u.dTelephone);
        o.add("deliveryCountry", country(country(u.deliveryCountry)));
        o.addProperty("deliveryCharge", charge);
        o.addProperty("deliveryIsSame", u.isSame ? 1 : 0);
        o.addProperty("deliveryComments", u.comments);
        return o;
    }
}
