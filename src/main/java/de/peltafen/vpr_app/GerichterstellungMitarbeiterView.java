/*
 * JavaFX controller for the new-dish form. Each entered ingredient becomes a `Zutat` in `zutaten`
 * and a removable button in `anzeigeInhaltsstoffe`, and a width listener keeps the ingredient
 * field sized beside its button.
 */
package de.peltafen.vpr_app;

import Logik.Zutat;

import java.util.ArrayList;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.Button;
import javafx.scene.control.TextArea;
import javafx.scene.control.TextField;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;

public class GerichterstellungMitarbeiterView {
    @FXML
    private HBox anzeigeInhaltsstoffe;
    @FXML
    private TextArea eingabeBeschreibung;
    @FXML
    private TextField eingabeName;
    @FXML
    private Button buttonInhaltsstoffe;
    @FXML
    private TextField eingabeInhaltsstoffe;
    /**
     * Ingredients entered so far, in step with the buttons shown.
     */
    private ArrayList<Zutat> zutaten;

    public void initialize(){
        zutaten = new ArrayList<>();
        //Eingabefeld dynamisch neben dem Button an die Breite anpassen
        ((Pane)eingabeInhaltsstoffe.getParent()).widthProperty().addListener((obs, oldValue, newValue) -> {
            // The ingredient field takes the name field's width minus the button's preferred
            // width, recomputed whenever the parent's width changes.
            eingabeInhaltsstoffe.setPrefWidth(eingabeName.getWidth() - buttonInhaltsstoffe.getPrefWidth());
        });
    }

    public void onButtonInhaltsstoffeClick(ActionEvent actionEvent) {
        String text = eingabeInhaltsstoffe.getText();
        // Empty input is ignored. Otherwise the field is cleared for the next entry.
        if (!text.equals("")){
            eingabeInhaltsstoffe.setText("");
            Button neuerInhalt = new Button();
            neuerInhalt.setText(text);
            anzeigeInhaltsstoffe.getChildren().add(neuerInhalt);
            Zutat neue = new Zutat(text);
            zutaten.add(neue);
            // Clicking an ingredient's button removes both the button and that same `Zutat` from
            // the list.
            neuerInhalt.setOnAction(e-> {
                ((HBox) neuerInhalt.getParent()).getChildren().remove(neuerInhalt);
                zutaten.remove(neue);
            });
        }
    }
}
