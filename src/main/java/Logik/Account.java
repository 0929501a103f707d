/*
 * Holds an account's password, name, email, id and a role number `rid`. Both constructors derive
 * `rid` from the runtime subclass. `rid` has no getter, so it only leaves the object when a
 * serializer reads the private field, as Gson does when the account is posted.
 */
package Logik;

//muss noch ergänzt werden
public class Account {
    private String passwort, name, email;
    private int rid, id;

    public String getPasswort() {
        return passwort;
    }

    public void setPasswort(String passwort) {
        this.passwort = passwort;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getBenutzername() {
        return name;
    }

    public void setBenutzername(String benutzername) {
        this.name = benutzername;
    }

    public Account(String passwort, String name, String email) {
        this.passwort = passwort;
        this.name = name;
        this.email = email;

        // `instanceof` sees the runtime class even while a subclass constructor is still calling
        // super, so a MitarbeiterAccount gets 0 and an ElternAccount gets 1. A plain Account also
        // keeps the default 0.
        if (this instanceof MitarbeiterAccount) this.rid = 0;
        else if (this instanceof ElternAccount) this.rid = 1;
    }

    public Account(int id, String passwort, String name, String email) {
        this.id = id;
        this.passwort = passwort;
        this.name = name;
        this.email = email;

        if (this instanceof MitarbeiterAccount) this.rid = 0;
        else if (this instanceof ElternAccount) this.rid = 1;
    }
}
