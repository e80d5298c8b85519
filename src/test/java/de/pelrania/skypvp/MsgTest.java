/*
 * Checks private messages and /r, which answers whoever wrote to the player last.
 */
package de.pelrania.skypvp;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MsgTest extends ServerHarness {

	@Test
	public void privateMessagesAndRepliesToTheLastWriter() {
		run("join Alice", "join Bob", "join Carol");
		// The sender sees Du -> receiver and the receiver sees sender -> Dir; the text ends with a
		// space.
		assertEquals("[Alice] §8[§cSkyPvP§8] §eDu §c-> §eBob §7hi there \n[Bob] §8[§cSkyPvP§8] §eAlice §c-> §eDir §7hi there \n",
				run("Alice: /msg Bob hi there"));
		run("Carol: /msg Bob yo");
		// Carol wrote to Bob after Alice, so Bob's /r goes to Carol.
		assertEquals("[Bob] §8[§cSkyPvP§8] §eDu §c-> §eCarol §7ok \n[Carol] §8[§cSkyPvP§8] §eBob §c-> §eDir §7ok \n", run("Bob: /r ok"));
		// Bob wrote to Carol last, so her /r goes back to Bob.
		assertEquals("[Carol] §8[§cSkyPvP§8] §eDu §c-> §eBob §7back \n[Bob] §8[§cSkyPvP§8] §eCarol §c-> §eDir §7back \n", run("Carol: /r back"));
	}

	@Test
	public void anOfflinePlayerAShortCallAndNobodyToAnswerAreTold() {
		run("join Alice");
		assertEquals("[Alice] §cDieser Spieler ist nicht online!\n", run("Alice: /msg Dave hi"));
		// With only a name, the usage is shown before any online check.
		assertEquals("[Alice] §7/msg [Spieler] [Nachricht] //Schreibe eine private Nachricht an einen Spieler.\n", run("Alice: /msg Dave"));
		assertEquals("[Alice] §8[§cSkyPvP§8] §7/r [Nachricht] //Antworte einem Spieler\n", run("Alice: /r"));
		assertEquals("[Alice] §8[§cSkyPvP§8] §cEs hat dir kein Spieler geschrieben!\n", run("Alice: /r hi"));
	}
}
