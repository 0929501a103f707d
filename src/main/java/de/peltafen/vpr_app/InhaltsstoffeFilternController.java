/*
 * Holds injected references to an ingredient list whose items are zutatListViewController
 * instances, plus a save checkbox and cancel and continue buttons.
 */
package de.peltafen.vpr_app;

import javafx.fxml.FXML;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ListView;

public class InhaltsstoffeFilternController {
    @FXML
    private ListView<zutatListViewController> zutatListView;
    @FXML
    private CheckBox speichernCheckBox;
    @FXML
    private Button abbrechenButton;
    @FXML
    private Button fortfahrenButton;

    public void initialize() {

    }

}
