/*
 * Pairs a date string with a list of dishes that starts empty. `getGerichte` returns the live
 * list, which callers change in place.
 */
package Logik;

import java.util.ArrayList;

public class Tagesplan {
    private ArrayList<Mahlzeit> gerichte;
    private String datum;

    public Tagesplan(String datum) {
        this.datum = datum;
        this.gerichte = new ArrayList<Mahlzeit>();
    }

    public ArrayList<Mahlzeit> getGerichte() {
        return gerichte;
    }

    public String getDatum() {
        return datum;
    }
}
