/*
 * Holds a child's first and last name and the bid that links it to a parent account; only the id
 * and the first name can be read back.
 */
package Logik;

public class Kind {
    private int id, bid;
    private String nachname, vorname;

    public Kind(String nachname, String vorname, int bid) {
        this.nachname = nachname;
        this.vorname = vorname;
        this.bid = bid;
    }

    public int getId() {
        return id;
    }

    public void setBid(int bid) {
        this.bid = bid;
    }

    public String getVorname() {
        return vorname;
    }
}
