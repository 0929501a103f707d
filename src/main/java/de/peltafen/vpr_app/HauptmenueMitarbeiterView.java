/*
 * Builds the employee main menu, a five-column week overview, and routes the menu buttons to other
 * screens. On load, each column starts at today's date and moves forward one day. Each column
 * shows its ISO date in row 0, and below it the name of every dish the REST client returns for
 * that day. The button handlers pass logout and scene changes to VerwaltungApplication.
 */
package de.peltafen.vpr_app;

import Logik.Tagesplan;

import LannoVo.RestApiClient;

import java.time.LocalDate;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.Label;
import javafx.scene.layout.GridPane;
import javafx.scene.text.TextAlignment;

public class HauptmenueMitarbeiterView {

    @FXML
    private GridPane wochenplan;

    private String date;
    private String day;
    private String month;
    private String year;


    public void initialize (){
        wochenuebersichtFuellen();
    }
    public void wochenuebersichtFuellen(){
        date = LocalDate.now().toString();
        Tagesplan t = new RestApiClient().getGerichteOnTag(date);

        for(int i =0;i<5;i++){
            Label tag = new Label();
            // Column i is the day and row 0 holds the date label, so dish rows start at j+1.
            this.wochenplan.add(tag,i,0);
            tag.setText(date);
            for(int j=0;j<t.getGerichte().size();j++){
                Label name = new Label();
                name.setWrapText(true);
                this.wochenplan.add(name,i,j+1);
                name.setText(t.getGerichte().get(j).getName());
                name.setPrefHeight(75);
                name.setTextAlignment(TextAlignment.CENTER);

            }
            // The date string is turned back into a LocalDate and moved forward one day. The plan
            // for that day is then fetched before the next column is built.
            LocalDate datum = LocalDate.parse(date);
            datum = datum.plusDays(1);
            date = datum.toString();
            t = new RestApiClient().getGerichteOnTag(date);
        }
    }

    public void onAbmelden(ActionEvent actionEvent) {
        VerwaltungApplication.abmelden();
    }

    public void onAccountAnlegenClick(ActionEvent actionEvent) {
        VerwaltungApplication.sceneWechseln("accounterstellung_mitarbeiter.fxml");
    }
    public void onSpeiseplanClick(ActionEvent actionEvent) {
        VerwaltungApplication.sceneWechseln("essensverwaltung_mitarbeiter-view.fxml");
    }
    public void onBestellungenAnzeigen(ActionEvent actionEvent) {
        VerwaltungApplication.sceneWechseln("bestelluebersicht_mitarbeiter-view.fxml");

    }
}
