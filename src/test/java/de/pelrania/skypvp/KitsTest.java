/*
 * Checks kit permissions, the kit list with its item hovers, the cooldown after use, and how kit
 * items stack in the inventory.
 */
package de.pelrania.skypvp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class KitsTest extends ServerHarness {

	@Test
	public void aKitNeedsItsPermissionGivesItsItemsAndStartsItsCooldown() {
		run("join Alice", "op Alice", "join Bob");
		// Bob, without op or kits.spieler, is refused.
		assertEquals("[Bob] §cDu hast keine Berechtigung um diesen Command auszuführen!\n", run("Bob: /kits spieler"));
		assertEquals("[Alice] §7Dies sind alle Kits:\n"
				+ "[Alice] §8- §espieler {click: /kits spieler} {hover: §9Wähle dieses Kit aus.\n[SAND, GRAVEL]}\n"
				+ "[Alice] §8- §evip {click: /kits vip} {hover: §9Wähle dieses Kit aus.\n[DISPENSER, STATIONARY_LAVA, SAND]}\n", run("Alice: /kits"));
		assertEquals("[Alice] §8[§cSkyPvP§8] §7Du hast die Items erhalten.\n", run("Alice: /kits spieler"));
		// two minutes, or one where a minute has just begun
		assertTrue(run("Alice: /kits spieler").matches("\\[Alice\\] §cDu musst noch §9[12] §cMinuten warten!\n"));
		// A kit in cooldown is listed red with an empty click action and the wait in its hover.
		assertTrue(run("Alice: /kits").contains("[Alice] §8- §cspieler {click: } {hover: §cDu musst noch §9"));
		run("Alice: /kits vip", "Alice: /kits vip");
		// Sand fills the stack from the spieler kit up to 64 before new slots are used, so SAND
		// appears both first and last.
		assertEquals("* Alice's Inventory: SAND:0 x64, GRAVEL:0 x1, DISPENSER:0 x4, STATIONARY_LAVA:0 x6, SAND:0 x64, SAND:0 x1\n",
				run("inv Alice"));
		assertEquals("[Alice] §cDieses Kit existiert nicht!\n", run("Alice: /kits gold"));
	}
}
