/*
 * Checks that warps are listed by permission, used by their listed lowercase name, and deleted by
 * the name as typed.
 */
package de.pelrania.skypvp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class WarpsTest extends ServerHarness {

	@Test
	public void warpsAreListedByPermissionUsedByTheListedNameAndDeletedByTheTypedName() throws Exception {
		// VIP is set with the permission skypvp.vip at 3 70 3.
		run("join Alice", "op Alice", "join Bob", "Alice: /setwarp Arena", "move Alice 3 70 3", "Alice: /setwarp VIP skypvp.vip");
		// Names match without regard to case, so arena clashes with Arena.
		assertTrue(run("Alice: /setwarp arena").contains("Dieser Warp existiert schon!"));
		String arena = "§8- §earena {click: /warp arena} {hover: §7Teleportiere dich}\n";
		assertEquals("[Alice] §7Diese Warps stehen dir zur verfügung:\n[Alice] " + arena
				+ "[Alice] §8- §evip {click: /warp vip} {hover: §7Teleportiere dich}\n", run("Alice: /warp"));
		// Bob, lacking skypvp.vip, sees only arena.
		assertEquals("[Bob] §7Diese Warps stehen dir zur verfügung:\n[Bob] " + arena, run("Bob: /warp"));
		// Without the permission /warp vip neither teleports nor prints.
		assertEquals("", run("Bob: /warp vip", "wait 6"));
		run("perm Bob skypvp.vip", "Bob: /warp vip");
		// A second /warp vip while one is pending prints nothing.
		assertEquals("", run("Bob: /warp vip"));
		// Five seconds after the first call Bob reaches 3 70 3.
		assertEquals("* Bob teleported to world 3.0 70.0 3.0\n", run("wait 5"));
		assertEquals("[Bob] §cDieses Warp existiert nicht!\n", run("Bob: /warp nowhere"));
		assertEquals("[Alice] §7Du hast das Warp erfolgreich gelöscht.\n", run("Alice: /delwarp Arena"));
		assertEquals("[Alice] §7Du hast das Warp erfolgreich gelöscht.\n", run("Alice: /delwarp VIP"));
		assertEquals("[Alice] §cEs existieren keine Warps!\n", run("Alice: /warp"));
		run("Alice: /setwarp Old");
		write("plugins/SkyPvP/warpnames.yml", "Old: ''\n");
		// After warpnames.yml is rewritten under the running plugin, /warp old neither teleports
		// nor prints.
		assertEquals("", run("Bob: /warp old", "wait 6"));
	}
}
