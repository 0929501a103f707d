/*
 * Checks the login screen. Refused credentials show a dialog and leave the form in place. An
 * accepted login shows a five-day plan whose first column is today, and Abmelden returns to the
 * login form.
 */
package de.peltafen.vpr_app;

import java.time.LocalDate;
import java.util.List;

import javafx.scene.control.DialogPane;
import javafx.scene.layout.GridPane;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class LoginTest extends StubTest {

    @Test
    void falscheAnmeldedatenZeigenHinweisUndMaskeBleibt() {
        // The quote in the password must still lead to the ordinary refusal dialog.
        anmelden("admin", "ad\"min");
        assertEquals("Falsche Anmeldedaten", lookup(".dialog-pane").queryAs(DialogPane.class).getContentText());
        clickOn("OK");
        assertTrue(lookup("#wochenplan").tryQuery().isEmpty());
        assertTrue(lookup("#passwortTextfield").tryQuery().isPresent());
    }

    @Test
    void anmeldungZeigtFuenfTageMitIhrenGerichten() {
        LocalDate heute = LocalDate.now();
        gerichtAm("Nudeln mit Soße", heute);
        gerichtAm("Apfel", heute);
        gerichtAm("Suppe", heute.plusDays(4));
        // A dish five days ahead falls outside the plan and must not appear.
        gerichtAm("Reis", heute.plusDays(5));
        anmelden("admin", "admin");

        List<List<String>> woche = spalten(lookup("#wochenplan").queryAs(GridPane.class));
        assertEquals(List.of(
                List.of(heute.toString(), "Nudeln mit Soße", "Apfel"),
                List.of(heute.plusDays(1).toString()),
                List.of(heute.plusDays(2).toString()),
                List.of(heute.plusDays(3).toString()),
                List.of(heute.plusDays(4).toString(), "Suppe")), woche);

        clickOn("Abmelden");
        assertTrue(lookup("#benutzernameTextfield").tryQuery().isPresent());
    }
}
