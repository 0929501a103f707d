/*
 * Keeps an ingredient name given at construction.
 */
package Logik;

public class Zutat {
    private String name;

    public Zutat(String name) {
        this.name = name;
    }
}
