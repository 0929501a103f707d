/*
 * Checks RestApiClient's condition lookups, its id prediction and its dish lookup by day against
 * the server that StubTest starts.
 */
package de.peltafen.vpr_app;

import java.time.LocalDate;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class RestApiClientTest extends StubTest {

    @Test
    void getMitBedingungenGibtDieZeileOderFalse() {
        api.post("Benutzer", "{\"name\":\"Frau Müller & Co\",\"email\":\"m@x.de\",\"rid\":1}");
        // The & and the ü in the value must survive encoding for the row to match.
        assertEquals("m@x.de", benutzer("name=Frau Müller & Co", "rid=1").get("email").getAsString());
        // Every condition must hold, so a wrong rid alone gives false.
        assertEquals("false", api.get("Benutzer", new String[]{"name=Frau Müller & Co", "rid=0"}));
        assertEquals("false", api.get("Benutzer", new String[]{"name=niemand"}));
    }

    @Test
    void nextIdIstDieIdDesFolgendenPost() {
        int id = api.nextId("Benutzer");
        // An id of 0 lets the server assign the number that nextId predicted.
        api.post("Benutzer", "{\"id\":0,\"name\":\"neu\"}");
        assertEquals(id, benutzer("name=neu").get("id").getAsInt());
        assertEquals(id + 1, api.nextId("Benutzer"));
    }

    @Test
    void getGerichtIdOnTagFindetGerichtMitLeerzeichen() {
        LocalDate heute = LocalDate.now();
        gerichtAm("Suppe", heute);
        int gesucht = gerichtAm("Nudeln mit Soße", heute);
        gerichtAm("Nudeln mit Soße", heute.plusDays(1));
        // Only today's entry counts, not the same dish entered on the next day.
        assertEquals(gesucht, api.getGerichtIdOnTag("Nudeln_mit_Soße", heute.toString()));
    }
}
