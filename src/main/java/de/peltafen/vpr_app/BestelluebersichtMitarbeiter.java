/*
 * JavaFX controller for the staff order overview. `initialize` fills an accordion with one pane
 * per date from a fixed list. Each pane holds a nested accordion built by `createGerichtAkkordion`
 * from hardcoded counts and prices, one line per dish or dessert. The other handlers log out, open
 * a filter window or return to the main menu.
 */
package de.peltafen.vpr_app;

import java.util.ArrayList;
import java.util.List;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.geometry.Insets;
import javafx.scene.control.Accordion;
import javafx.scene.control.ScrollPane;
import javafx.scene.control.TitledPane;
import javafx.stage.Stage;

public class BestelluebersichtMitarbeiter {
    @FXML
    private ScrollPane scrollPane;
    @FXML
    private Accordion accordion;

    public void initialize(){
        //TODO: alle Daten aus der db abrufen
        List<String> datum = new ArrayList<String>();
        datum.add("15.10.1999");
        datum.add("23.12.2002");
        datum.add("05.01.2020");
        // Hides the accordion's box border.
        accordion.setStyle("-fx-box-border: transparent;");
        for (String s : datum) {
            // Each date gets its own nested accordion instance, because a JavaFX node can only
            // have one parent.
            TitledPane datumUeberschrift = new TitledPane(s, createGerichtAkkordion());
            datumUeberschrift.getStyleClass().add("titledPaneUeberschrift");
            // Turning animation off makes the panes open and close instantly.
            datumUeberschrift.animatedProperty().set(false);

            // Bottom padding of 15 separates the date panes from each other.
            datumUeberschrift.setPadding(new Insets(0, 0, 15, 0));
            accordion.getPanes().add(datumUeberschrift);
        }
        // No horizontal scrollbar is ever shown; the vertical one always is.
        scrollPane.setHbarPolicy(ScrollPane.ScrollBarPolicy.NEVER);
        scrollPane.setVbarPolicy(ScrollPane.ScrollBarPolicy.ALWAYS);

    }
    /**
     * Returns a new accordion with one title-only pane per item ordered at least once. The title
     * shows count and count times price.
     */
    private Accordion createGerichtAkkordion(){
        final Accordion accordion = new Accordion();

        //TODO: Weiß man wann das gefüllt wird?
        //TODO: Wie fügt man die Anzahl ein?
        int anzahlGerichtA = 1;
        int anzahlGerichtB = 15;
        int anzahlGerichtC = 3;
        int anzahlGerichtD = 2;
        double preisGerichtA =4.99;
        double preisGerichtB =9.99;
        double preisGerichtC =3.99;
        double preisGerichtD =12.49;

        int anzahlNachtischA = 2;
        int anzahlNachtischB = 213;
        double preisNachtischA = 0.49;
        double preisNachtischB = 99.49;

        // Items with a count of 0 or less get no pane.
        if (anzahlGerichtA >= 1) {
            TitledPane tp = new TitledPane();
            // The total is a double concatenated without rounding: 4.99*1 shows "GerichtA 1-Mal
            // 4.99 €", but other products can print long binary fractions.
            tp.setText("GerichtA " + anzahlGerichtA + "-Mal "+  preisGerichtA * anzahlGerichtA + " €");
            accordion.getPanes().addAll(tp);
        }
        if (anzahlGerichtB >= 1) {
            TitledPane tp = new TitledPane();
            tp.setText("GerichtB " + anzahlGerichtB + "-Mal "+  preisGerichtB * anzahlGerichtB + " €");
            accordion.getPanes().addAll(tp);
        }
        if (anzahlGerichtC >= 1) {
            TitledPane tp = new TitledPane();
            tp.setText("GerichtC " + anzahlGerichtC + "-Mal "+  preisGerichtC * anzahlGerichtC + " €");
            accordion.getPanes().addAll(tp);
        }
        if (anzahlGerichtD >= 1) {
            TitledPane tp = new TitledPane();
            tp.setText("GerichtD " + anzahlGerichtD + "-Mal "+  preisGerichtD * anzahlGerichtD + " €");
            accordion.getPanes().addAll(tp);
        }

        if (anzahlNachtischA >= 1) {
            TitledPane tp = new TitledPane();
            tp.setText("NachtischA " + anzahlNachtischA + "-Mal "+  preisNachtischA * anzahlNachtischA + " €");
            accordion.getPanes().addAll(tp);
        }

        if (anzahlNachtischB >= 1) {
            TitledPane tp = new TitledPane();
            tp.setText("NachtischB " + anzahlNachtischB + "-Mal "+  preisNachtischB * anzahlNachtischB + " €");
            accordion.getPanes().addAll(tp);
        }

        return accordion;
    }

    public void onAbmelden(ActionEvent event){
        VerwaltungApplication.abmelden();

    }

    public void onFilter(ActionEvent actionEvent) {
        Stage stage = new Stage();
        // Opens the filter view in a separate new window of 450 by 400.
        VerwaltungApplication.sceneWechseln(stage, 450, 400, "rechnung_filter-view.fxml");
    }

    public void onZurueck(ActionEvent actionEvent) {
        VerwaltungApplication.sceneWechseln("hauptmenue_mitarbeiter-view.fxml");
    }
}
