/*
 * Writes a PermissionsEx file and a homes limit file, restarts, and checks that each player's
 * number of homes is capped by their group's limit.
 */
package de.pelrania.skypvp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class HomesTest extends ServerHarness {

	@Test
	public void setListGoToAndDeleteHomesWithinTheLimitOfTheGroup() throws Exception {
		// Alice falls into the default group spieler, Bob into vip.
		write("plugins/PermissionsEx/permissions.yml", "groups:\n  spieler:\n    default: true\n  vip: {}\nusers:\n  Bob:\n    group: [vip]\n");
		write("plugins/SkyPvP/homes.yml", "groups:\n  vip:\n    homes: 2\n");
		start();
		// Only vip was given a limit; on start the plugin added spieler with one home.
		assertTrue(read("plugins/SkyPvP/homes.yml").contains("spieler:\n    homes: 1"));
		run("join Alice", "join Bob", "Alice: /sethome haus", "Bob: /sethome haus", "move Bob 5 64 5");
		// Alice already has one home, her limit.
		assertTrue(run("Alice: /sethome zwei").contains("Du hast schon zu viele Homes gesetzt."));
		assertTrue(run("Bob: /sethome haus").contains("Dieses Home existiert schon!"));
		assertTrue(run("Bob: /sethome zwei").contains("Du hast dein Zuhause erfolgreich gesetzt."));
		// Bob's vip limit is two, so a third name is refused.
		assertTrue(run("Bob: /sethome drei").contains("Du hast schon zu viele Homes gesetzt."));
		assertEquals("[Bob] §8[§cSkyPvP§8] §7Dies sind deine Homes:\n"
				+ "[Bob] §8- §ehaus {click: /home haus} {hover: §9Klicke hier um zum Home zu gelangen.}\n"
				+ "[Bob] §8- §ezwei {click: /home zwei} {hover: §9Klicke hier um zum Home zu gelangen.}\n", run("Bob: /home"));
		// Bob moves away first so the teleport back to where zwei was set, 5 64 5, shows after
		// five seconds.
		run("move Bob 20 64 20", "Bob: /home zwei");
		assertEquals("", run("wait 4.9"));
		assertEquals("* Bob teleported to world 5.0 64.0 5.0\n", run("wait 0.1"));
		assertTrue(run("Bob: /home drei").contains("Dieses Home existiert nicht!"));
		assertTrue(run("Bob: /delhome haus").contains("Home wurde entfehrnt."));
		assertTrue(run("Bob: /delhome haus").contains("Dieses Home existiert nicht!"));
		// Deleting haus freed a slot, so a new home fits within the limit again.
		assertTrue(run("Bob: /sethome drei").contains("Du hast dein Zuhause erfolgreich gesetzt."));
	}
}
