/*
 * Controller for one ingredient row: a checkbox and a name label that initialize fills with fixed
 * text.
 */
package de.peltafen.vpr_app;

import javafx.fxml.FXML;
import javafx.scene.control.CheckBox;
import javafx.scene.control.Label;

public class zutatListViewController {

    @FXML
    private CheckBox isChecked;
    @FXML
    private Label nameLabel;


    public void  initialize(){
        this.nameLabel.setText("ZutatA");
    }
}
