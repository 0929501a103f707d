/*
 * Exercises the Speiseplan screen: paging between days, deleting one day's dish, adding and
 * removing ingredients in the dish dialog, and opening the filter window and the orders overview.
 * Dishes are entered through gerichtAm. Deletions are checked both in the grid and by reading the
 * server through getGerichteOnTag.
 */
package de.peltafen.vpr_app;

import Logik.Mahlzeit;

import java.time.LocalDate;
import java.util.List;

import javafx.fxml.FXMLLoader;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.control.Accordion;
import javafx.scene.control.CheckBox;
import javafx.scene.control.Labeled;
import javafx.scene.control.RadioButton;
import javafx.scene.control.TitledPane;
import javafx.scene.layout.GridPane;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class SpeiseplanTest extends StubTest {

    private List<List<String>> tagesplan() {
        return spalten(lookup("#tagesplan").queryAs(GridPane.class));
    }

    private List<String> gerichte(LocalDate tag) {
        return api.getGerichteOnTag(tag.toString()).getGerichte().stream().map(Mahlzeit::getName).toList();
    }

    @Test
    void speiseplanBlaettertTageUndLoeschtDasRichtigeGericht() {
        LocalDate heute = LocalDate.now();
        gerichtAm("Nudeln mit Soße", heute);
        gerichtAm("Gemüse Curry", heute);
        gerichtAm("Suppe", heute.plusDays(1));
        gerichtAm("Gemüse Curry", heute.plusDays(3));
        anmelden("admin", "admin");
        clickOn("Speiseplan");

        assertEquals(heute.toString(), text("#dateLabel"));
        // Each dish fills one column, in the order the dishes were entered: its name, the
        // description gerichtAm made from that name, and a Löschen button.
        assertEquals(List.of(List.of("Nudeln mit Soße", "Nudeln mit Soße lecker", "Löschen"),
                List.of("Gemüse Curry", "Gemüse Curry lecker", "Löschen")), tagesplan());
        clickOn(">");
        assertEquals(heute.plusDays(1).toString(), text("#dateLabel"));
        assertEquals(List.of(List.of("Suppe", "Suppe lecker", "Löschen")), tagesplan());
        clickOn(">");
        // The day two days ahead has no dishes, so the grid holds only a notice.
        assertEquals(List.of(List.of("Für diesen Tag sind keine Gerichte eingetragen")), tagesplan());
        clickOn("<");
        clickOn("<");

        // Picks the Löschen button in column 1, which is today's Gemüse Curry. The same dish on
        // day three must survive, so the deletion hits only that day's entry.
        clickOn(lookup("Löschen").match((Node n) -> Integer.valueOf(1).equals(GridPane.getColumnIndex(n))).queryButton());
        assertEquals(List.of(List.of("Nudeln mit Soße", "Nudeln mit Soße lecker", "Löschen")), tagesplan());
        assertEquals(List.of("Nudeln mit Soße"), gerichte(heute));
        assertEquals(List.of("Gemüse Curry"), gerichte(heute.plusDays(3)));

        clickOn("Zurück");
        // After returning, the week plan's first column reflects the deletion.
        assertEquals(List.of(heute.toString(), "Nudeln mit Soße"), spalten(lookup("#wochenplan").queryAs(GridPane.class)).get(0));
    }

    @Test
    void gerichtDialogNimmtZutatenAufUndEntferntSie() {
        anmelden("admin", "admin");
        clickOn("Speiseplan");
        clickOn("Hinzufügen");
        // The empty entry is skipped, and clicking the Tomate chip removes it, leaving only Käse.
        for (String zutat : new String[]{"Tomate", "", "Käse"}) {
            clickOn("#eingabeInhaltsstoffe").write(zutat);
            clickOn("#buttonInhaltsstoffe");
        }
        clickOn("Tomate");
        assertEquals(List.of("Käse"), chips("#anzeigeInhaltsstoffe"));
    }

    @Test
    void filterfensterUndBestelluebersichtOeffnen() throws Exception {
        anmelden("admin", "admin");
        clickOn("Speiseplan");
        clickOn("Filter");
        assertTrue(lookup("#zutatListView").tryQuery().isPresent());
        assertEquals("Fortfahren", text("#fortfahrenButton"));

        // Loads the list-row layout on its own; its label starts with the text ZutatA.
        Parent zeile = FXMLLoader.load(VerwaltungApplication.class.getResource("zutat_list-view.fxml"));
        assertEquals("ZutatA", ((Labeled) zeile.lookup("#nameLabel")).getText());
        assertTrue(zeile.lookup("#isChecked") instanceof CheckBox);

        clickOn("Zurück");
        clickOn("Bestellungen");
        List<TitledPane> tage = lookup("#accordion").queryAs(Accordion.class).getPanes();
        // This test enters no orders, so these three days, with six dishes on the first, are what
        // the overview shows without any input from the test.
        assertEquals(List.of("15.10.1999", "23.12.2002", "05.01.2020"), tage.stream().map(TitledPane::getText).toList());
        List<TitledPane> gerichte = ((Accordion) tage.get(0).getContent()).getPanes();
        assertEquals(6, gerichte.size());
        // The expected total is Java's double product 9.99 * 15 as string concatenation prints it,
        // so the label must show the same digits.
        assertEquals("GerichtB 15-Mal " + 9.99 * 15 + " €", gerichte.get(1).getText());

        clickOn("Filter");
        clickOn("alle");
        // alle and bezahlt exclude each other, so choosing bezahlt clears alle.
        clickOn("bezahlt");
        assertFalse(lookup("#alle").queryAs(RadioButton.class).isSelected());
        assertTrue(lookup("#bezahlt").queryAs(RadioButton.class).isSelected());
        clickOn("Abmelden");
        assertTrue(lookup("#benutzernameTextfield").tryQuery().isPresent());
    }
}
