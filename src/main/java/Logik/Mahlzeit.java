/*
 * Dish with name, price, description and a list of ingredients that starts empty. The constructor
 * without an id leaves `id` at 0 until `setId` is called. `getZutaten` returns the live list, so
 * callers add and remove ingredients in place.
 */
package Logik;

import java.util.ArrayList;

public class Mahlzeit {
    private int id;
    private String name, beschreibung;
    private float preis;
    private ArrayList<Zutat> zutaten;

    public Mahlzeit(String name, float preis, String beschreibung) {
        this.name = name;
        this.preis = preis;
        this.beschreibung = beschreibung;
        this.zutaten = new ArrayList<>();
    }

    public Mahlzeit(int id, String name, float preis, String beschreibung) {
        this.id = id;
        this.name = name;
        this.preis = preis;
        this.beschreibung = beschreibung;
        this.zutaten = new ArrayList<Zutat>();
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }


    public float getPreis() {
        return preis;
    }

    public ArrayList<Zutat> getZutaten() {
        return zutaten;
    }

    public String getBeschreibung() {
        return beschreibung;
    }

    @Override
    public String toString() {
        // `%g` uses six significant digits by default, so a price of 4.5f prints as "4.50000".
        // Very large or very small prices switch to scientific notation.
        return String.format("Name: %s, Preis: %g, Beschreibung: %s", name, preis, beschreibung);
    }
}
