/*
 * JavaFX controller that shows and edits the dishes planned for one date. `tagesplan` gets one
 * column per dish with name, description and a delete button. The arrow handlers move `date` by
 * one day and reload. Deleting looks up the dish's "GibtsAm" id by name and date, deletes it on
 * the server and reloads the grid. `t` holds the plan currently shown, and its list indexes match
 * the grid columns.
 */
package de.peltafen.vpr_app;

import Logik.Mahlzeit;
import Logik.Tagesplan;

import LannoVo.RestApiClient;

import java.time.LocalDate;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.Control;
import javafx.scene.control.Label;
import javafx.scene.layout.ColumnConstraints;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.Priority;
import javafx.stage.Modality;
import javafx.stage.Stage;

public class EssensverwaltungMitarbeiterView {

    public Label dateLabel;

    @FXML
    private GridPane tagesplan;
    private Tagesplan t;
    /**
     * ISO form yyyy-MM-dd, as produced by `LocalDate.toString` and read back by `LocalDate.parse`.
     */
    private String date;

    public void initialize(){
        date = LocalDate.now().toString();  //Repräsentation von date als String in API
        dateLabel.setText(date);
        // Column constraints and the height listener are set up before the first fill.
        initGrid();
        initGerichte();
    }

    public void onAbmelden(ActionEvent actionEvent) {
        VerwaltungApplication.sceneWechseln("login-view.fxml");
    }

    public void onFilter(ActionEvent actionEvent) {
        Stage stage = new Stage();
        VerwaltungApplication.sceneWechseln(stage, 450, 400, "inhaltsstoffe_filtern-view.fxml");
    }

    public void onHinzufuegen(ActionEvent actionEvent) {
        Stage gerichterstellung = new Stage();
        // Application-modal blocks input to the other windows while the dish editor is open. It is
        // set before the scene switch.
        gerichterstellung.initModality(Modality.APPLICATION_MODAL);
        VerwaltungApplication.sceneWechseln(gerichterstellung, 400, 530, "gerichterstellung_mitarbeiter-view.fxml");
        // The minimum size matches the initial 400 by 530.
        gerichterstellung.minWidthProperty().set(400);
        gerichterstellung.minHeightProperty().set(530);
    }

    public void onZurueck(ActionEvent actionEvent) {
        VerwaltungApplication.sceneWechseln("hauptmenue_mitarbeiter-view.fxml");
    }

    public void pfeilLinks(ActionEvent actionEvent) {
        tagesplan.getChildren().clear();
        // Moving the date through LocalDate handles month and year changes.
        LocalDate datum = LocalDate.parse(date);
        datum = datum.minusDays(1);
        date = datum.toString();
        dateLabel.setText(date);
        initGerichte();
    }

    public void pfeilRechts(ActionEvent actionEvent) {
        tagesplan.getChildren().clear();
        LocalDate datum = LocalDate.parse(date);
        datum = datum.plusDays(1);
        date = datum.toString();
        dateLabel.setText(date);
        initGerichte();
    }

    private void initGerichte(){
        tagesplan.getStyleClass().clear();
        tagesplan.getChildren().clear();

        // Fetches the plan again for `date`. Column i shows entry i of `t.getGerichte()`, and
        // `loeschenButtonKlick` relies on that.
        t = new RestApiClient().getGerichteOnTag(date);
        if (!t.getGerichte().isEmpty()) {
            for (int i = 0; i < t.getGerichte().size(); i++) {
                Label name = new Label();
                tagesplan.add(name, i, 0);
                Label beschreibung = new Label();
                beschreibung.setWrapText(true);
                tagesplan.add(beschreibung, i, 1);

                Button loeschen = new Button("Löschen");
                tagesplan.add(loeschen, i, 2);
                // All delete buttons share one handler, which finds the dish from the button's
                // column.
                loeschen.setOnAction(this::loeschenButtonKlick);

                name.setText(t.getGerichte().get(i).getName());
                beschreibung.setText(t.getGerichte().get(i).getBeschreibung());
            }
        } else {
            //Keine Gerichte
            Label label = new Label();
            label.setText("Für diesen Tag sind keine Gerichte eingetragen");
            tagesplan.add(label, 0, 0);
        }
        //Initial breite regeln
        for (Node n : tagesplan.getChildren()){
            // Each control's preferred width is the grid width divided by the column count. Before
            // the first layout `getWidth` is 0, so these widths start at 0.
            if (n instanceof Control) ((Control) n).setPrefWidth(tagesplan.getWidth()/tagesplan.getColumnCount());
        }
        for (Node n : tagesplan.getChildren()){
            // Only row 1, the descriptions, is stretched to the grid's height; names and buttons
            // keep their natural height.
            if (n instanceof Control && GridPane.getRowIndex(n) == 1) ((Control) n).setPrefHeight(tagesplan.getHeight());
        }
        tagesplan.getStyleClass().add("essensuebersicht_gridlines");
    }

    public void initGrid(){
        // One constraint with Hgrow ALWAYS per column existing after FXML load, so the columns
        // share the extra width.
        for (int i = 0; i  < tagesplan.getColumnCount(); i++){
            ColumnConstraints cc = new ColumnConstraints();
            cc.setHgrow(Priority.ALWAYS);
            cc.setFillWidth(true);
            tagesplan.getColumnConstraints().add(cc);
        }

        // Keeps the description row matching the grid height whenever the height changes.
        tagesplan.heightProperty().addListener((obs, oldValue, newValue) -> {
            int zeile = 1;  //nur die Zeile mit den Beschreibungen auf die Höhe strecken
            for(Node n : tagesplan.getChildren()){
                if (n instanceof Control && GridPane.getRowIndex(n) == zeile) ((Control) n).setPrefHeight(newValue.floatValue());
            }
        });
        VerwaltungApplication.responsiveBreiteGrid(tagesplan);
    }

    private void loeschenButtonKlick(ActionEvent a){
        Button btn =(Button) a.getSource();
       // The button's column is also the dish's index in `t`, for example column 2 for the third
       // dish.
       int col = GridPane.getColumnIndex(btn);
       Mahlzeit m = t.getGerichte().get(col);
       RestApiClient cl = new RestApiClient();
       // Spaces in the name become underscores for the lookup, for example "Pasta Bolo" becomes
       // "Pasta_Bolo".
       int id = cl.getGerichtIdOnTag(m.getName().replace(' ', '_'), date);
       t.getGerichte().remove(col);

        System.out.println("Die Id lautet: " + id + col);
        // Deletes the "GibtsAm" row by the looked-up id; `initGerichte` then rebuilds the grid
        // from the server.
        cl.delete("GibtsAm", id);
        initGerichte();

    }

}
