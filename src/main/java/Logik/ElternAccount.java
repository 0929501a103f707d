/*
 * Parent account type: constructing one sets `rid` to 1 through Account's constructor, and it
 * carries a list of children.
 */
package Logik;

import java.util.ArrayList;

public class ElternAccount extends Account{
    /**
     * Gson skips transient fields by default, so the account JSON never contains the children;
     * they are posted on their own.
     */
    private transient ArrayList<Kind> kinder = new ArrayList<Kind>();

    public ArrayList<Kind> getKinder() {
        return kinder;
    }

    public void setKinder(ArrayList<Kind> kinder) {
        this.kinder = kinder;
    }

    public ElternAccount(String passwort, String benutzername, String email) {
        super(passwort, benutzername, email);
    }
    public void rechnungHerunterladen(){

    }
    public void mahlzeitBestellen(){

    }
    public void rechnungAnzeigen(String zeitraum){

    }
}
