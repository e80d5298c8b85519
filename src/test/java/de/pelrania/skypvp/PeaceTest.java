/*
 * Walks a peace request through deny, accept, a repeat, and removal, and checks whether hits
 * between the two players are cancelled.
 */
package de.pelrania.skypvp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PeaceTest extends ServerHarness {

	@Test
	public void aRequestIsDeniedByClickOrAcceptedOnceAndPeaceEndsOnRemove() {
		run("join Alice", "join Bob");
		assertEquals("[Alice] §cDieser Spieler ist nicht online!\n", run("Alice: /peace Nobody"));
		// remove with an offline name is refused before any peace lookup.
		assertEquals("[Alice] §cDieser Spieler ist nicht online!\n", run("Alice: /peace remove Nobody"));
		assertEquals("[Alice] §7/peace [Spieler] //schließe Frieden mit einem Spieler\n", run("Alice: /peace"));
		// The request offers two click lines; deny runs /friede deny.
		assertTrue(run("Alice: /peace Bob").contains("[Bob] §8[§cSkyPvP§8] §7Der Spieler Alice hat dir eine Friedensanfrage gesendet\n"
				+ "[Bob] §aAnnehmen {click: /peace accept} {hover: }\n[Bob] §cAblehnen {click: /friede deny} {hover: }\n"));
		// A second request to the same player is refused.
		assertEquals("[Alice] §7Du hast diesem Spieler schon eine Fridensanfrage gesendet.\n", run("Alice: /peace Bob"));
		// Bob's own request to Alice does not count as accepting hers.
		assertTrue(run("Bob: /peace Alice").contains("[Alice] §8[§cSkyPvP§8] §7Der Spieler Bob hat dir eine Friedensanfrage gesendet\n"));
		assertEquals("[Bob] §cDu hast die Anfrage abgelehnt.\n", run("Bob: /friede deny"));
		// Denying dropped Alice's request, so there is nothing to accept.
		assertEquals("[Bob] §cDu hast keine Anfrage erhalten!\n", run("Bob: /peace accept"));
		run("Alice: /peace Bob");
		assertEquals("[Bob] §8[§cSkyPvP§8] §7Du hast die Friedensanfrage von Alice angenommen\n"
				+ "[Alice] §8[§cSkyPvP§8] §7Bob hat die Friedensanfrage angenommen.\n", run("Bob: /peace accept"));
		// Accepting consumes the request.
		assertEquals("[Bob] §cDu hast keine Anfrage erhalten!\n", run("Bob: /peace accept"));
		// A new request after peace is made is refused.
		assertTrue(run("Alice: /peace Bob", "Bob: /peace accept").contains("Du hast schon Frieden geschlossen!"));
		// At peace, Bob's hit on Alice is cancelled.
		assertEquals("* damage to Alice by Bob cancelled\n", run("hit Alice Bob"));
		assertTrue(run("Alice: /peace remove").contains("/peace remove [Player]"));
		// Removing peace prints nothing.
		assertEquals("", run("Alice: /peace remove Bob"));
		// After removal the hit goes through again.
		assertEquals("* damage to Alice by Bob not cancelled\n", run("hit Alice Bob"));
		assertEquals("[Alice] §cIhr habt kein Frieden geschlossen!\n", run("Alice: /peace remove Bob"));
	}
}
