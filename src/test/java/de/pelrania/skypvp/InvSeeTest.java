/*
 * Checks that /invsee and /enderchest open another player's inventory, and that opening and
 * clicking inside need separate permissions.
 */
package de.pelrania.skypvp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class InvSeeTest extends ServerHarness {

	@Test
	public void invseeOpensTheLiveInventoryAndClicksInItNeedTheOtherPermission() {
		// Bob takes the spieler kit so his inventory holds one sand and one gravel.
		run("join Alice", "join Bob", "perm Bob kits.spieler", "Bob: /kits spieler");
		assertTrue(run("Alice: /invsee Bob").contains("Du hast keine Berechtigung"));
		run("perm Alice skypvp.invsee");
		assertEquals("* Alice opened Inventory: SAND:0 x1, GRAVEL:0 x1\n", run("Alice: /invsee Bob"));
		// skypvp.invsee alone lets Alice look but cancels her clicks.
		assertEquals("* click cancelled\n", run("invclick Alice 0"));
		run("perm Alice skypvp.invsee.other");
		assertEquals("* Alice took SAND:0 x1\n", run("invclick Alice 0"));
		// Taking the sand emptied Bob's own slot, so the view is his live inventory, not a copy.
		assertEquals("* Bob's Inventory: GRAVEL:0 x1\n", run("inv Bob"));
		assertEquals("[Alice] §cDieser Spieler ist nicht online!\n", run("Alice: /invsee Dave"));
	}

	@Test
	public void enderchestOpensTheOwnOrAnothersChestByPermission() {
		run("join Alice", "join Bob", "perm Alice skypvp.enderchest");
		assertTrue(run("Alice: /enderchest").contains("Du hast keine Berechtigung"));
		// skypvp.enderchest alone opens neither her own chest nor another's.
		assertTrue(run("Alice: /enderchest Bob").contains("Du hast keine Berechtigung"));
		run("perm Alice skypvp.enderchest.other");
		// With only the .other permission, /enderchest without a name shows the usage line.
		assertTrue(run("Alice: /enderchest").contains("/enderchest [Spieler]"));
		assertEquals("* Alice opened Ender Chest: \n", run("Alice: /enderchest Bob"));
		assertEquals("* click cancelled\n", run("invclick Alice 0"));
		run("perm Alice skypvp.enderchest.own");
		run("Alice: /enderchest");
		// The clicked slot of the empty chest holds no item, printed as null.
		assertEquals("* Alice took null\n", run("invclick Alice 0"));
	}
}
