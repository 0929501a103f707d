/*
 * JavaFX controller for the staff screen that creates or loads user accounts. `initialize` sets up
 * the account-type toggle and shows a one-time password. Picking the parent type builds a child
 * form in `kindDaten`, whose add button collects `Kind` objects in `kinder` and shows each one as
 * a removable button in `kindanzeige`. `onSpeichern` looks the name up through RestApiClient,
 * posts a new "Benutzer" only if none exists, then posts every collected child with that user's
 * id. `onLaden` fetches an account by name and fills in its type, email and children. `kinder` and
 * `kindanzeige` are cleared together after each save and load.
 */
package de.peltafen.vpr_app;

import Logik.Account;
import Logik.ElternAccount;
import Logik.Kind;
import Logik.MitarbeiterAccount;

import LannoVo.RestApiClient;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Random;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.Button;
import javafx.scene.control.DatePicker;
import javafx.scene.control.Label;
import javafx.scene.control.RadioButton;
import javafx.scene.control.TextField;
import javafx.scene.control.ToggleGroup;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.HBox;

public class AccounterstellungMitarbeiter {

    @FXML
    private TextField accountname;
    @FXML
    private TextField email;
    @FXML
    private Label status;
    @FXML
    private Label einmalpw;
    @FXML
    private HBox kindanzeige;
    @FXML
    private GridPane kindDaten;
    @FXML
    private RadioButton typMitarbeiter;
    @FXML
    private RadioButton typEltern;

    /**
     * Grouping the two radio buttons makes them mutually exclusive, so at most one account type is
     * selected.
     */
    private ToggleGroup accountTyp;
    /**
     * Children collected for the next save. Each entry has a matching button in `kindanzeige`, and
     * removing one removes the other.
     */
    private ArrayList<Kind> kinder;

    public void initialize(){
        accountTyp = new ToggleGroup();
        accountTyp.getToggles().add(typEltern);
        accountTyp.getToggles().add(typMitarbeiter);

        //Generierung eines Einmalpassworts
        einmalpw.setText(einmalPwGenerieren());
        kinder = new ArrayList<>();
    }

    public void onZurueck(ActionEvent actionEvent){
        VerwaltungApplication.sceneWechseln("hauptmenue_mitarbeiter-view.fxml");
    }

    public void onAbmelden(ActionEvent actionEvent) {
        VerwaltungApplication.abmelden();
    }

    public void onTypMitarbeiter(ActionEvent actionEvent) {
        // Removes the child form that `onTypEltern` built.
        kindDaten.getChildren().clear();
    }

    public void onTypEltern(ActionEvent actionEvent) {
        // Clearing first keeps repeated clicks on the parent type from stacking a second form on
        // top of the first.
        kindDaten.getChildren().clear();
        Label ueberschrift = new Label();
        ueberschrift.setText("Daten des Kindes:");
        kindDaten.addRow(0);
        kindDaten.addColumn(0);
        kindDaten.addRow(1);
        kindDaten.add(ueberschrift, 0,0);
        kindDaten.addRow(1);

        Label vname = new Label("Vorname:");
        kindDaten.add(vname, 0, 1);

        TextField vnameEingabe = new TextField();
        kindDaten.add(vnameEingabe, 1, 1);
        kindDaten.addRow(2);

        Label nname = new Label("Nachname:");
        kindDaten.add(nname, 0, 2);

        TextField nnameEingabe = new TextField();
        kindDaten.add(nnameEingabe,1, 2);
        kindDaten.addRow(3);

        Label geburtstag = new Label("Geburtstag: ");
        kindDaten.add(geburtstag,0,3);

        DatePicker geburtstagEingabe = new DatePicker();
        // With a non-editable editor, a date can only be picked from the popup, so the editor text
        // is non-empty only after a pick.
        geburtstagEingabe.setEditable(false);
        kindDaten.add(geburtstagEingabe, 1, 3);
        kindDaten.addRow(4);

        Button hinzufuegen = new Button("hinzufügen");
        kindDaten.add(hinzufuegen, 1,4);

        if (kindDaten.getRowCount() < 5) kindDaten.addRow(5);

        hinzufuegen.setOnAction(e -> {
            // The button label is taken from the first name before validation; it is only used if
            // all checks pass.
            Button neues = new Button(vnameEingabe.getText());
            boolean vnameGueltig = false, gebGueltig = false, nnameGueltig = false;
            // All three fields must be non-empty. Otherwise the click does nothing and shows no
            // message.
            if (!vnameEingabe.getText().equals("")) vnameGueltig = true;
            if (!nnameEingabe.getText().equals("")) nnameGueltig = true;
            if (!geburtstagEingabe.getEditor().getText().equals("")) gebGueltig = true;
            if (vnameGueltig && gebGueltig && nnameGueltig) {
                Kind kind = new Kind(nnameEingabe.getText(), vnameEingabe.getText(), 0);
                kinder.add(kind);
                kindanzeige.getChildren().add(neues);
                // Clicking a child's button removes that button from its HBox and the same `kind`
                // from `kinder`, so the list and the display stay in step.
                neues.setOnAction(a -> {
                    ((HBox) neues.getParent()).getChildren().remove(neues);
                    kinder.remove(kind);
                });

                // Resets the form so the next child can be typed in.
                vnameEingabe.setText("");
                nnameEingabe.setText("");
                geburtstagEingabe.getEditor().setText("");
            }
        });
    }

    /**
     * Builds 8 characters, each from `nextInt(65, 91)`, which yields codes 65 through 90, the
     * letters A to Z. That gives 26^8 possible passwords.
     */
    private String einmalPwGenerieren(){
        int i, pwLaenge = 8;
        String pw = "";
        Random zufall = new SecureRandom();
        for (i = 0; i < pwLaenge; i++){
            //Fügt einen zufälligen Großbuchstaben aus dem ASCII Code hinzu
            pw += (char)(zufall.nextInt(65,91));
        }
        return pw;
    }

    /**
     * Requires a non-empty name, a non-empty email and one selected account type.
     */
    private boolean eingabenGueltig(){
        return !accountname.getText().equals("") && !email.getText().equals("")  && (typEltern.isSelected() || typMitarbeiter.isSelected());
    }



    public void onSpeichern(ActionEvent actionEvent) {
        if (eingabenGueltig()){
            // Generates a fresh password on every save, so the one displayed is the one whose hash
            // gets stored.
            einmalpw.setText(einmalPwGenerieren());
            RestApiClient api = new RestApiClient();
            Gson gson = new Gson();

            //Schauen ob der Benutzer, der grade erstellt wird schon eine Id besitzt
            String[] accName = {String.format("name=%s", accountname.getText())};
            // The name is sent as the where-condition "name=<text>".
            String json = api.get("Benutzer", accName);
            // The next free id is the user id handed to the children when no account with this
            // name exists yet.
            int id = api.nextId("Benutzer");
            boolean kontoVorhanden = false;

            // The string "false" is treated as no match. Any other reply is parsed as an existing
            // account.
            if (!json.equals("false")) {
                kontoVorhanden = true;  //die Id aus dem String auslesen
                // For an existing account, its stored id replaces the `nextId` value, so the
                // children attach to that account.
                id = gson.fromJson(json, Account.class).getId();
                einmalpw.setText(""); //das Passwort des vorhandenen Kontos bleibt
            }
            //Accountobjekt anlegen
            Account neuer;
            if (typEltern.isSelected()) {
                // The stored password is the decimal `String.hashCode` of the one-time password.
                // For example, "AB" hashes to 65*31+66 = 2081, giving "2081". Results can be
                // negative.
                neuer = new ElternAccount(String.format("%d", einmalpw.getText().hashCode()),accountname.getText(), email.getText());
                for (Kind k : kinder) {
                    ((ElternAccount) neuer).getKinder().add(k);
                }
            }
            else if (typMitarbeiter.isSelected()) neuer = new MitarbeiterAccount(String.format("%d",einmalpw.getText().hashCode()),accountname.getText(), email.getText());
            else return;
            // The children were already copied into the account object, so emptying `kinder` here
            // does not affect the loop below.
            kinder.clear();
            //Accountobjekt in die Datenbank laden
            if (!kontoVorhanden) {
                // Only a new account is posted. Gson writes its private fields, `rid` among them,
                // and leaves out the transient children.
                api.post("Benutzer", gson.toJson(neuer));
            }

            //Kind noch die Id des Benutzers mitgeben
            if (neuer instanceof ElternAccount) {
                // Each child gets the user id as `bid` and is posted as its own "Kind" row, both
                // for new accounts and for existing ones.
                for (Kind k : ((ElternAccount) neuer).getKinder()) {
                    k.setBid(id);
                    api.post("Kind", gson.toJson(k));
                }
            }

            status.setText("Daten Erfolgreich gespeichert");
        }
        else status.setText("Accounterstellung Fehlgeschlagen");

        // The display and the collected children are cleared whether or not the input was valid.
        kindanzeige.getChildren().clear();
        kinder.clear();
    }

    /**
     * Starts by discarding any children collected or shown from earlier actions.
     */
    public void onLaden(ActionEvent actionEvent) {
        kindanzeige.getChildren().clear();
        kinder.clear();
        Gson gson = new Gson();
        RestApiClient api = new RestApiClient();

        //Vom Server Daten herunterladen
        String[] params = {String.format("name=%s", accountname.getText())};
        String jsonAcc = api.get("Benutzer", params);
        Account acc;

        //Welcher Typ gehört er?
        if (jsonAcc.contains("\"rid\":\"0\"")) {
            acc = gson.fromJson(jsonAcc, MitarbeiterAccount.class);
            accountTyp.selectToggle(typMitarbeiter);
        } else if (jsonAcc.contains("\"rid\":\"1\"")) {
            acc = gson.fromJson(jsonAcc, ElternAccount.class);
            accountTyp.selectToggle(typEltern);
            // The handler ignores its event, so a new `ActionEvent` is enough to build the child
            // form.
            onTypEltern(new ActionEvent());
            kindDaten.addRow(5);
            //Seine Kinder laden und anzeigen
            String jsonString = api.get("Kind", acc.getId());
            JsonElement je = JsonParser.parseString(jsonString);
            JsonArray ja = je.getAsJsonArray();
            for (JsonElement str : ja) {
                Kind kind = gson.fromJson(str, Kind.class);
                Button btn = new Button();
                btn.setText(kind.getVorname()); //anstelle des Objekts wird nur der Vorname angezeigt
                kindanzeige.getChildren().add(btn);
                // Clicking a loaded child deletes it on the server at once. Loaded children are
                // never put into `kinder`.
                btn.setOnAction(a -> {
                    api.delete("Kind", kind.getId());
                    ((HBox)btn.getParent()).getChildren().remove(btn);
                });
            }
        } else {
            status.setText("Account nicht gefunden");
            return;
        }
        // Reached only for the two recognised types, because the not-found branch returns first.
        email.setText(acc.getEmail());
    }
}
