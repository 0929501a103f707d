/*
 * Talks to the REST server over HTTP. Each call becomes one or more requests through send, and row
 * lookups go through rows, which turns field=value conditions into an encoded query and parses the
 * JSON array the server answers. Results come back as JSON text, except in the dish helpers, which
 * join a date's GibtsAm entries with their Gericht rows. The server address is read once at
 * construction, so vpr.server must be set before the client is created.
 */
package LannoVo;

import Logik.Mahlzeit;
import Logik.Tagesplan;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.StringJoiner;

/**
 * Client für den REST-Server. Seine Adresse steht in der System-Property vpr.server
 * (ohne Angabe http://localhost:8080).
 */
public class RestApiClient implements IRestAPI {
    private final String server = System.getProperty("vpr.server", "http://localhost:8080");
    private final HttpClient http = HttpClient.newHttpClient();

    /**
     * Returns the response body whatever the status code is. IO failures become unchecked, and an
     * interrupt is flagged on the thread again before it is rethrown.
     */
    private String send(String method, String pfad, String body) {
        HttpRequest request = HttpRequest.newBuilder(URI.create(server + pfad))
                .method(method, body == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(body))
                .build();
        try {
            return http.send(request, HttpResponse.BodyHandlers.ofString()).body();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IllegalStateException(e);
        }
    }

    //Alle Zeilen der Tabelle, bei denen jedes Feld=Wert aus where zutrifft
    private JsonArray rows(String table, String... where) {
        // With no conditions the path still ends in the bare prefix ?.
        StringJoiner query = new StringJoiner("&", "?", "");
        for (String w : where) {
            // Splits at the first = only. The value is URL-encoded but the field name is not, so
            // name=Frau Müller & Co goes out as name=Frau+M%C3%BCller+%26+Co, and its & stays
            // inside the value.
            String[] teil = w.split("=", 2);
            query.add(teil[0] + "=" + URLEncoder.encode(teil[1], StandardCharsets.UTF_8));
        }
        return JsonParser.parseString(get(table + query)).getAsJsonArray();
    }

    @Override
    public String get(String table) {
        return send("GET", "/" + table, null);
    }

    @Override
    public String get(String table, int id) {
        //Bei Kind ist id die Id des Elternkontos
        return rows(table, (table.equals("Kind") ? "bid=" : "id=") + id).toString();
    }

    @Override
    public String get(String table, int id, boolean date) {
        // The date flag is ignored.
        return get(table, id);
    }

    @Override
    public String get(String table, String[] where) {
        JsonArray treffer = rows(table, where);
        // Only the first matching row is returned, and no match gives the text false.
        return treffer.isEmpty() ? "false" : treffer.get(0).toString();
    }

    @Override
    public void put(String table, int id, String jsonString) {
        send("PUT", "/" + table + "/" + id, jsonString);
    }

    @Override
    public void post(String table, String jsonString) {
        send("POST", "/" + table, jsonString);
    }

    @Override
    public void delete(String table, int id) {
        send("DELETE", "/" + table + "/" + id, null);
    }

    //Die Id, die der nächste post in diese Tabelle bekommt
    public int nextId(String table) {
        int max = 0;
        // Every row needs an id, and an empty table gives 1. Two calls with no post in between
        // return the same value.
        for (JsonElement zeile : rows(table)) max = Math.max(max, zeile.getAsJsonObject().get("id").getAsInt());
        return max + 1;
    }

    //Id jedes GibtsAm-Eintrags des Tages mit dem Gericht, auf das seine gid zeigt
    private Map<Integer, JsonObject> gerichteAmTag(String date) {
        Map<Integer, JsonObject> eintraege = new LinkedHashMap<>();
        // Costs one request for the day plus one per entry, and entries whose gid matches no dish
        // are dropped. The keys are GibtsAm ids.
        for (JsonElement e : rows("GibtsAm", "datum=" + date)) {
            JsonObject eintrag = e.getAsJsonObject();
            JsonArray gericht = rows("Gericht", "id=" + eintrag.get("gid").getAsString());
            if (!gericht.isEmpty()) eintraege.put(eintrag.get("id").getAsInt(), gericht.get(0).getAsJsonObject());
        }
        return eintraege;
    }

    public Tagesplan getGerichteOnTag(String date) {
        Tagesplan t = new Tagesplan(date);
        // Mahlzeit gets the dish's id, not the GibtsAm entry id.
        for (JsonObject g : gerichteAmTag(date).values()) {
            t.getGerichte().add(new Mahlzeit(g.get("id").getAsInt(), g.get("name").getAsString(),
                    g.get("preis").getAsFloat(), g.get("beschreibung").getAsString()));
        }
        return t;
    }

    //name: Name des Gerichts, Leerzeichen durch _ ersetzt
    public int getGerichtIdOnTag(String name, String date) {
        for (Map.Entry<Integer, JsonObject> e : gerichteAmTag(date).entrySet()) {
            // Returns the GibtsAm entry id of the first match, or -1 when there is none.
            if (e.getValue().get("name").getAsString().replace(' ', '_').equals(name)) return e.getKey();
        }
        return -1;
    }

    //true nur, wenn der Server die Anmeldedaten annimmt
    public boolean anmeldeVersuch(String credentials) {
        // Any other body, including an empty one, means the login was refused.
        return send("POST", "/login", credentials).equals("true");
    }
}
