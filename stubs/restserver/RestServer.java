/*
 * Stand-in for the program's REST server, which is not part of this code: a small working
 * replacement. Tables are held in memory, every value is kept and answered as a string.
 *   GET /Tabelle?feld=wert&...   matching rows as a JSON array
 *   POST /Tabelle, PUT /Tabelle/id, DELETE /Tabelle/id
 *   POST /login                  true or false
 * Start: mvn test-compile exec:java (port 8080, or -Dport=...).
 */
package restserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RestServer {
    private final Map<String, List<Map<String, String>>> tabellen = new HashMap<>();
    private final HttpServer server;

    public RestServer(int port) throws IOException {
        //Mitarbeiterkonto für die erste Anmeldung: admin / admin
        speichern("Benutzer", Map.of("name", "admin", "email", "admin@localhost", "rid", "0",
                "passwort", String.valueOf("admin".hashCode())));
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", this::antworten);
        server.start();
    }

    public static void main(String[] args) throws IOException {
        RestServer s = new RestServer(Integer.getInteger("port", 8080));
        System.out.println("REST-Stand-in auf http://localhost:" + s.getPort());
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private List<Map<String, String>> tabelle(String name) {
        return tabellen.computeIfAbsent(name, k -> new ArrayList<>());
    }

    //Ohne id oder mit id 0 bekommt die Zeile die größte id + 1
    private void speichern(String name, Map<String, String> zeile) {
        Map<String, String> neu = new LinkedHashMap<>(zeile);
        List<Map<String, String>> t = tabelle(name);
        if (neu.getOrDefault("id", "0").equals("0")) {
            neu.put("id", String.valueOf(t.stream().mapToInt(z -> Integer.parseInt(z.get("id"))).max().orElse(0) + 1));
        }
        t.add(neu);
    }

    private static Map<String, String> alsText(String json) {
        Map<String, String> zeile = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> e : JsonParser.parseString(json).getAsJsonObject().entrySet()) {
            zeile.put(e.getKey(), e.getValue().getAsString());
        }
        return zeile;
    }

    private static boolean passt(Map<String, String> zeile, String query) {
        if (query == null) return true;
        for (String teil : query.split("&")) {
            String[] feld = teil.split("=", 2);
            if (feld.length == 2 && !URLDecoder.decode(feld[1], StandardCharsets.UTF_8).equals(zeile.get(feld[0]))) return false;
        }
        return true;
    }

    //Angenommen, wenn ein Benutzer dieses Namens als passwort den hashCode() des Passworts hat
    private boolean anmelden(Map<String, String> daten) {
        String hash = String.valueOf(daten.get("passwort").hashCode());
        return tabelle("Benutzer").stream()
                .anyMatch(b -> b.get("name").equals(daten.get("Benutzername")) && hash.equals(b.get("passwort")));
    }

    private void antworten(HttpExchange ex) throws IOException {
        String[] pfad = ex.getRequestURI().getPath().split("/");
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String antwort = "";
        if (pfad[1].equals("login")) {
            antwort = String.valueOf(anmelden(alsText(body)));
        } else {
            List<Map<String, String>> t = tabelle(pfad[1]);
            switch (ex.getRequestMethod()) {
                case "GET" -> antwort = new Gson().toJson(t.stream().filter(z -> passt(z, ex.getRequestURI().getRawQuery())).toList());
                case "POST" -> speichern(pfad[1], alsText(body));
                case "PUT" -> t.stream().filter(z -> z.get("id").equals(pfad[2])).forEach(z -> {
                    z.putAll(alsText(body));
                    z.put("id", pfad[2]);
                });
                case "DELETE" -> t.removeIf(z -> z.get("id").equals(pfad[2]));
            }
        }
        byte[] raus = antwort.getBytes(StandardCharsets.UTF_8);
        ex.sendResponseHeaders(200, raus.length);
        ex.getResponseBody().write(raus);
        ex.close();
    }
}
