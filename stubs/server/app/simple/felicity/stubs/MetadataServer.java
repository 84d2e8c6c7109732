/*
 * Imitates an LRCLIB lyrics search and a MusicBrainz search over the records of a JSON object.
 * Unlike MusicBrainz, a record matches only when every field:"value" term is a case-insensitive
 * substring of its value, with no scoring, fuzzy matching or offset, and results keep data order.
 */
package app.simple.felicity.stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the two online services the app asks (not part of the app): an LRCLIB-style lyrics
 * search (GET /api/search?track_name=&artist_name=) and a MusicBrainz-style web service
 * (GET /ws/2/{recording|artist|release}?query=field:"value" AND ...&limit=N&fmt=json). It searches
 * the records of a JSON data file: {"lyrics": [LRCLIB records], "recording": [...], "artist": [...],
 * "release": [...]}, the MusicBrainz entities in that service's JSON shape. Point the app's
 * lyrics_server_url and metadata_server_url settings at {@link #url()}.
 * Run by hand: {@code java -cp <test classpath> app.simple.felicity.stubs.MetadataServer data.json 8090}.
 */
public final class MetadataServer {
    private static final Pattern TERM = Pattern.compile("(\\w+):\"([^\"]*)\"");

    private final JsonObject data;
    private final HttpServer server;

    public MetadataServer(JsonObject data, int port) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/api/search", exchange -> answer(exchange, lyrics(query(exchange))));
        server.createContext("/ws/2/", exchange -> {
            String entity = exchange.getRequestURI().getPath().substring("/ws/2/".length());
            answer(exchange, entities(entity, query(exchange)));
        });
        server.start();
    }

    public String url() {
        return "http://localhost:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> map = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw == null) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) map.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return map;
    }

    private static boolean contains(String value, String wanted) {
        return wanted == null || wanted.isBlank()
                || (value != null && value.toLowerCase(Locale.ROOT).contains(wanted.toLowerCase(Locale.ROOT).trim()));
    }

    private static String text(JsonObject object, String name) {
        JsonElement e = object.get(name);
        return e != null && e.isJsonPrimitive() ? e.getAsString() : null;
    }

    private List<JsonObject> records(String name) {
        List<JsonObject> list = new ArrayList<>();
        JsonArray array = data.getAsJsonArray(name);
        if (array != null) array.forEach(e -> list.add(e.getAsJsonObject()));
        return list;
    }

    /** LRCLIB: the records whose track name (and artist, when given) contain the asked words. */
    private JsonElement lyrics(Map<String, String> query) {
        JsonArray found = new JsonArray();
        for (JsonObject record : records("lyrics")) {
            String track = query.getOrDefault("track_name", query.get("q"));
            // The album_name parameter that LRCLIB accepts is ignored here.
            if (contains(text(record, "trackName"), track) && contains(text(record, "artistName"), query.get("artist_name"))) {
                found.add(record);
            }
        }
        return found;
    }

    /** MusicBrainz: the entities matching every field:"value" term of the query, up to limit. */
    private JsonElement entities(String entity, Map<String, String> query) {
        int limit = Integer.parseInt(query.getOrDefault("limit", "25"));
        JsonArray found = new JsonArray();
        for (JsonObject record : records(entity)) {
            boolean all = true;
            Matcher m = TERM.matcher(query.getOrDefault("query", ""));
            while (all && m.find()) {
                all = matches(record, entity, m.group(1), m.group(2));
            }
            if (all && found.size() < limit) found.add(record);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("count", found.size());
        // The answer has only count and the plural entity array, while MusicBrainz also sends
        // created, offset and a score for each entity.
        answer.add(entity + "s", found);
        return answer;
    }

    private static boolean matches(JsonObject record, String entity, String field, String value) {
        if (field.equals("artist") && !entity.equals("artist")) {
            JsonArray credits = record.getAsJsonArray("artist-credit");
            if (credits == null) return false;
            for (JsonElement credit : credits) {
                if (contains(text(credit.getAsJsonObject(), "name"), value)) return true;
            }
            return false;
        }
        String name = field.equals(entity) ? (entity.equals("artist") ? "name" : "title") : field;
        return contains(text(record, name), value);
    }

    private static void answer(HttpExchange exchange, JsonElement body) throws IOException {
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        JsonObject data = JsonParser.parseString(Files.readString(new File(args[0]).toPath())).getAsJsonObject();
        MetadataServer server = new MetadataServer(data, args.length > 1 ? Integer.parseInt(args[1]) : 8090);
        System.out.println(server.url());
    }
}
