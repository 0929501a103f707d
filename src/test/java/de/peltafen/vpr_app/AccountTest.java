/*
 * Drives the account form through the UI and checks the stored rows through api. A parent account
 * with children is saved, reloaded and has a child removed. A save with no name is refused and an
 * unknown name cannot be loaded. A new staff account logs in with its one-time password.
 */
package de.peltafen.vpr_app;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import javafx.scene.Node;
import javafx.scene.control.DatePicker;
import javafx.scene.control.RadioButton;
import javafx.scene.control.TextField;
import javafx.scene.layout.GridPane;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class AccountTest extends StubTest {

    private void oeffnen() {
        anmelden("admin", "admin");
        clickOn("Account anlegen");
    }

    /** Fills the child form (Vorname, Nachname, Geburtstag) and clicks hinzufügen. */
    private void kindEintragen(String vorname, String nachname, LocalDate geburtstag) {
        // Assumes the first-name, last-name and birthday inputs are the grid's children at
        // positions 2, 4 and 6.
        List<Node> form = lookup("#kindDaten").queryAs(GridPane.class).getChildren();
        clickOn(form.get(2)).write(vorname);
        clickOn(form.get(4)).write(nachname);
        // The date is set on the FX thread through interact instead of being typed.
        interact(() -> ((DatePicker) form.get(6)).setValue(geburtstag));
        clickOn("hinzufügen");
    }

    private List<String> kinderVon(int id) {
        List<String> namen = new ArrayList<>();
        // get with Kind filters by bid, so each returned child must carry this account's id.
        for (JsonElement k : JsonParser.parseString(api.get("Kind", id)).getAsJsonArray()) {
            assertEquals(id, k.getAsJsonObject().get("bid").getAsInt());
            namen.add(k.getAsJsonObject().get("vorname").getAsString());
        }
        return namen;
    }

    @Test
    void elternkontoMitKindernSpeichernLadenUndKindLoeschen() {
        oeffnen();
        clickOn("#typEltern");
        clickOn("#accountname").write("Familie Meier");
        clickOn("#email").write("meier@x.de");
        kindEintragen("Anna", "Meier", LocalDate.of(2015, 3, 1));
        kindEintragen("Ben", "Meier", LocalDate.of(2016, 4, 2));
        kindEintragen("Dora", "Meier", LocalDate.of(2019, 7, 5));
        // Clicking Dora's chip removes her, and Carl has no last name and is not added, so only
        // Anna and Ben remain.
        clickOn("Dora");
        kindEintragen("Carl", "", LocalDate.of(2017, 5, 3));
        assertEquals(List.of("Anna", "Ben"), chips("#kindanzeige"));

        clickOn("Speichern");
        assertEquals("Daten Erfolgreich gespeichert", text("#status"));
        JsonObject konto = benutzer("name=Familie Meier");
        // The stored passwort is the String hashCode of the shown one-time password, which is the
        // same form RestServer compares at login.
        assertEquals(String.valueOf(text("#einmalpw").hashCode()), konto.get("passwort").getAsString());
        // Parent accounts are stored with rid 1, while the seeded admin has rid 0.
        assertEquals("1", konto.get("rid").getAsString());
        int id = konto.get("id").getAsInt();
        assertEquals(List.of("Anna", "Ben"), kinderVon(id));

        clickOn("Zurück");
        clickOn("Account anlegen");
        clickOn("#accountname").write("Familie Meier");
        clickOn("Laden");
        assertEquals("meier@x.de", lookup("#email").queryAs(TextField.class).getText());
        assertTrue(lookup("#typEltern").queryAs(RadioButton.class).isSelected());
        assertEquals(List.of("Anna", "Ben"), chips("#kindanzeige"));
        // Removing a loaded child takes effect on the server at once, with no second save.
        clickOn("Anna");
        assertEquals(List.of("Ben"), chips("#kindanzeige"));
        assertEquals(List.of("Ben"), kinderVon(id));
    }

    @Test
    void fehlendeAngabenUndUnbekannterNameWerdenGemeldet() {
        oeffnen();
        clickOn("#typMitarbeiter");
        clickOn("#email").write("koch@x.de");
        clickOn("Speichern");
        assertEquals("Accounterstellung Fehlgeschlagen", text("#status"));
        // A next id of 2 means the table still holds only the seeded admin, so nothing was posted.
        assertEquals(2, api.nextId("Benutzer"));

        clickOn("#accountname").write("niemand");
        clickOn("Laden");
        assertEquals("Account nicht gefunden", text("#status"));
    }

    @Test
    void neuesMitarbeiterkontoMeldetSichMitEinmalpasswortAn() {
        oeffnen();
        clickOn("#typMitarbeiter");
        clickOn("#accountname").write("Herr Koch");
        clickOn("#email").write("koch@x.de");
        clickOn("Speichern");
        String einmalpw = text("#einmalpw");
        clickOn("Abmelden");
        anmelden("Herr Koch", einmalpw);
        // The week plan appears only after a successful login.
        assertTrue(lookup("#wochenplan").tryQuery().isPresent());
    }
}
