/*
 * Checks that only a player with skypvp.freesign can make a free-item sign, and that
 * right-clicking it opens 54 full stacks.
 */
package de.pelrania.skypvp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class FreeSignsTest extends ServerHarness {

	@Test
	public void aFreeSignNeedsThePermissionAndOpensFiftyFourFullStacks() {
		run("join Alice", "join Bob");
		// Without the permission the sign keeps its raw lines and a click opens nothing.
		assertEquals("* sign at 1 64 1: [free]|1||\n", run("sign Bob 1 64 1 [free]|1||"));
		assertEquals("", run("rightclick Alice 1 64 1"));
		run("perm Alice skypvp.freesign");
		assertEquals("* sign at 2 64 2: §cFreeItem|5:2|§3WOOD|\n", run("sign Alice 2 64 2 [free]|5:2||"));
		run("sign Alice 3 64 3 [free]|368||");
		String opened = run("rightclick Bob 2 64 2");
		assertTrue(opened.startsWith("* Bob opened WOOD: WOOD:2 x64, "));
		// Splitting on the stack text gives one part more than its occurrences, hence the minus
		// one.
		assertEquals(54, opened.split("WOOD:2 x64").length - 1);
		// Ender pearls stack only to 16, so their full stacks are of 16.
		assertTrue(run("rightclick Bob 3 64 3").endsWith(", ENDER_PEARL:0 x16\n"));
	}
}
