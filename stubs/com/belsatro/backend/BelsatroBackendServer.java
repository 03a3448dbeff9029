/*
 * STAND-IN for the app's backend, whose servers can't be had here: one small HTTP server on
 * 127.0.0.1 (JDK com.sun.net.httpserver + Gson) that plays the REST API host, the data-service
 * host, the geo host and the media host. Content is loaded from the JSON files in
 * stubs/com/belsatro/backend/data and served as stored; registration, profiles, votes, ratings,
 * choices, participation, uploads, survey answers and purchases are kept in memory.
 *
 * Paths: the api_* / geo_api_* templates and the test-server domains are read from the app's
 * src/main/res/values/*.xml when present (defaults below otherwise), so the server answers exactly
 * the URLs the app builds. Port: constructor argument, first main() argument or system property
 * belsatro.backend.port (default 8089, 0 = a free port).
 */
package com.belsatro.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public class BelsatroBackendServer {

    public static final int DEFAULT_PORT = 8089;
    private static final int PAGE_SIZE = 20;

    /** Content collections: file name (without .json) and the key field of its records. */
    private static final String[][] COLLECTIONS = {
            {"apps", "app_key"}, {"feeds", "feed_key"}, {"feed_pages", "page_key"}, {"articles", "article_key"},
            {"contests", "contest_key"}, {"participants", "participant_key"}, {"images", "image_id"},
            {"web_data", "web_data_key"}, {"ads", "ad_key"}, {"surveys", "survey_key"}, {"shops", "shop_key"},
            {"brands", "brand_id"}, {"cities", "id"}, {"users", "user_id"}};

    /** Resource name, HTTP method, default path template (the app's R.string values win). */
    private static final String[][] ROUTES = {
            {"api_get_app", "GET", "app/%1$s"},
            {"api_get_ad", "GET", "ad/%1$s"},
            {"api_get_article", "GET", "article/%1$s"},
            {"api_brand_profile", "GET", "brand/%1$s"},
            {"api_update_brand_profile", "POST", "brand/%1$s"},
            {"api_delete_contest_participant", "DELETE", "participant/%1$s"},
            {"api_basic_get_contest_participants", "GET", "contest/%1$s/participants/%2$s"},
            {"api_basic_get_single_contest", "GET", "contest/%1$s/%2$s"},
            {"api_get_single_participant", "GET", "participant/%1$s/%2$s"},
            {"api_gig_participate", "POST", "participate"},
            {"api_update_participant", "POST", "participant/%1$s"},
            {"api_get_feed", "GET", "feed/%1$s"},
            {"api_get_feed_page", "GET", "feed_page/%1$s"},
            {"api_image_controller", "DELETE", "image/%1$s"},
            {"api_single_image_data", "GET", "image/%1$s"},
            {"api_update_image", "POST", "image/%1$s"},
            {"api_upload_image", "POST", "image"},
            {"api_post_buy_and_consume", "POST", "shop/%1$s/package/%2$s/buy"},
            {"api_test_post_buy_and_consume", "POST", "shop/%1$s/package/%2$s/test_buy"},
            {"api_post_buy_subscription", "POST", "subscription/buy"},
            {"api_get_shop", "GET", "shop/%1$s"},
            {"api_get_my_shop_purchases", "GET", "shop/%1$s/my_purchases"},
            {"api_post_restore_subscription", "POST", "subscription/restore"},
            {"api_post_update_subscription", "POST", "subscription/update"},
            {"api_get_survey", "GET", "survey/%1$s"},
            {"api_answer_survey", "POST", "survey/%1$s/answer"},
            {"api_user_images", "GET", "user/%1$s/images"},
            {"api_my_profile", "GET", "me"},
            {"api_my_profile_post", "POST", "me"},
            {"api_register_anonymous_alt_provider", "POST", "provider/%1$s/register_anonymous"},
            {"api_register_email_alt_provider", "POST", "provider/%1$s/register_email"},
            {"api_social_register", "POST", "register/social"},
            {"api_email_register", "POST", "register/email"},
            {"api_choose", "POST", "participant/%1$s/choose"},
            {"api_rate", "POST", "participant/%1$s/rate"},
            {"api_vote", "POST", "participant/%1$s/vote"},
            {"api_get_web_data", "GET", "web/%1$s"},
            {"api_register_firebase_token_alt_provider", "POST", "provider/%1$s/firebase/%2$s"},
            {"geo_api_cities_search", "GET", "cities/search/%1$s"},
            {"geo_api_single_city", "GET", "cities/%1$s"}};

    /** Other strings read from the app's resources, with their defaults. */
    private static final String[][] STRINGS = {
            {"static_data", "static"}, {"active_data", "active"}, {"my_votes", "my_votes"},
            {"belsatro_test_server_base_domain", "127.0.0.1:8089/api"},
            {"belsatro_dataservice_test_server_base_domain", "127.0.0.1:8089/data"},
            {"geo_domain", "127.0.0.1:8089/geo"}, {"media_test_server", "127.0.0.1:8089/media"},
            {"api_username", ""}, {"api_password", ""}};

    private static final Set<String> RUNNING = Set.of("running", "running_and_announced");
    private static final Set<String> GENDERS = Set.of("not_chosen", "female", "male", "other");
    private static final Set<String> AGE_GROUPS = Set.of("0-17", "18-24", "25-34", "35-44", "45-54", "55-64", "65+");

    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final Map<String, String> strings = new HashMap<>();
    private final Map<String, Map<String, JsonObject>> store = new HashMap<>();
    private final Map<String, byte[]> imageBytes = new HashMap<>();
    /** user_id -> account (profile fields plus login_token, user_token, password, identities). */
    private final Map<String, JsonObject> accounts = new LinkedHashMap<>();
    /** user_id -> participant_key -> that user's votes for the participant. */
    private final Map<String, Map<String, JsonObject>> votes = new HashMap<>();
    /** user_id + "/" + participant_key -> star votes bought and not yet cast. */
    private final Map<String, Integer> starCredits = new HashMap<>();
    private final Map<String, JsonObject> purchases = new LinkedHashMap<>();
    private final List<JsonObject> surveyAnswers = new ArrayList<>();
    private final List<Object[]> routes = new ArrayList<>(); // name, method, pattern
    private final List<String[]> hosts = new ArrayList<>(); // path prefix, kind
    private final HttpServer server;

    public BelsatroBackendServer(int port) throws IOException {
        this(port, new File(System.getProperty("belsatro.backend.data", "stubs/com/belsatro/backend/data")),
                new File(System.getProperty("belsatro.backend.res", "src/main/res/values")));
    }

    public BelsatroBackendServer(int port, File dataDir, File resDir) throws IOException {
        for (String[] s : ROUTES) strings.put(s[0], s[2]);
        for (String[] s : STRINGS) strings.put(s[0], s[1]);
        readStrings(resDir);
        for (String[] r : ROUTES) routes.add(new Object[]{r[0], r[1], template(strings.get(r[0]))});
        String[][] domains = {{"belsatro_test_server_base_domain", "api"}, {"belsatro_dataservice_test_server_base_domain", "data"},
                {"geo_domain", "geo"}, {"media_test_server", "media"}};
        for (String[] d : domains) {
            String domain = strings.get(d[0]).replaceFirst("^[a-z]+://", "");
            int slash = domain.indexOf('/');
            hosts.add(new String[]{slash < 0 ? "" : trim(domain.substring(slash)), d[1]});
        }
        hosts.sort(Comparator.comparingInt((String[] h) -> -h[0].length()));
        load(dataDir);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newFixedThreadPool(4));
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("belsatro.backend.port", DEFAULT_PORT);
        BelsatroBackendServer backend = new BelsatroBackendServer(port);
        backend.start();
        System.out.println("Belsatro backend stand-in listening on http://127.0.0.1:" + backend.getPort());
    }

    public BelsatroBackendServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
        ((java.util.concurrent.ExecutorService) server.getExecutor()).shutdownNow();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** A stored record (or null), for callers that look at what the server holds. */
    public synchronized JsonObject get(String collection, String key) {
        JsonObject o = store.getOrDefault(collection, Map.of()).get(key);
        return o == null ? null : o.deepCopy();
    }

    public synchronized JsonObject getAccount(String userId) {
        JsonObject o = accounts.get(userId);
        return o == null ? null : o.deepCopy();
    }

    public synchronized List<JsonObject> getSurveyAnswers() {
        return new ArrayList<>(surveyAnswers);
    }

    public synchronized List<JsonObject> getPurchases() {
        return new ArrayList<>(purchases.values());
    }

    // ---------------------------------------------------------------- loading

    private void readStrings(File resDir) throws IOException {
        File[] files = resDir.listFiles((d, n) -> n.endsWith(".xml"));
        if (files == null) return;
        Pattern p = Pattern.compile("<string\\s+name=\"(\\w+)\"[^>]*>([^<]*)</string>");
        for (File f : files) {
            Matcher m = p.matcher(Files.readString(f.toPath()));
            while (m.find()) {
                if (strings.containsKey(m.group(1))) {
                    strings.put(m.group(1), m.group(2).trim().replace("&amp;", "&").replace("\\'", "'").replace("%%", "%"));
                }
            }
        }
    }

    /** "contest/%1$s/%2$s" -> a pattern capturing each argument (groups in argument order). */
    private static Object[] template(String t) {
        Matcher m = Pattern.compile("%(?:(\\d+)\\$)?s").matcher(trim(t));
        StringBuilder re = new StringBuilder("^");
        List<Integer> order = new ArrayList<>();
        int last = 0;
        while (m.find()) {
            re.append(Pattern.quote(trim(t).substring(last, m.start()))).append("([^/]*)");
            order.add(m.group(1) == null ? order.size() : Integer.parseInt(m.group(1)) - 1);
            last = m.end();
        }
        re.append(Pattern.quote(trim(t).substring(last))).append("$");
        return new Object[]{Pattern.compile(re.toString()), order};
    }

    private static String trim(String path) {
        return path.replaceAll("^/+|/+$", "");
    }

    private void load(File dataDir) throws IOException {
        for (String[] c : COLLECTIONS) {
            Map<String, JsonObject> records = new LinkedHashMap<>();
            File f = new File(dataDir, c[0] + ".json");
            if (f.exists()) {
                for (JsonElement e : JsonParser.parseString(Files.readString(f.toPath())).getAsJsonArray()) {
                    records.put(e.getAsJsonObject().get(c[1]).getAsString(), e.getAsJsonObject());
                }
            }
            store.put(c[0], records);
        }
        File[] files = new File(dataDir, "images").listFiles();
        if (files != null) {
            for (File f : files) imageBytes.put(f.getName().replaceFirst("\\.[^.]*$", ""), Files.readAllBytes(f.toPath()));
        }
    }

    // ---------------------------------------------------------------- HTTP

    /** Ends a request with a status and a JSON body. */
    private static class Fail extends RuntimeException {
        final int code;
        final JsonElement body;

        Fail(int code, JsonElement body) {
            super(null, null, false, false);
            this.code = code;
            this.body = body;
        }
    }

    private static Fail fail(int code, String title) {
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        error.addProperty("message", title);
        error.addProperty("title", title);
        error.addProperty("language", "en");
        JsonArray errors = new JsonArray();
        errors.add(error);
        JsonObject body = new JsonObject();
        body.add("errors", errors);
        return new Fail(code < 600 ? code : 400, body);
    }

    private static Fail providerFail(int status, String code) {
        JsonObject body = new JsonObject();
        body.add("error", obj("code", code));
        return new Fail(status, body);
    }

    /** One request: its exchange, arguments, query, and the user its headers name (may be null). */
    private class Call {
        final HttpExchange ex;
        final String[] args;
        final Map<String, String> query = new HashMap<>();
        byte[] body;
        Map<String, byte[]> form;

        Call(HttpExchange ex, String[] args) throws IOException {
            this.ex = ex;
            this.args = args;
            String raw = ex.getRequestURI().getRawQuery();
            if (raw != null) {
                for (String kv : raw.split("&")) {
                    String[] p = kv.split("=", 2);
                    query.put(decode(p[0]), p.length > 1 ? decode(p[1]) : "");
                }
            }
            try (InputStream in = ex.getRequestBody()) {
                body = in.readAllBytes();
            }
        }

        JsonObject user() {
            String token = ex.getRequestHeaders().getFirst("belsatro-login_token");
            String id = ex.getRequestHeaders().getFirst("belsatro-user");
            if (token == null || token.isEmpty()) return null;
            for (JsonObject a : accounts.values()) {
                if (token.equals(str(a, "login_token")) && (id == null || id.equals(str(a, "user_id")))) return a;
            }
            return null;
        }

        JsonObject requireUser() {
            JsonObject me = user();
            if (me == null) throw fail(401, "Login required");
            return me;
        }

        JsonObject json() {
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (text.isEmpty()) return new JsonObject();
            try {
                return JsonParser.parseString(text).getAsJsonObject();
            } catch (RuntimeException e) {
                throw fail(400, "Invalid JSON body");
            }
        }

        Map<String, byte[]> form() {
            if (form == null) form = multipart(body, ex.getRequestHeaders().getFirst("Content-Type"));
            return form;
        }

        String field(String name) {
            byte[] v = form().get(name);
            return v == null ? null : new String(v, StandardCharsets.UTF_8);
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        int code;
        byte[] out;
        String type = "application/json; charset=utf-8";
        try {
            Object result;
            synchronized (this) {
                result = dispatch(ex);
            }
            code = 200;
            if (result instanceof Object[]) {
                Object[] r = (Object[]) result;
                code = (Integer) r[0];
                result = r[1];
            }
            if (result instanceof byte[]) {
                out = (byte[]) result;
                type = imageType(out);
            } else {
                out = gson.toJson((JsonElement) result).getBytes(StandardCharsets.UTF_8);
            }
        } catch (Fail f) {
            code = f.code;
            out = gson.toJson(f.body).getBytes(StandardCharsets.UTF_8);
        } catch (RuntimeException e) {
            e.printStackTrace();
            code = 500;
            out = gson.toJson(fail(500, String.valueOf(e)).body).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private Object dispatch(HttpExchange ex) throws IOException {
        String path = trim(ex.getRequestURI().getPath());
        String method = ex.getRequestMethod();
        for (String[] host : hosts) {
            String prefix = host[0];
            if (!prefix.isEmpty() && !path.equals(prefix) && !path.startsWith(prefix + "/")) continue;
            String rest = trim(path.substring(prefix.length()));
            if (host[1].equals("media")) {
                Object image = media(rest);
                if (image != null) return image;
                continue;
            }
            boolean geo = host[1].equals("geo");
            for (Object[] route : routes) {
                String name = (String) route[0];
                if (!method.equals(route[1]) || geo != name.startsWith("geo_")) continue;
                if (host[1].equals("data") && !method.equals("GET")) continue;
                Object[] t = (Object[]) route[2];
                Matcher m = ((Pattern) t[0]).matcher(rest);
                // an empty last argument ("brand/%1$s" with "") leaves no trailing segment
                if (!m.matches() && !(m = ((Pattern) t[0]).matcher(rest + "/")).matches()) continue;
                @SuppressWarnings("unchecked") List<Integer> order = (List<Integer>) t[1];
                String[] args = new String[order.size()];
                for (int i = 0; i < args.length; i++) args[order.get(i)] = m.group(i + 1);
                if (!geo) checkBasicAuth(ex);
                return route(name, new Call(ex, args));
            }
        }
        throw fail(404, "No such resource: " + path);
    }

    private void checkBasicAuth(HttpExchange ex) {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        String user = strings.get("api_username"), pass = strings.get("api_password");
        String expected = "Basic " + Base64.getEncoder().encodeToString((user + ":" + pass).getBytes(StandardCharsets.UTF_8));
        if (auth == null || !auth.startsWith("Basic ") || (!(user.isEmpty() && pass.isEmpty()) && !auth.equals(expected))) {
            throw fail(401, "Unauthorized");
        }
    }

    private Object route(String name, Call c) {
        String[] a = c.args;
        switch (name) {
            case "api_get_app": return render("apps", need("apps", a[0]), c.user(), false);
            case "api_get_ad": return render("ads", need("ads", a[0]), c.user(), false);
            case "api_get_article": return render("articles", need("articles", a[0]), c.user(), false);
            case "api_brand_profile": return render("brands", need("brands", a[0]), c.user(), false);
            case "api_get_web_data": return render("web_data", need("web_data", a[0]), c.user(), false);
            case "api_single_image_data": return render("images", need("images", a[0]), c.user(), false);
            case "api_get_shop": return render("shops", need("shops", a[0]), c.user(), false);
            case "api_get_survey": return render("surveys", need("surveys", a[0]), c.user(), false);
            case "api_get_feed": return render("feeds", need("feeds", a[0]), c.user(), "true".equals(c.query.get("thumb_only")));
            case "api_get_feed_page": return render("feed_pages", need("feed_pages", a[0]), c.user(), "true".equals(c.query.get("thumb_only")));
            case "api_basic_get_single_contest": return contest(c);
            case "api_get_single_participant": return participant(c);
            case "api_basic_get_contest_participants": return participants(c);
            case "api_update_brand_profile": return saveBrand(c);
            case "api_gig_participate": return participate(c);
            case "api_update_participant": return updateParticipant(c);
            case "api_delete_contest_participant": return deleteParticipant(c);
            case "api_upload_image": return uploadImage(c);
            case "api_update_image": return updateImage(c);
            case "api_image_controller": return deleteImage(c);
            case "api_user_images": return userImages(c);
            case "api_vote": return vote(c);
            case "api_rate": return rate(c);
            case "api_choose": return choose(c);
            case "api_answer_survey": return answerSurvey(c);
            case "api_post_buy_and_consume": return buyAndConsume(c, false);
            case "api_test_post_buy_and_consume": return buyAndConsume(c, true);
            case "api_post_buy_subscription": return buySubscription(c);
            case "api_post_restore_subscription": return restoreSubscription(c);
            case "api_post_update_subscription": return updateSubscription(c);
            case "api_get_my_shop_purchases": return myPurchases(c);
            case "api_my_profile": return profile(c.requireUser());
            case "api_my_profile_post": return updateProfile(c);
            case "api_register_anonymous_alt_provider": return registerAnonymous(c);
            case "api_register_email_alt_provider": return registerProviderEmail(c);
            case "api_social_register": return registerSocial(c);
            case "api_email_register": return registerEmail(c);
            case "api_register_firebase_token_alt_provider": return registerFirebase(c);
            case "geo_api_cities_search": return searchCities(c);
            case "geo_api_single_city": return obj("data", need("cities", a[0]));
            default: throw fail(404, name);
        }
    }

    private Object media(String path) {
        String[] segments = path.split("/");
        for (int i = segments.length - 1; i >= 0; i--) {
            String id = segments[i].replaceFirst("\\.[^.]*$", "");
            if (imageBytes.containsKey(id)) return imageBytes.get(id);
            JsonObject image = store.get("images").get(id);
            if (image != null && image.has("file") && imageBytes.containsKey(str(image, "file"))) {
                return imageBytes.get(str(image, "file"));
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- rendering

    private JsonObject need(String collection, String key) {
        JsonObject o = store.get(collection).get(key);
        if (o == null) throw fail(404, "Unknown " + collection + " key " + key);
        return o;
    }

    /** A stored record as the app gets it: references resolved, counts and the caller's own data added. */
    private JsonObject render(String collection, JsonObject stored, JsonObject me, boolean thumb) {
        return render(collection, stored, me, thumb, 0);
    }

    private JsonObject render(String collection, JsonObject stored, JsonObject me, boolean thumb, int depth) {
        JsonObject o = resolve(stored, me, thumb, depth).getAsJsonObject();
        o.remove("file");
        switch (collection) {
            case "articles":
                if (thumb) o.remove("fields");
                break;
            case "images":
                o.addProperty("url", mediaUrl(str(o, "image_id")));
                break;
            case "participants":
                addMyVotes(o, me);
                o.add("sub_groups", subGroups(str(o, "contest_key"), str(o, "participant_key")));
                break;
            case "contests":
                addContestCounts(o, me);
                break;
            case "surveys":
                int answers = 0;
                for (JsonObject answer : surveyAnswers) {
                    if (!str(answer, "survey_key").equals(str(o, "survey_key"))) continue;
                    answers++;
                    if (me != null && str(answer, "user_id").equals(str(me, "user_id"))) o.add("my_answer", obj("answered", answer.get("answered")));
                }
                o.addProperty("answer_count", num(o, "answer_count") + answers);
                break;
            default:
                break;
        }
        return o;
    }

    /** Copies a stored value, replacing each {"$ref": "collection/key"} with that record rendered. */
    private JsonElement resolve(JsonElement e, JsonObject me, boolean thumb, int depth) {
        if (e.isJsonArray()) {
            JsonArray out = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) {
                JsonElement r = resolve(x, me, thumb, depth);
                if (r != null) out.add(r);
            }
            return out;
        }
        if (!e.isJsonObject()) return e;
        JsonObject o = e.getAsJsonObject();
        if (o.has("$ref")) {
            String[] ref = str(o, "$ref").split("/", 2);
            JsonObject target = store.get(ref[0]).get(ref[1]);
            if (target == null || depth > 10) return null;
            return render(ref[0], target, me, thumb, depth + 1);
        }
        JsonObject out = new JsonObject();
        for (Map.Entry<String, JsonElement> entry : o.entrySet()) {
            JsonElement r = resolve(entry.getValue(), me, thumb, depth);
            if (r != null) out.add(entry.getKey(), r);
        }
        return out;
    }

    private String mediaUrl(String imageId) {
        String domain = strings.get("media_test_server").replaceFirst("^[a-z]+://", "");
        return "http://" + domain.replaceFirst("^[^/]*", "127.0.0.1:" + getPort()) + "/" + imageId;
    }

    private JsonObject myVotes(JsonObject me, JsonObject participant, boolean create) {
        if (me == null) return null;
        Map<String, JsonObject> mine = votes.computeIfAbsent(str(me, "user_id"), k -> new HashMap<>());
        JsonObject mv = mine.get(str(participant, "participant_key"));
        if (mv == null && create) {
            mv = new JsonObject();
            mv.addProperty("contest_key", str(participant, "contest_key"));
            for (String k : new String[]{"free_count", "silver_count", "star_count", "total_count", "rating_value"}) mv.addProperty(k, 0);
            mv.add("subratings", new JsonArray());
            mv.add("my_choices", new JsonArray());
            mine.put(str(participant, "participant_key"), mv);
        }
        return mv;
    }

    private void addMyVotes(JsonObject p, JsonObject me) {
        JsonObject mv = myVotes(me, p, false);
        for (String k : new String[]{"free_count", "silver_count", "star_count", "total_count", "rating_value"}) {
            p.addProperty(k, mv == null ? 0 : mv.get(k).getAsInt());
        }
        p.add("subratings", mv == null ? new JsonArray() : mv.get("subratings").deepCopy());
        p.add("my_choices", mv == null ? new JsonArray() : mv.get("my_choices").deepCopy());
    }

    /** Users who voted in a contest (or for one participant when participantKey is set). */
    private Set<String> voters(String contestKey, String participantKey) {
        Set<String> ids = new HashSet<>();
        for (Map.Entry<String, Map<String, JsonObject>> u : votes.entrySet()) {
            for (Map.Entry<String, JsonObject> v : u.getValue().entrySet()) {
                boolean match = participantKey != null ? v.getKey().equals(participantKey) : str(v.getValue(), "contest_key").equals(contestKey);
                if (match && num(v.getValue(), "total_count") > 0) ids.add(u.getKey());
            }
        }
        return ids;
    }

    /** Voters split by the profile field each result group names (gender, saved_age_group, ...). */
    private JsonArray subGroups(String contestKey, String participantKey) {
        JsonArray out = new JsonArray();
        JsonObject contest = store.get("contests").get(contestKey);
        if (contest == null || !contest.has("result_groups")) return out;
        Set<String> voters = voters(contestKey, participantKey);
        for (JsonElement g : contest.getAsJsonArray("result_groups")) {
            for (JsonElement s : g.getAsJsonObject().getAsJsonArray("sub_groups")) {
                JsonObject sub = obj("sub_group_id", s.getAsJsonObject().get("sub_group_id"));
                sub.addProperty("unique_voters", countVoters(voters, str(g.getAsJsonObject(), "group_id"), str(s.getAsJsonObject(), "sub_group_id")));
                out.add(sub);
            }
        }
        return out;
    }

    private int countVoters(Set<String> voters, String profileField, String value) {
        int n = 0;
        for (String id : voters) {
            JsonObject a = accounts.get(id);
            if (a != null && value.equals(profileField.equals("city") ? str(a, "location_uuid") : str(a, profileField))) n++;
        }
        return n;
    }

    private void addContestCounts(JsonObject c, JsonObject me) {
        String key = str(c, "contest_key");
        Set<String> owners = new HashSet<>();
        int count = 0;
        for (JsonObject p : store.get("participants").values()) {
            if (!key.equals(str(p, "contest_key"))) continue;
            count++;
            JsonObject user = p.has("user") ? p.getAsJsonObject("user") : new JsonObject();
            owners.add(user.has("user_id") ? str(user, "user_id") : user.has("$ref") ? str(user, "$ref") : str(p, "participant_key"));
        }
        c.addProperty("participant_count", count);
        c.addProperty("unique_participant_count", owners.size());
        if (c.has("result_groups")) {
            Set<String> voters = voters(key, null);
            for (JsonElement g : c.getAsJsonArray("result_groups")) {
                JsonObject group = g.getAsJsonObject();
                group.addProperty("unique_voters", voters.size());
                for (JsonElement s : group.getAsJsonArray("sub_groups")) {
                    s.getAsJsonObject().addProperty("unique_voters", countVoters(voters, str(group, "group_id"), str(s.getAsJsonObject(), "sub_group_id")));
                }
            }
        }
        if (me == null) return;
        JsonObject my = new JsonObject();
        int free = 0, silver = 0, star = 0, rating = 0;
        JsonArray choices = new JsonArray(), subratings = new JsonArray();
        for (JsonObject mv : votes.getOrDefault(str(me, "user_id"), Map.of()).values()) {
            if (!key.equals(str(mv, "contest_key"))) continue;
            free += num(mv, "free_count");
            silver += num(mv, "silver_count");
            star += num(mv, "star_count");
            rating += num(mv, "rating_value");
            choices.addAll(mv.getAsJsonArray("my_choices"));
            subratings.addAll(mv.getAsJsonArray("subratings"));
        }
        my.addProperty("free_count", free);
        my.addProperty("silver_count", silver);
        my.addProperty("star_count", star);
        my.addProperty("total_count", free + silver + star);
        my.addProperty("rating_value", rating);
        my.add("my_choices", choices);
        my.add("subratings", subratings);
        c.add("my_votes", my);
    }

    // ---------------------------------------------------------------- contests

    private String dataPath(String arg) {
        if (arg.equals(strings.get("active_data"))) return "active";
        if (arg.equals(strings.get("my_votes"))) return "my_votes";
        if (arg.equals(strings.get("static_data"))) return "static";
        throw fail(404, "Unknown data path " + arg);
    }

    private Object contest(Call c) {
        JsonObject contest = contestByKeyOrId(c.args[0]);
        JsonObject me = dataPath(c.args[1]).equals("my_votes") ? c.requireUser() : c.user();
        return render("contests", contest, me, false);
    }

    private JsonObject contestByKeyOrId(String key) {
        JsonObject contest = store.get("contests").get(key);
        if (contest != null) return contest;
        for (JsonObject o : store.get("contests").values()) {
            if (key.equals(str(o, "contest_id")) || key.equals(str(o, "id"))) return o;
        }
        throw fail(404, "Unknown contest " + key);
    }

    private Object participant(Call c) {
        dataPath(c.args[1]);
        return render("participants", need("participants", c.args[0]), c.user(), false);
    }

    private Object participants(Call c) {
        JsonObject contest = contestByKeyOrId(c.args[0]);
        dataPath(c.args[1]);
        JsonObject me = c.user();
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject p : store.get("participants").values()) {
            if (str(contest, "contest_key").equals(str(p, "contest_key"))) list.add(p);
        }
        String order = c.query.getOrDefault("order", "");
        if (order.equals("vote_count")) list.sort(Comparator.comparingLong((JsonObject p) -> -num(p, "vote_count")));
        else if (order.equals("running_number")) list.sort(Comparator.comparingLong((JsonObject p) -> num(p, "running_number")));
        else list.sort(Comparator.comparing((JsonObject p) -> str(p, "participated")).reversed());
        int from = parseInt(c.query.get("next"), 0);
        JsonArray page = new JsonArray();
        for (int i = from; i < Math.min(list.size(), from + PAGE_SIZE); i++) page.add(render("participants", list.get(i), me, false));
        JsonObject out = new JsonObject();
        out.add("participants", page);
        if (from + PAGE_SIZE < list.size()) out.addProperty("next", String.valueOf(from + PAGE_SIZE));
        out.add("contest", render("contests", contest, me, false));
        return out;
    }

    private boolean isRunning(JsonObject contest) {
        if (!RUNNING.contains(str(contest, "phase"))) return false;
        Date now = new Date(), start = parseTime(str(contest, "start")), end = parseTime(str(contest, "end"));
        return (start == null || !now.before(start)) && (end == null || now.before(end));
    }

    private Fail voteError(int status, int errorCode, String title, JsonObject participant, JsonObject contest, JsonObject me) {
        JsonObject body = new JsonObject();
        body.add("participant", render("participants", participant, me, false));
        body.add("contest", render("contests", contest, me, false));
        JsonObject error = new JsonObject();
        error.addProperty("error_code", errorCode);
        error.addProperty("title", title);
        error.addProperty("description", "");
        body.add("error", error);
        return new Fail(status, body);
    }

    private JsonObject voteResponse(JsonObject participant, JsonObject contest, JsonObject me) {
        JsonObject body = new JsonObject();
        body.add("participant", render("participants", participant, me, false));
        body.add("contest", render("contests", contest, me, false));
        return body;
    }

    /** The checks every vote, rating and choice passes; returns the contest. */
    private JsonObject voteContest(JsonObject p, JsonObject me) {
        JsonObject contest = need("contests", str(p, "contest_key"));
        JsonObject config = contest.has("contest_config") ? contest.getAsJsonObject("contest_config") : null;
        if (me.get("is_anonymous").getAsBoolean() && config != null && !bool(config, "anonymous_voting")) {
            throw voteError(403, 403, "Sign in to vote", p, contest, me);
        }
        if (!isRunning(contest)) throw voteError(400, 452, "The contest is not running", p, contest, me);
        return contest;
    }

    private void countVote(JsonObject p, JsonObject contest, JsonObject me, long change, boolean newVoter) {
        p.addProperty("vote_count", Math.max(0, num(p, "vote_count") + change));
        contest.addProperty("total_vote_count", Math.max(0, num(contest, "total_vote_count") + change));
        if (newVoter) contest.addProperty("unique_voter_count", num(contest, "unique_voter_count") + 1);
    }

    private Object vote(Call c) {
        JsonObject me = c.requireUser();
        JsonObject p = need("participants", c.args[0]);
        JsonObject contest = voteContest(p, me);
        int free = parseInt(c.field("free_vote"), 0), silver = parseInt(c.field("silver_vote"), 0), star = parseInt(c.field("star_vote"), 0);
        JsonObject mv = myVotes(me, p, true);
        boolean removal = contest.has("contest_config") && bool(contest.getAsJsonObject("contest_config"), "is_vote_removal_allowed");
        boolean stars = !"".equals(str(contest, "shop_key"));
        int usedFree = 0, usedSilver = 0, usedStar = 0;
        for (JsonObject v : votes.get(str(me, "user_id")).values()) {
            if (!str(contest, "contest_key").equals(str(v, "contest_key"))) continue;
            usedFree += num(v, "free_count");
            usedSilver += num(v, "silver_count");
            usedStar += num(v, "star_count");
        }
        boolean newVoter = usedFree + usedSilver + usedStar == 0;
        checkLimit(free, usedFree, num(mv, "free_count"), contest, "free_vote_config", "max_free_votes_in_contest", "max_free_votes_per_participant", removal, stars, p, me);
        checkLimit(silver, usedSilver, num(mv, "silver_count"), contest, "silver_vote_config", "max_silver_votes_in_contest", "max_silver_votes_per_participant", removal, stars, p, me);
        checkLimit(star, usedStar, num(mv, "star_count"), contest, "star_vote_config", "max_star_votes_in_contest", "max_star_votes_per_participant", removal, false, p, me);
        String creditKey = str(me, "user_id") + "/" + str(p, "participant_key");
        if (star > 0) {
            int credit = starCredits.getOrDefault(creditKey, 0);
            if (credit < star) throw voteError(402, 449, "Not enough star votes: buy more", p, contest, me);
            starCredits.put(creditKey, credit - star);
        }
        mv.addProperty("free_count", num(mv, "free_count") + free);
        mv.addProperty("silver_count", num(mv, "silver_count") + silver);
        mv.addProperty("star_count", num(mv, "star_count") + star);
        mv.addProperty("total_count", num(mv, "free_count") + num(mv, "silver_count") + num(mv, "star_count"));
        countVote(p, contest, me, free + silver + star, newVoter && free + silver + star > 0);
        return voteResponse(p, contest, me);
    }

    /** A max of 0 allows none, a negative or missing max no cap; removals need removal allowed. */
    private void checkLimit(int change, int usedInContest, long onParticipant, JsonObject contest, String configName,
                            String contestMax, String participantMax, boolean removal, boolean stars, JsonObject p, JsonObject me) {
        if (change == 0) return;
        if (change < 0) {
            if (!removal || onParticipant < -change) throw voteError(400, 450, "These votes can't be removed", p, contest, me);
            return;
        }
        JsonObject config = contest.has(configName) ? contest.getAsJsonObject(configName) : new JsonObject();
        long inContest = config.has(contestMax) ? num(config, contestMax) : -1;
        long perParticipant = config.has(participantMax) ? num(config, participantMax) : -1;
        if ((inContest >= 0 && usedInContest + change > inContest) || (perParticipant > 0 && onParticipant + change > perParticipant)) {
            throw voteError(400, stars ? 449 : 450, "Not enough votes left", p, contest, me);
        }
    }

    private Object rate(Call c) {
        JsonObject me = c.requireUser();
        JsonObject p = need("participants", c.args[0]);
        JsonObject contest = voteContest(p, me);
        JsonObject config = contest.has("rating_config") ? contest.getAsJsonObject("rating_config") : new JsonObject();
        JsonObject mv = myVotes(me, p, true);
        boolean newVoter = voters(str(contest, "contest_key"), null).add(str(me, "user_id"));
        int total = 0;
        JsonArray subratings = new JsonArray();
        String sub = c.field("subratings");
        if (sub != null) {
            Map<String, Long> max = new HashMap<>();
            for (JsonElement s : config.has("subrating_configs") ? config.getAsJsonArray("subrating_configs") : new JsonArray()) {
                max.put(str(s.getAsJsonObject(), "subrating_id"), num(s.getAsJsonObject(), "max_votes"));
            }
            for (JsonElement s : JsonParser.parseString(sub).getAsJsonArray()) {
                JsonObject r = s.getAsJsonObject();
                Long m = max.get(str(r, "subrating_id"));
                if (m == null || num(r, "value") < 0 || (m > 0 && num(r, "value") > m)) throw voteError(400, 400, "Invalid sub-rating", p, contest, me);
                total += num(r, "value");
                subratings.add(r);
            }
        } else {
            total = parseInt(c.field("rating_value"), -1);
            long maxVotes = config.has("max_votes_per_participant") ? num(config, "max_votes_per_participant") : 0;
            if (total < 0 || (maxVotes > 0 && total > maxVotes)) throw voteError(400, 400, "Invalid rating", p, contest, me);
        }
        long old = num(mv, "total_count");
        if (old == 0 && total > 0) p.addProperty("rater_count", num(p, "rater_count") + 1);
        if (old > 0 && total == 0) p.addProperty("rater_count", Math.max(0, num(p, "rater_count") - 1));
        mv.addProperty("rating_value", total);
        mv.addProperty("free_count", total);
        mv.addProperty("total_count", total);
        mv.add("subratings", subratings);
        countVote(p, contest, me, total - old, newVoter && total > 0);
        return voteResponse(p, contest, me);
    }

    private Object choose(Call c) {
        JsonObject me = c.requireUser();
        JsonObject p = need("participants", c.args[0]);
        JsonObject contest = voteContest(p, me);
        JsonObject config = contest.has("choices_config") ? contest.getAsJsonObject("choices_config") : new JsonObject();
        Map<String, Long> weights = new HashMap<>();
        for (JsonElement e : config.has("choices") ? config.getAsJsonArray("choices") : new JsonArray()) {
            weights.put(str(e.getAsJsonObject(), "choice_id"), e.getAsJsonObject().has("weight") ? num(e.getAsJsonObject(), "weight") : 1);
        }
        JsonArray chosen = JsonParser.parseString(c.field("choices") == null ? "[]" : c.field("choices")).getAsJsonArray();
        long max = config.has("max_choice_count") ? num(config, "max_choice_count") : 0;
        if (max > 0 && chosen.size() > max) throw voteError(400, 400, "Too many choices", p, contest, me);
        long total = 0;
        for (JsonElement e : chosen) {
            Long w = weights.get(e.getAsString());
            if (w == null) throw voteError(400, 400, "Unknown choice " + e.getAsString(), p, contest, me);
            total += w;
        }
        JsonObject mv = myVotes(me, p, true);
        boolean newVoter = voters(str(contest, "contest_key"), null).add(str(me, "user_id"));
        long old = num(mv, "total_count");
        mv.add("my_choices", chosen);
        mv.addProperty("free_count", total);
        mv.addProperty("total_count", total);
        countVote(p, contest, me, total - old, newVoter && total > 0);
        return voteResponse(p, contest, me);
    }

    private Object participate(Call c) {
        JsonObject me = c.requireUser();
        String imageId = c.field("image_id");
        String contestKey = c.field("contest_id");
        if (imageId == null || contestKey == null) throw fail(400, "image_id and contest_id are required");
        JsonObject contest = contestByKeyOrId(contestKey);
        JsonObject image = need("images", imageId);
        if (!image.has("user") || !str(me, "user_id").equals(str(image.getAsJsonObject("user"), "user_id"))) throw fail(403, "Not your image");
        if (!"participation".equals(str(contest, "contest_type"))) throw fail(403, "This contest takes no participants");
        if (!isRunning(contest)) throw fail(403, "The contest is not running");
        long number = 0;
        for (JsonObject p : store.get("participants").values()) {
            if (!str(contest, "contest_key").equals(str(p, "contest_key"))) continue;
            if (p.has("user") && str(me, "user_id").equals(str(p.getAsJsonObject("user"), "user_id"))) throw fail(471, "Already participated");
            number = Math.max(number, num(p, "running_number"));
        }
        JsonObject p = new JsonObject();
        p.addProperty("participant_key", "p-" + UUID.randomUUID().toString().substring(0, 8));
        p.addProperty("contest_key", str(contest, "contest_key"));
        p.addProperty("status", "approved");
        p.addProperty("number_string", "#" + (number + 1));
        p.addProperty("running_number", number + 1);
        p.addProperty("title", str(image, "title").isEmpty() ? str(me, "user_name") : str(image, "title"));
        p.addProperty("story", str(image, "image_text"));
        p.addProperty("vote_count", 0);
        p.addProperty("rater_count", 0);
        p.addProperty("ratio", image.has("ratio") ? image.get("ratio").getAsDouble() : 1);
        p.addProperty("participated", time(new Date()));
        p.addProperty("frame_included", "true".equals(c.field("frame_included")));
        p.add("image", obj("$ref", "images/" + imageId));
        p.add("user", publicUser(me));
        store.get("participants").put(str(p, "participant_key"), p);
        return render("participants", p, me, false);
    }

    private JsonObject ownParticipant(Call c, JsonObject me) {
        JsonObject p = need("participants", c.args[0]);
        if (!p.has("user") || !str(me, "user_id").equals(str(p.getAsJsonObject("user"), "user_id"))) throw fail(403, "Not your participation");
        return p;
    }

    private Object updateParticipant(Call c) {
        JsonObject me = c.requireUser();
        JsonObject p = ownParticipant(c, me);
        if (c.field("title") != null) p.addProperty("title", c.field("title"));
        if (c.field("story") != null) p.addProperty("story", c.field("story"));
        return render("participants", p, me, false);
    }

    private Object deleteParticipant(Call c) {
        JsonObject me = c.requireUser();
        JsonObject p = ownParticipant(c, me);
        store.get("participants").remove(str(p, "participant_key"));
        return new JsonObject();
    }

    // ---------------------------------------------------------------- images

    private Object uploadImage(Call c) {
        JsonObject me = c.requireUser();
        byte[] file = c.form().get("src");
        if (file == null || file.length == 0) throw fail(400, "No image file");
        double ratio = 1;
        try {
            BufferedImage bitmap = ImageIO.read(new ByteArrayInputStream(file));
            if (bitmap == null) throw fail(400, "Not an image");
            ratio = (double) bitmap.getWidth() / bitmap.getHeight();
        } catch (IOException e) {
            throw fail(400, "Not an image");
        }
        String id = "img-" + UUID.randomUUID().toString().substring(0, 13);
        JsonObject image = new JsonObject();
        image.addProperty("image_id", id);
        image.addProperty("ratio", ratio);
        image.addProperty("title", c.field("title") == null ? "" : c.field("title"));
        image.addProperty("image_text", c.field("image_text") == null ? "" : c.field("image_text"));
        image.addProperty("is_icon", false);
        image.addProperty("created", time(new Date()));
        image.add("tags", c.field("tags") == null ? new JsonArray() : JsonParser.parseString(c.field("tags")));
        image.add("user", publicUser(me));
        imageBytes.put(id, file);
        store.get("images").put(id, image);
        return render("images", image, me, false);
    }

    private JsonObject ownImage(Call c, JsonObject me) {
        JsonObject image = need("images", c.args[0]);
        if (!image.has("user") || !str(me, "user_id").equals(str(image.getAsJsonObject("user"), "user_id"))) throw fail(403, "Not your image");
        return image;
    }

    private Object updateImage(Call c) {
        JsonObject me = c.requireUser();
        JsonObject image = ownImage(c, me);
        if (c.field("image_title") != null) image.addProperty("title", c.field("image_title"));
        if (c.field("image_text") != null) image.addProperty("image_text", c.field("image_text"));
        return render("images", image, me, false);
    }

    private Object deleteImage(Call c) {
        JsonObject me = c.requireUser();
        JsonObject image = ownImage(c, me);
        store.get("images").remove(str(image, "image_id"));
        imageBytes.remove(str(image, "image_id"));
        store.get("participants").values().removeIf(p -> p.has("image") && ("images/" + str(image, "image_id")).equals(str(p.getAsJsonObject("image"), "$ref")));
        return new JsonObject();
    }

    private Object userImages(Call c) {
        JsonObject me = c.requireUser();
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject image : store.get("images").values()) {
            if (image.has("user") && c.args[0].equals(str(image.getAsJsonObject("user"), "user_id"))) list.add(image);
        }
        list.sort(Comparator.comparing((JsonObject i) -> str(i, "created")).reversed());
        int from = parseInt(c.query.get("next"), 0);
        JsonArray page = new JsonArray();
        for (int i = from; i < Math.min(list.size(), from + PAGE_SIZE); i++) page.add(render("images", list.get(i), me, false));
        JsonObject out = new JsonObject();
        out.add("images", page);
        if (from + PAGE_SIZE < list.size()) out.addProperty("next", String.valueOf(from + PAGE_SIZE));
        return out;
    }

    private Object saveBrand(Call c) {
        JsonObject me = c.requireUser();
        String id = c.args[0];
        JsonObject brand;
        if (id.isEmpty()) {
            brand = new JsonObject();
            brand.addProperty("brand_id", "brand-" + UUID.randomUUID().toString().substring(0, 8));
            for (String k : new String[]{"following_count", "follower_count", "image_count", "contest_count"}) brand.addProperty(k, 0);
            brand.addProperty("premium", false);
            store.get("brands").put(str(brand, "brand_id"), brand);
        } else {
            brand = need("brands", id);
            if (!brand.has("operators") || !brand.getAsJsonArray("operators").contains(new JsonPrimitive(str(me, "user_id")))) {
                throw fail(403, "Not an operator of this brand");
            }
        }
        for (String k : new String[]{"brand_name", "full_name", "image_id", "cover_id"}) {
            if (c.field(k) != null) brand.addProperty(k, c.field(k));
        }
        JsonArray operators = c.field("operators") == null ? new JsonArray() : JsonParser.parseString(c.field("operators")).getAsJsonArray();
        if (!operators.contains(new JsonPrimitive(str(me, "user_id")))) operators.add(str(me, "user_id"));
        brand.add("operators", operators);
        if (!me.getAsJsonArray("brand_ids").contains(brand.get("brand_id"))) me.getAsJsonArray("brand_ids").add(brand.get("brand_id"));
        return render("brands", brand, me, false);
    }

    // ---------------------------------------------------------------- surveys and shops

    private Object answerSurvey(Call c) {
        JsonObject me = c.requireUser();
        JsonObject survey = need("surveys", c.args[0]);
        if (me.get("is_anonymous").getAsBoolean() && !bool(survey, "allow_anonymous")) throw fail(401, "Sign in to answer");
        JsonArray answers = JsonParser.parseString(c.field("answers") == null ? "[]" : c.field("answers")).getAsJsonArray();
        Set<String> answered = new HashSet<>();
        for (JsonElement a : answers) answered.add(str(a.getAsJsonObject(), "field_id"));
        Set<String> known = new HashSet<>();
        for (JsonElement f : survey.getAsJsonArray("survey_fields")) {
            JsonObject field = f.getAsJsonObject();
            known.add(str(field, "field_id"));
            if (bool(field, "is_required") && !answered.contains(str(field, "field_id"))) throw fail(400, "Field " + str(field, "field_id") + " is required");
        }
        if (!known.containsAll(answered)) throw fail(400, "Unknown survey field");
        surveyAnswers.removeIf(a -> str(a, "survey_key").equals(c.args[0]) && str(a, "user_id").equals(str(me, "user_id")));
        JsonObject record = new JsonObject();
        record.addProperty("survey_key", c.args[0]);
        record.addProperty("user_id", str(me, "user_id"));
        record.addProperty("answered", time(new Date()));
        record.add("answers", answers);
        surveyAnswers.add(record);
        return obj("answered", record.get("answered"));
    }

    private JsonObject shopPackage(String shopKey, String packageKey) {
        for (JsonElement e : need("shops", shopKey).getAsJsonArray("packages")) {
            if (packageKey.equals(str(e.getAsJsonObject(), "package_key"))) return e.getAsJsonObject();
        }
        throw fail(404, "Unknown package " + packageKey);
    }

    private JsonObject purchaseByToken(String token) {
        for (JsonObject p : purchases.values()) {
            if (token != null && token.equals(str(p, "purchase_token"))) return p;
        }
        return null;
    }

    private JsonObject newPurchase(JsonObject me, String shopKey, JsonObject pack, String token) {
        JsonObject p = new JsonObject();
        p.addProperty("shop_purchase_key", "purchase-" + UUID.randomUUID().toString().substring(0, 8));
        p.addProperty("shop_key", shopKey);
        p.addProperty("package_key", str(pack, "package_key"));
        p.addProperty("type", str(pack, "type"));
        p.addProperty("get_votes_count", num(pack, "get_votes_count"));
        p.addProperty("price", num(pack, "price"));
        p.addProperty("payment_platform", "google_play");
        p.addProperty("purchase_token", token);
        p.addProperty("created", time(new Date()));
        p.addProperty("updated", time(new Date()));
        p.addProperty("user_id", str(me, "user_id"));
        if (pack.has("icon")) p.add("icon", pack.get("icon"));
        purchases.put(str(p, "shop_purchase_key"), p);
        return p;
    }

    private JsonObject purchaseView(JsonObject p, JsonObject me) {
        JsonObject o = resolve(p, me, false, 0).getAsJsonObject();
        o.remove("user_id");
        o.remove("participant_key");
        // sub_grace_end is sent only in the grace period: past the expiry, before the grace end.
        JsonObject s = o.getAsJsonObject("subscription");
        Date now = new Date();
        if (s != null && (now.before(parseTime(str(s, "expiry_datetime"))) || now.after(parseTime(str(s, "sub_grace_end"))))) s.remove("sub_grace_end");
        return o;
    }

    private Object buyAndConsume(Call c, boolean test) {
        JsonObject me = c.requireUser();
        JsonObject body = c.json();
        JsonObject pack = shopPackage(c.args[0], c.args[1]);
        String token = body.has("purchase_token") && !body.get("purchase_token").isJsonNull() ? str(body, "purchase_token") : null;
        if (!test && (token == null || token.isEmpty())) throw fail(400, "purchase_token is required");
        if (!test && purchaseByToken(token) != null) throw fail(400, "This purchase was already consumed");
        JsonObject purchase = newPurchase(me, c.args[0], pack, token);
        if (body.has("participant_key")) {
            JsonObject p = need("participants", str(body, "participant_key"));
            purchase.addProperty("participant_key", str(p, "participant_key"));
            starCredits.merge(str(me, "user_id") + "/" + str(p, "participant_key"), (int) num(pack, "get_votes_count"), Integer::sum);
        }
        return purchaseView(purchase, me);
    }

    private JsonObject subscription(JsonObject pack, Date start) {
        int months = pack.has("sub_months") ? (int) num(pack, "sub_months") : 1;
        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        cal.setTime(start);
        cal.add(Calendar.MONTH, months);
        Date expiry = cal.getTime();
        cal.add(Calendar.DAY_OF_MONTH, 3);
        JsonObject s = new JsonObject();
        s.addProperty("start_datetime", time(start));
        s.addProperty("expiry_datetime", time(expiry));
        s.addProperty("sub_grace_end", time(cal.getTime()));
        s.addProperty("is_auto_renew", true);
        s.addProperty("has_sub_access", true);
        s.addProperty("sub_months", months);
        return s;
    }

    private Object buySubscription(Call c) {
        JsonObject me = c.requireUser();
        JsonObject body = c.json();
        String shopKey = str(body, "shop_key");
        JsonObject pack = shopPackage(shopKey, str(body, "package_key"));
        if (!"subscription".equals(str(pack, "type"))) throw fail(400, "Not a subscription package");
        String token = body.has("purchase_token") && !body.get("purchase_token").isJsonNull() ? str(body, "purchase_token") : null;
        JsonObject purchase = purchaseByToken(token);
        if (purchase != null && !str(purchase, "user_id").equals(str(me, "user_id"))) throw fail(400, "This purchase belongs to another user");
        purchases.values().removeIf(p -> str(p, "user_id").equals(str(me, "user_id")) && shopKey.equals(str(p, "shop_key")) && "subscription".equals(str(p, "type")));
        purchase = newPurchase(me, shopKey, pack, token);
        purchase.add("subscription", subscription(pack, new Date()));
        return purchaseView(purchase, me);
    }

    private Object restoreSubscription(Call c) {
        JsonObject me = c.requireUser();
        JsonObject purchase = purchaseByToken(str(c.json(), "purchase_token"));
        if (purchase == null) throw fail(404, "Unknown purchase");
        purchase.addProperty("user_id", str(me, "user_id"));
        purchase.addProperty("updated", time(new Date()));
        return purchaseView(purchase, me);
    }

    private Object updateSubscription(Call c) {
        JsonObject me = c.requireUser();
        JsonObject body = c.json();
        JsonObject purchase = purchaseByToken(str(body, "purchase_token"));
        if (purchase == null || !str(purchase, "user_id").equals(str(me, "user_id"))) throw fail(404, "Unknown purchase");
        JsonObject pack = shopPackage(str(body, "shop_key"), str(body, "package_key"));
        purchase.addProperty("shop_key", str(body, "shop_key"));
        purchase.addProperty("package_key", str(pack, "package_key"));
        purchase.addProperty("price", num(pack, "price"));
        purchase.add("subscription", subscription(pack, new Date()));
        purchase.addProperty("updated", time(new Date()));
        return purchaseView(purchase, me);
    }

    private Object myPurchases(Call c) {
        JsonObject me = c.requireUser();
        need("shops", c.args[0]);
        JsonArray list = new JsonArray();
        for (JsonObject p : purchases.values()) {
            if (c.args[0].equals(str(p, "shop_key")) && str(me, "user_id").equals(str(p, "user_id"))) list.add(purchaseView(p, me));
        }
        return obj("shop_purchases", list);
    }

    // ---------------------------------------------------------------- users

    private JsonObject newAccount(boolean anonymous) {
        JsonObject a = new JsonObject();
        String id = "u-" + UUID.randomUUID().toString().substring(0, 12);
        a.addProperty("user_id", id);
        a.addProperty("user_name", id);
        a.addProperty("login_token", UUID.randomUUID().toString());
        a.addProperty("user_token", UUID.randomUUID().toString());
        a.addProperty("is_anonymous", anonymous);
        a.addProperty("joined", time(new Date()));
        a.addProperty("gender", "not_chosen");
        a.add("auths", new JsonArray());
        a.add("identities", new JsonArray());
        a.add("brand_ids", new JsonArray());
        accounts.put(id, a);
        return a;
    }

    private JsonObject byIdentity(String identity) {
        for (JsonObject a : accounts.values()) {
            if (a.getAsJsonArray("identities").contains(new JsonPrimitive(identity))) return a;
        }
        return null;
    }

    private void addAuth(JsonObject a, String provider, String identity, String email, boolean confirmed) {
        a.addProperty("is_anonymous", false);
        a.getAsJsonArray("identities").add(identity);
        JsonObject auth = new JsonObject();
        auth.addProperty("uid", identity);
        auth.addProperty("provider", provider);
        auth.addProperty("email", email);
        auth.addProperty("confirmed", confirmed);
        a.getAsJsonArray("auths").add(auth);
    }

    private JsonObject publicUser(JsonObject a) {
        JsonObject u = new JsonObject();
        u.addProperty("user_id", str(a, "user_id"));
        u.addProperty("user_name", str(a, "user_name"));
        if (a.has("image_id")) u.addProperty("image_id", str(a, "image_id"));
        return u;
    }

    private JsonObject profile(JsonObject a) {
        JsonObject o = a.deepCopy();
        for (String secret : new String[]{"password", "identities", "brand_ids", "image_id", "cover_id", "location_uuid"}) o.remove(secret);
        o.addProperty("is_password_set", a.has("password"));
        String id = str(a, "user_id");
        int images = 0, contests = 0;
        for (JsonObject i : store.get("images").values()) if (i.has("user") && id.equals(str(i.getAsJsonObject("user"), "user_id"))) images++;
        for (JsonObject p : store.get("participants").values()) if (p.has("user") && id.equals(str(p.getAsJsonObject("user"), "user_id"))) contests++;
        o.addProperty("image_count", images);
        o.addProperty("contest_count", contests);
        o.addProperty("follower_count", 0);
        o.addProperty("following_count", 0);
        if (a.has("image_id") && store.get("images").containsKey(str(a, "image_id"))) o.add("image", render("images", store.get("images").get(str(a, "image_id")), a, false));
        if (a.has("cover_id") && store.get("images").containsKey(str(a, "cover_id"))) o.add("cover", render("images", store.get("images").get(str(a, "cover_id")), a, false));
        JsonArray brands = new JsonArray();
        for (JsonElement b : a.getAsJsonArray("brand_ids")) brands.add(render("brands", need("brands", b.getAsString()), a, false));
        o.add("brands", brands);
        if (a.has("location_uuid")) {
            JsonObject city = store.get("cities").get(str(a, "location_uuid"));
            JsonObject loc = new JsonObject();
            loc.addProperty("location_uuid", str(a, "location_uuid"));
            loc.addProperty("city_name", str(city, "name"));
            loc.addProperty("state_name", str(city, "state_full_name"));
            o.add("city_location", loc);
        }
        return o;
    }

    private Object updateProfile(Call c) {
        JsonObject me = c.requireUser();
        String gender = c.field("gender"), age = c.field("saved_age_group"), city = c.field("location_uuid");
        if (gender != null && !gender.isEmpty() && !GENDERS.contains(gender)) throw fail(400, "Unknown gender");
        if (age != null && !age.isEmpty() && !AGE_GROUPS.contains(age)) throw fail(400, "Unknown age group");
        if (city != null && !city.isEmpty()) need("cities", city);
        String birthday = c.field("birthday");
        if (birthday != null && !birthday.isEmpty() && !birthday.matches("\\d{4}-\\d{2}-\\d{2}")) throw fail(400, "Birthday must be yyyy-MM-dd");
        for (String image : new String[]{c.field("profile_image"), c.field("cover_id")}) {
            if (image != null && !image.isEmpty()) need("images", image);
        }
        if (c.field("user_name") != null && me.get("is_anonymous").getAsBoolean()) throw fail(403, "Anonymous users keep their name");
        String[][] fields = {{"user_name", "user_name"}, {"full_name", "full_name"}, {"phone_prefix", "phone_prefix"},
                {"phone_number", "phone_number"}, {"email", "email"}, {"birthday", "birthday"}, {"saved_age_group", "saved_age_group"},
                {"gender", "gender"}, {"country", "country"}, {"location_uuid", "location_uuid"}, {"profile_image", "image_id"},
                {"cover_id", "cover_id"}, {"state_location_code", "state_location_code"}, {"country_location_code", "country_location_code"}};
        for (String[] f : fields) {
            String v = c.field(f[0]);
            if (v == null) continue;
            if (v.isEmpty()) me.remove(f[1]);
            else me.addProperty(f[1], v);
        }
        return profile(me);
    }

    private JsonObject appWithProvider(String altProviderId, String firebaseKey) {
        for (JsonObject app : store.get("apps").values()) {
            JsonObject p = app.has("studio_app_profile") ? app.getAsJsonObject("studio_app_profile") : new JsonObject();
            if (altProviderId.equals(str(p, "alt_provider_id")) && (firebaseKey == null || firebaseKey.equals(str(p, "firebase_project_key")))) return app;
        }
        throw fail(404, "Unknown provider " + altProviderId);
    }

    private Object registerAnonymous(Call c) {
        appWithProvider(c.args[0], null);
        JsonObject a = newAccount(true);
        JsonObject out = new JsonObject();
        for (String k : new String[]{"user_id", "login_token", "is_anonymous", "user_token"}) out.add(k, a.get(k));
        return out;
    }

    private Object registerProviderEmail(Call c) {
        appWithProvider(c.args[0], null);
        JsonObject body = c.json();
        String email = str(body, "email").trim().toLowerCase(Locale.ROOT), password = str(body, "password");
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw providerFail(400, "invalid_email");
        if (password.length() < 6) throw providerFail(400, "invalid_password");
        JsonObject a = byIdentity("email:" + email);
        if (a != null) {
            if (!password.equals(str(a, "password"))) throw providerFail(401, "wrong_password");
            return profile(a);
        }
        a = anonymousCaller(c);
        if (a == null) a = newAccount(false);
        addAuth(a, "email", "email:" + email, email, false);
        a.addProperty("email", email);
        a.addProperty("password", password);
        return new Object[]{201, profile(a)};
    }

    /** The caller's own anonymous account, which a sign-up turns into a full one. */
    private JsonObject anonymousCaller(Call c) {
        JsonObject me = c.user();
        String id = c.field("user_id");
        if (me == null && id != null && accounts.containsKey(id)) {
            JsonObject a = accounts.get(id);
            String token = c.field("login_token");
            if (token != null && (token.equals(str(a, "user_token")) || token.equals(str(a, "login_token")))) me = a;
        }
        return me != null && me.get("is_anonymous").getAsBoolean() ? me : null;
    }

    private boolean isMultipart(Call c) {
        String type = c.ex.getRequestHeaders().getFirst("Content-Type");
        return type != null && type.startsWith("multipart/");
    }

    private Object registerSocial(Call c) {
        String providerId = c.field("alt_provider_id"), token = c.field("alt_provider_token");
        if (providerId == null || token == null || token.isEmpty()) throw providerFail(400, "missing_provider_token");
        appWithProvider(providerId, null);
        JsonObject content = c.field("alt_provider_user_content") == null ? new JsonObject() : JsonParser.parseString(c.field("alt_provider_user_content")).getAsJsonObject();
        String identity = providerId + ":" + (content.has("id") ? str(content, "id") : token);
        JsonObject a = byIdentity(identity);
        if (a != null) return profile(a);
        a = anonymousCaller(c);
        if (a == null) a = newAccount(false);
        addAuth(a, providerId, identity, str(content, "email"), true);
        if (content.has("full_name")) a.addProperty("full_name", str(content, "full_name"));
        if (GENDERS.contains(str(content, "gender"))) a.addProperty("gender", str(content, "gender"));
        if (str(content, "birthday").matches("\\d{2}\\.\\d{2}\\.\\d{4}")) {
            String[] d = str(content, "birthday").split("\\.");
            a.addProperty("birthday", d[2] + "-" + d[1] + "-" + d[0]);
        }
        return new Object[]{201, profile(a)};
    }

    private Object registerEmail(Call c) {
        if (!isMultipart(c)) throw fail(400, "Form expected");
        String email = c.field("email") == null ? "" : c.field("email").trim().toLowerCase(Locale.ROOT);
        String password = c.field("password") == null ? "" : c.field("password");
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw fail(1301, "Invalid email");
        if (byIdentity("email:" + email) != null) throw fail(1302, "Email already in use");
        if (password.length() < 6) throw fail(1103, "Password too short");
        JsonObject a = anonymousCaller(c);
        if (a == null) a = newAccount(false);
        addAuth(a, "email", "email:" + email, email, false);
        a.addProperty("email", email);
        a.addProperty("password", password);
        for (String k : new String[]{"user_name", "full_name", "phone_prefix", "phone_number", "birthday", "gender"}) {
            if (c.field(k) != null && !c.field(k).isEmpty()) a.addProperty(k, c.field(k));
        }
        return new Object[]{201, profile(a)};
    }

    /**
     * The Firebase ID token names the signed-in account: a JWT's user_id/sub claim when it is one
     * (an expired one is refused), else the token itself.
     */
    private Object registerFirebase(Call c) {
        appWithProvider(c.args[0], c.args[1]);
        String token = str(c.json(), "token");
        if (token.isEmpty()) throw fail(401, "Missing token");
        String uid = token, email = "", provider = "firebase";
        String[] parts = token.split("\\.", -1);
        if (parts.length == 3) {
            JsonObject claims;
            try {
                claims = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8)).getAsJsonObject();
            } catch (RuntimeException e) {
                throw fail(401, "Invalid token");
            }
            if (claims.has("exp") && num(claims, "exp") * 1000 < System.currentTimeMillis()) throw fail(401, "Token expired");
            uid = claims.has("user_id") ? str(claims, "user_id") : str(claims, "sub");
            email = str(claims, "email");
            String signIn = claims.has("firebase") ? str(claims.getAsJsonObject("firebase"), "sign_in_provider") : "";
            provider = Map.of("password", "email", "google.com", "google-oauth2", "facebook.com", "facebook-oauth2").getOrDefault(signIn, provider);
        }
        JsonObject a = byIdentity("firebase:" + uid);
        if (a != null) return profile(a);
        a = anonymousCaller(c);
        if (a == null) a = newAccount(false);
        addAuth(a, provider, "firebase:" + uid, email, true);
        if (!email.isEmpty()) a.addProperty("email", email);
        return new Object[]{201, profile(a)};
    }

    private Object searchCities(Call c) {
        String text = decode(c.args[0]).trim().toLowerCase(Locale.ROOT);
        int limit = parseInt(c.query.get("limit"), 10);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject city : store.get("cities").values()) {
            if (str(city, "name").toLowerCase(Locale.ROOT).contains(text)) found.add(city);
        }
        found.sort(Comparator.comparing((JsonObject city) -> !str(city, "name").toLowerCase(Locale.ROOT).startsWith(text)));
        JsonArray out = new JsonArray();
        for (int i = 0; i < Math.min(limit, found.size()); i++) out.add(found.get(i));
        return obj("data", out);
    }

    // ---------------------------------------------------------------- helpers

    private static JsonObject obj(String key, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(key, value);
        return o;
    }

    private static JsonObject obj(String key, String value) {
        return obj(key, new JsonPrimitive(value));
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static long num(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsLong();
    }

    private static boolean bool(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }

    private static int parseInt(String s, int fallback) {
        try {
            return s == null ? fallback : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            throw fail(400, "Not a number: " + s);
        }
    }

    private static String decode(String s) {
        return URLDecoder.decode(s.replace("+", "%2B"), StandardCharsets.UTF_8);
    }

    private static SimpleDateFormat serverFormat() {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f;
    }

    private static String time(Date date) {
        return serverFormat().format(date);
    }

    private static Date parseTime(String s) {
        try {
            return s.isEmpty() ? null : serverFormat().parse(s);
        } catch (java.text.ParseException e) {
            return null;
        }
    }

    private static String imageType(byte[] b) {
        if (b.length > 3 && (b[0] & 0xff) == 0x89 && b[1] == 'P') return "image/png";
        if (b.length > 3 && b[0] == 'G' && b[1] == 'I') return "image/gif";
        return "image/jpeg";
    }

    /** multipart/form-data body -> part name -> bytes. */
    private static Map<String, byte[]> multipart(byte[] body, String contentType) {
        Map<String, byte[]> parts = new HashMap<>();
        Matcher bm = contentType == null ? null : Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(contentType);
        if (bm == null || !bm.find()) return parts;
        byte[] delim = ("--" + bm.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, delim, 0);
        while (at >= 0) {
            int start = at + delim.length;
            if (start + 1 >= body.length || (body[start] == '-' && body[start + 1] == '-')) break;
            start += 2;
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            byte[] part = java.util.Arrays.copyOfRange(body, start, next - 2);
            int headerEnd = indexOf(part, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), 0);
            String headers = new String(part, 0, Math.max(headerEnd, 0), StandardCharsets.UTF_8);
            Matcher nm = Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            if (headerEnd >= 0 && nm.find()) parts.put(nm.group(1), java.util.Arrays.copyOfRange(part, headerEnd + 4, part.length));
            at = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }
}
