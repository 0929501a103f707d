/*
 * Controller for an invoice filter dialog that offers all, unpaid or paid as choices.
 */
package de.peltafen.vpr_app;

import javafx.fxml.FXML;
import javafx.scene.control.Button;
import javafx.scene.control.RadioButton;
import javafx.scene.control.ToggleGroup;

public class RechnungFilterViewController {


    @FXML
    private RadioButton alle;
    @FXML
    private RadioButton nichtBezahlt;
    @FXML
    private RadioButton bezahlt;
    private ToggleGroup rButtons;
    @FXML
    private Button abbrechenButton;
    @FXML
    private Button fortfahrenButton;

    public void initialize() {
    // Putting the three radio buttons into one ToggleGroup makes them mutually exclusive, so at
    // most one filter is selected.
    rButtons = new ToggleGroup();
    this.alle.setToggleGroup(rButtons);
    this.nichtBezahlt.setToggleGroup(rButtons);
    this.bezahlt.setToggleGroup(rButtons);
    }
}
