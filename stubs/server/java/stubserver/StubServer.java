/*
 * Stand-in for the church-bulletin servers (mobile_controller/*.php: church data, church list,
 * Bible and reading-plan content, push feed and push groups, record_church / record_view) and for
 * the Vimeo config service (/video/{id}/config), plus the media files they point at (/files/NAME).
 * Used by the tests and by local runs, where the real servers cannot be reached.
 * JDK only (com.sun.net.httpserver), Java 8 language level, binds 127.0.0.1 only.
 *
 * Answers come from the files in the data directory (see stubs/server/data); the placeholder
 * {{BASE}} in them is replaced with this server's base URL when answering. Every JSON answer is
 * one line of UTF-8. Every request is logged to stderr in one line.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StubServer {

    private static final String PREFIX = "/mobile_controller/";
    private static final Pattern VIMEO_CONFIG = Pattern.compile("/video/([^/]+)/config");
    private static final Pattern SAFE_NAME = Pattern.compile("[A-Za-z0-9_.-]+");

    private static StubServer shared;

    private final Path dataDir;
    private final List<String> recorded = Collections.synchronizedList(new ArrayList<String>());
    private final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
    private final Map<String, Long> timestamps = new ConcurrentHashMap<>();
    /** device token -> (group id -> is_subscribed) for groups the token enabled or disabled. */
    private final Map<String, Map<String, Integer>> subscriptions = new ConcurrentHashMap<>();
    private HttpServer server;
    private ExecutorService executor;

    public StubServer(Path dataDir) {
        this.dataDir = dataDir;
    }

    /** Starts on 127.0.0.1:port (0 = any free port). */
    public synchronized StubServer start(int port) throws IOException {
        if (server != null) throw new IllegalStateException("already started on " + hostPort());
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.createContext("/", this::handle);
        executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.start();
        return this;
    }

    public synchronized String hostPort() {
        if (server == null) throw new IllegalStateException("not started");
        return "127.0.0.1:" + server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://" + hostPort();
    }

    public synchronized void stop() {
        if (server == null) return;
        server.stop(0);
        executor.shutdownNow();
        server = null;
    }

    /** What was recorded so far, in order (a copy). */
    public List<String> recorded() {
        synchronized (recorded) {
            return new ArrayList<>(recorded);
        }
    }

    /** Every request so far, as "path?query", in order (a copy). */
    public List<String> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    /** Overrides that church's timestamp in every later answer. */
    public void setTimestamp(String churchId, long timestamp) {
        timestamps.put(churchId, timestamp);
    }

    /**
     * One server per class loader, on a free port, data from "stubs/server/data" (relative to the
     * working directory). Sets System property bulletin.server to its hostPort() unless that
     * property is already set.
     */
    public static synchronized StubServer shared() {
        if (shared == null) {
            try {
                shared = new StubServer(Paths.get("stubs/server/data")).start(0);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            if (System.getProperty("bulletin.server") == null) {
                System.setProperty("bulletin.server", shared.hostPort());
            }
        }
        return shared;
    }

    /** Args: [port] [dataDir]; defaults 0 (any free port) and stubs/server/data. Runs until killed. */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        Path dir = Paths.get(args.length > 1 ? args[1] : "stubs/server/data");
        StubServer s = new StubServer(dir).start(port);
        System.out.println(s.baseUrl());
        System.out.flush();
        new CountDownLatch(1).await();
    }

    // ---------------------------------------------------------------- dispatch

    private static final class Answer {
        final int status;
        final String type;
        final byte[] body;

        Answer(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    /** Thrown for a request that lacks a parameter or has a bad value; answered with 400. */
    private static final class BadRequest extends RuntimeException {
        private static final long serialVersionUID = 1L;

        BadRequest(String message) {
            super(message);
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        requests.add(ex.getRequestURI().toString());
        Answer a;
        try {
            a = route(ex.getRequestURI().getRawPath(), query(ex.getRequestURI().getRawQuery()));
        } catch (BadRequest e) {
            a = error(400, e.getMessage());
        } catch (Exception e) {
            a = error(500, e.toString());
        }
        boolean noBody = a.body.length == 0 || "HEAD".equals(ex.getRequestMethod());
        if (a.type != null) ex.getResponseHeaders().set("Content-Type", a.type);
        ex.sendResponseHeaders(a.status, noBody ? -1 : a.body.length);
        if (!noBody) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(a.body);
            }
        }
        ex.close();
        System.err.println("[stub-server] " + ex.getRequestMethod() + " " + ex.getRequestURI()
                + " -> " + a.status + " (" + a.body.length + " bytes)");
    }

    private Answer route(String path, Map<String, String> q) throws IOException {
        if (path.startsWith(PREFIX)) {
            switch (path.substring(PREFIX.length())) {
                case "get_church_data_v2.php": return churchData(q);
                case "index.php": return churchList(q);
                case "get_church_push_feed.php": return pushFeed(q);
                case "app_push_notifications.php": return pushGroups(q);
                case "record_church_v2.php": return recordChurch(q);
                case "record_view_v2.php": return recordView(q);
                default: return error(404, "unknown path");
            }
        }
        Matcher m = VIMEO_CONFIG.matcher(path);
        if (m.matches()) {
            Object config = ((Map<?, ?>) readJson("vimeo.json")).get(m.group(1));
            return config == null ? error(404, "unknown video") : json(config);
        }
        if (path.startsWith("/files/")) return file(decode(path.substring("/files/".length())));
        return error(404, "unknown path");
    }

    // ---------------------------------------------------------------- get_church_data_v2.php

    private Answer churchData(Map<String, String> q) throws IOException {
        String id = required(q, "church_id");
        Map<String, Object> church = church(id);
        if (church == null) return error(404, "unknown church " + id);
        String action = q.get("action");
        if (action == null) {
            if (!"true".equals(q.get("splashscreen_only"))) return json(church);
            Map<String, Object> splash = new LinkedHashMap<>();
            for (String k : new String[] {"church_id", "name", "bottom_bar_bg", "top_bar_bg", "splash_screen_url", "timestamp"}) {
                splash.put(k, church.get(k));
            }
            return json(splash);
        }
        switch (action) {
            case "get_bible_chapter_content_v2":
            case "get_bible_chapter_content": {
                String html = chapterHtml(required(q, "chapter"));
                if (html == null) return error(404, "unknown chapter");
                if (action.endsWith("_v2")) return json(map("html_data", html, "audio_url", baseUrl() + "/files/tone.wav"));
                return text(html);
            }
            case "get_reading_plan_content_v2":
            case "get_reading_plan_content": {
                String html = readingHtml(church, required(q, "date"));
                if (action.endsWith("_v2")) {
                    return json(map("html_data", html, "audio_url", Collections.singletonList(baseUrl() + "/files/tone.wav")));
                }
                return text(html);
            }
            case "get_bible_chapter_list": {
                String book = required(q, "book");
                List<Object> names = new ArrayList<>();
                Object chapters = bible().get(book);
                if (chapters instanceof List) {
                    for (int n = 1; n <= ((List<?>) chapters).size(); n++) names.add(book + " " + n);
                }
                return json(names);
            }
            default:
                throw new BadRequest("unknown action " + action);
        }
    }

    /** The church data file with {{BASE}} replaced and the timestamp override applied, or null. */
    @SuppressWarnings("unchecked")
    private Map<String, Object> church(String id) throws IOException {
        if (!SAFE_NAME.matcher(id).matches() || !Files.isRegularFile(dataDir.resolve("church").resolve(id + ".json"))) {
            return null;
        }
        Map<String, Object> church = (Map<String, Object>) readJson("church/" + id + ".json");
        Long ts = timestamps.get(id);
        if (ts != null) church.put("timestamp", ts);
        return church;
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> bible() throws IOException {
        return (Map<String, Object>) readJson("bible.json");
    }

    /** "Genesis 2" -> its text from bible.json as one line of HTML, or null if there is no such chapter. */
    private String chapterHtml(String chapter) throws IOException {
        int space = chapter.lastIndexOf(' ');
        if (space < 0) return null;
        Object texts = bible().get(chapter.substring(0, space));
        int n;
        try {
            n = Integer.parseInt(chapter.substring(space + 1));
        } catch (NumberFormatException e) {
            return null;
        }
        if (!(texts instanceof List) || n < 1 || n > ((List<?>) texts).size()) return null;
        return "<p><b>" + chapter + "</b></p><p>1 " + ((List<?>) texts).get(n - 1) + "</p>";
    }

    /** Reading for a yyyy-MM-dd date: the title from the church's reading plan and, if it names a chapter, its text. */
    private String readingHtml(Map<String, Object> church, String date) throws IOException {
        SimpleDateFormat in = new SimpleDateFormat("yyyy-MM-dd");
        in.setLenient(false);
        String planDate;
        try {
            planDate = new SimpleDateFormat("MM/dd/yyyy").format(in.parse(date));
        } catch (ParseException e) {
            throw new BadRequest("date must be yyyy-MM-dd");
        }
        String title = findReading(church.get("buttons"), planDate);
        if (title == null) return "<p>No reading is planned for " + date + ".</p>";
        String chapter = chapterHtml(title);
        return "<p><b>Reading for " + date + ": " + title + "</b></p>" + (chapter == null ? "" : chapter);
    }

    /** Searches reading_dates of every button (also inside groups and tabs) for the MM/dd/yyyy date. */
    private static String findReading(Object buttons, String planDate) {
        if (!(buttons instanceof List)) return null;
        for (Object o : (List<?>) buttons) {
            if (!(o instanceof Map)) continue;
            Map<?, ?> b = (Map<?, ?>) o;
            if (b.get("reading_dates") instanceof List) {
                for (Object d : (List<?>) b.get("reading_dates")) {
                    if (d instanceof Map && planDate.equals(((Map<?, ?>) d).get("date"))) {
                        return String.valueOf(((Map<?, ?>) d).get("title"));
                    }
                }
            }
            String found = findReading(b.get("buttons"), planDate);
            if (found == null && b.get("tabs") instanceof List) {
                for (Object t : (List<?>) b.get("tabs")) {
                    if (found == null && t instanceof Map) found = findReading(((Map<?, ?>) t).get("tab_content"), planDate);
                }
            }
            if (found != null) return found;
        }
        return null;
    }

    // ---------------------------------------------------------------- other mobile_controller requests

    /** index.php?code=...: every church, or only the churchscribe ones with churchscribe=true. */
    private Answer churchList(Map<String, String> q) throws IOException {
        boolean churchscribe = "true".equals(q.get("churchscribe"));
        List<Object> out = new ArrayList<>();
        for (Object o : (List<?>) readJson("churches.json")) {
            Map<?, ?> c = (Map<?, ?>) o;
            if (churchscribe && !Boolean.TRUE.equals(c.get("churchscribe"))) continue;
            out.add(map("id", c.get("id"), "name", c.get("name"), "shortname", c.get("shortname"),
                    "recentUrl", c.get("recentUrl"), "recentURL", c.get("recentUrl"),
                    "custom_app_icon", c.get("custom_app_icon")));
        }
        return json(out);
    }

    private Answer pushFeed(Map<String, String> q) throws IOException {
        Object feed = ((Map<?, ?>) readJson("push_feed.json")).get(required(q, "church_id"));
        return json(feed == null ? new ArrayList<>() : feed);
    }

    private Answer pushGroups(Map<String, String> q) throws IOException {
        String action = required(q, "action");
        String token = required(q, "device_token");
        switch (action) {
            case "get_push_groups_list": {
                Map<String, Integer> mine = subscriptions.get(token);
                List<Object> out = new ArrayList<>();
                for (Object o : (List<?>) readJson("push_groups.json")) {
                    Map<?, ?> g = (Map<?, ?>) o;
                    Object subscribed = mine == null ? null : mine.get(String.valueOf(g.get("group_id")));
                    out.add(map("group_id", g.get("group_id"), "group_name", g.get("group_name"),
                            "is_subscribed", subscribed != null ? subscribed : g.get("is_subscribed")));
                }
                return json(out);
            }
            case "enable_push_group":
            case "disable_push_group": {
                String group = required(q, "group_id");
                boolean enable = action.startsWith("enable");
                subscriptions.computeIfAbsent(token, k -> new ConcurrentHashMap<>()).put(group, enable ? 1 : 0);
                recorded.add("push_group " + (enable ? "enable" : "disable") + " device_token=" + token + " group_id=" + group);
                return new Answer(200, null, new byte[0]);
            }
            default:
                throw new BadRequest("unknown action " + action);
        }
    }

    private Answer recordChurch(Map<String, String> q) {
        String action = required(q, "action");
        if (!action.equals("add") && !action.equals("remove")) throw new BadRequest("action must be add or remove");
        recorded.add("record_church " + action + " church=" + required(q, "church")
                + " device_token=" + param(q, "device_token") + " device=" + param(q, "device"));
        return json(map("status", "ok"));
    }

    private Answer recordView(Map<String, String> q) {
        recorded.add("record_view church=" + required(q, "church")
                + " device_token=" + param(q, "device_token") + " device=" + param(q, "device"));
        return json(map("status", "ok"));
    }

    // ---------------------------------------------------------------- files

    private Answer file(String name) throws IOException {
        if (!SAFE_NAME.matcher(name).matches() || name.startsWith(".")) return error(404, "no such file");
        Path f = dataDir.resolve("files").resolve(name);
        if (!Files.isRegularFile(f)) return error(404, "no such file");
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
        String type;
        switch (ext) {
            case "png": type = "image/png"; break;
            case "wav": type = "audio/wav"; break;
            case "mp4": type = "video/mp4"; break;
            case "pdf": type = "application/pdf"; break;
            case "html": type = "text/html; charset=utf-8"; break;
            case "json": type = "application/json; charset=utf-8"; break;
            default: type = "application/octet-stream";
        }
        return new Answer(200, type, Files.readAllBytes(f));
    }

    // ---------------------------------------------------------------- helpers

    /** Reads a data file, replacing {{BASE}} with this server's base URL, and parses it. */
    private Object readJson(String relative) throws IOException {
        String text = new String(Files.readAllBytes(dataDir.resolve(relative)), StandardCharsets.UTF_8);
        return Json.parse(text.replace("{{BASE}}", baseUrl()));
    }

    private static Answer json(Object value) {
        return new Answer(200, "application/json; charset=utf-8", Json.write(value).getBytes(StandardCharsets.UTF_8));
    }

    private static Answer text(String oneLine) {
        return new Answer(200, "text/html; charset=utf-8", oneLine.getBytes(StandardCharsets.UTF_8));
    }

    private static Answer error(int status, String message) {
        return new Answer(status, "application/json; charset=utf-8",
                Json.write(map("error", message)).getBytes(StandardCharsets.UTF_8));
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int k = 0; k < keysAndValues.length; k += 2) m.put((String) keysAndValues[k], keysAndValues[k + 1]);
        return m;
    }

    private static String required(Map<String, String> q, String name) {
        String v = q.get(name);
        if (v == null || v.isEmpty()) throw new BadRequest("missing " + name);
        return v;
    }

    private static String param(Map<String, String> q, String name) {
        String v = q.get(name);
        return v == null ? "" : v;
    }

    /** Query parameters, decoded; the first of repeated names wins. */
    private static Map<String, String> query(String raw) {
        Map<String, String> q = new LinkedHashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = decode(eq < 0 ? pair : pair.substring(0, eq));
            String v = eq < 0 ? "" : decode(pair.substring(eq + 1));
            if (!q.containsKey(k)) q.put(k, v);
        }
        return q;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            throw new BadRequest("bad URL encoding");
        }
    }
}
