package de.peltafen.vpr_app;

import LannoVo.RestApiClient;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.Alert;
import javafx.scene.control.PasswordField;
import javafx.scene.control.TextField;

/**
 * This class will be used to control the Login screen
 *
 */
public class VerwaltungController {

    /*
     * Funktionsweise des Logins
     *   User is asked to enter credentials
     *   Credentials get send to the server
     *       Server returns boolean
     *           True: Credentials are valid
     *           False: Credentials are invalid
     */
    @FXML
    public PasswordField passwortTextfield;
    @FXML
    public TextField benutzernameTextfield;

    public void initialize(){}


    /*
    * will verify credentials for user
    * changes stage content to next scene when successful
    * param actionEvent: action of user
    * */
    public void onAnmeldenClick(ActionEvent actionEvent) {
        RestApiClient client = new RestApiClient();
        // Both inputs are escaped before formatting, so a quote or backslash cannot end the JSON
        // string. For example, a"b becomes a\"b.
        String credentials = String.format("{\"Benutzername\" : \"%s\", \"passwort\" : \"%s\"}", jsonEscape(benutzernameTextfield.getText()), jsonEscape(passwortTextfield.getText()));
        // Only a true result opens the main menu. Otherwise the alert appears and the login mask
        // stays open.
        if(client.anmeldeVersuch(credentials)){
              VerwaltungApplication.sceneWechseln("hauptmenue_mitarbeiter-view.fxml");
        }else{
            Alert alert = new Alert(Alert.AlertType.INFORMATION);

            alert.setContentText("Falsche Anmeldedaten");
            alert.setHeaderText("Fehler!");
            // Anzeigen des Alerts und warten, bis der Nutzer auf einen der Buttons geklickt hat.
            alert.showAndWait();
        }
    }

    // maskiert Eingaben, damit sie den JSON-String nicht aufbrechen
    private static String jsonEscape(String value) {
        // Null passes through unchanged.
        if (value == null) {
            return null;
        }
        // Backslashes must be doubled first. Doubling them later would also double the backslashes
        // just added for quotes and control characters.
        return value.replace("\\", "\\\\").replace("\"", "\\\"")
                .replace("\n", "\\n").replace("\r", "\\r").replace("\t", "\\t");
    }
}
