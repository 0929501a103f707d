package de.peltafen.vpr_app;

import LannoVo.RestApiClient;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.util.List;
import java.util.TreeMap;

import javafx.scene.Node;
import javafx.scene.control.Labeled;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.HBox;
import javafx.stage.Stage;

import org.junit.jupiter.api.AfterEach;
import org.testfx.api.FxToolkit;
import org.testfx.framework.junit5.ApplicationTest;

import restserver.RestServer;

/** Starts the program against a fresh REST stand-in for each test. */
abstract class StubTest extends ApplicationTest {
    RestServer server;
    RestApiClient api;

    @Override
    public void start(Stage stage) throws Exception {
        server = new RestServer(0);
        System.setProperty("vpr.server", "http://localhost:" + server.getPort());
        api = new RestApiClient();
        new VerwaltungApplication().start(stage);
    }

    @AfterEach
    void beenden() throws Exception {
        FxToolkit.cleanupStages();
        server.stop();
    }

    void anmelden(String name, String passwort) {
        clickOn("#benutzernameTextfield").write(name);
        clickOn("#passwortTextfield").write(passwort);
        clickOn("Anmelden");
    }

    /** Adds the dish and enters it for the day; gives the id of that day's entry. */
    int gerichtAm(String name, LocalDate tag) {
        int gid = api.nextId("Gericht");
        int id = api.nextId("GibtsAm");
        api.post("Gericht", String.format("{\"name\":\"%s\",\"preis\":\"3.5\",\"beschreibung\":\"%s lecker\"}", name, name));
        api.post("GibtsAm", String.format("{\"gid\":%d,\"datum\":\"%s\"}", gid, tag));
        return id;
    }

    String text(String id) {
        return lookup(id).queryLabeled().getText();
    }

    /** Texts of the chips (buttons) in the HBox with this id. */
    List<String> chips(String id) {
        return lookup(id).queryAs(HBox.class).getChildren().stream().map(n -> ((Labeled) n).getText()).toList();
    }

    JsonObject benutzer(String... where) {
        return JsonParser.parseString(api.get("Benutzer", where)).getAsJsonObject();
    }

    /** Texts of the grid's labels and buttons, column by column, each top to bottom. */
    static List<List<String>> spalten(GridPane grid) {
        TreeMap<Integer, TreeMap<Integer, String>> zellen = new TreeMap<>();
        for (Node n : grid.getChildren()) {
            zellen.computeIfAbsent(GridPane.getColumnIndex(n), k -> new TreeMap<>())
                    .put(GridPane.getRowIndex(n), ((Labeled) n).getText());
        }
        return zellen.values().stream().map(z -> List.copyOf(z.values())).toList();
    }
}
