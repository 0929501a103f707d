/*
 * Staff account type: constructing one sets `rid` to 0 through Account's constructor.
 */
package Logik;

import java.util.ArrayList;

public class MitarbeiterAccount  extends Account {
    public MitarbeiterAccount(String passwort, String benutzername, String email) {
        super(passwort, benutzername, email);
    }

    /**
     * Writes `geheimPw` unchanged into the other account's password field; no hashing happens
     * here.
     */
    public void passwortZuruecksetzen(Account other, String geheimPw){
        other.setPasswort(geheimPw);
    }
    public void mahlzeitBestellen(){

    }
    public void tagesplanAendern(){

    }
    /**
     * Builds a parent account from the given credentials and hands it the caller's child list
     * itself, not a copy.
     */
    public void accountErstellen(String passwort, String benutzername, String email, ArrayList<Kind> kinder){
        ElternAccount erstellterAccount = new ElternAccount(passwort, benutzername, email);
        erstellterAccount.setKinder(kinder);
        //Wert erstellterAccount muss irgendwie an Datenbank übertragen werden
    }
    public void rechnungAnzeigen(String[] feld){

    }
    public void kinderZuweisen(Kind kind){

    }
    public void zeigeBenutzer(){

    }
}
