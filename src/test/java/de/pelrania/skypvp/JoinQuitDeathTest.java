/*
 * Checks the join, quit and death texts and the respawn kit, using settings files written before a
 * restart to switch features on or off.
 */
package de.pelrania.skypvp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class JoinQuitDeathTest extends ServerHarness {

	@Test
	public void joinWelcomeAndQuitTextsAfterAFirstStart() {
		// A first join gets the welcome line ahead of the join broadcast.
		assertEquals("[Alice] §8[§cSkyPvP§8] §aWillkommen Alice\n[Alice] §aAlice ist dem Spiel beigetreten\n", run("join Alice"));
		assertTrue(run("join Bob").contains("[Alice] §aBob ist dem Spiel beigetreten"));
		assertEquals("[Alice] §cBob hat das Spiel verlassen\n", run("quit Bob"));
		// Bob's second join brings no welcome, only the broadcast to both players.
		assertEquals("[Alice] §aBob ist dem Spiel beigetreten\n[Bob] §aBob ist dem Spiel beigetreten\n", run("join Bob"));
	}

	@Test
	public void deathTextsByAPlayerAndByNoPlayer() {
		run("join Alice", "join Bob");
		// kill Alice Bob has Bob kill Alice, which gives the text naming the killer.
		assertTrue(run("kill Alice Bob").contains("[Bob] §cDer Spieler §eAlice wurde von §cBob getötet."));
		assertTrue(run("kill Bob").contains("[Alice] §cDer Spieler §eBob §cist gestorben."));
	}

	@Test
	public void eachToggleSwitchesItsTextOff() throws Exception {
		// The settings are written before start(), which restarts the plugin so it reads them.
		write("plugins/SkyPvP/settings.yml", "settings:\n  joinleavemessage: false\n  firstjoin: false\n  deathmsg: false\n");
		start();
		// With the toggles off, joins and a quit print nothing at all.
		assertEquals("", run("join Alice", "join Bob", "quit Bob"));
		assertFalse(run("kill Alice").contains("[Alice]"));
	}

	@Test
	public void respawnAtTheSpawnWithTheRespawnKit() throws Exception {
		write("plugins/SkyPvP/settings.yml", "settings:\n  respawnkit: true\n  kitonrespawn: spieler\n");
		start();
		// Alice is made op to use /setspawn, then moves away so the respawn teleport shows.
		run("join Alice", "op Alice", "move Alice 5 70 5", "Alice: /setspawn", "move Alice 40 64 40");
		assertTrue(run("kill Alice").contains("* Alice teleported to world 5.0 70.0 5.0"));
		// The respawn kit spieler was given: one sand and one gravel.
		assertEquals("* Alice's Inventory: SAND:0 x1, GRAVEL:0 x1\n", run("inv Alice"));
	}
}
