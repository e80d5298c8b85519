package de.pelrania.skypvp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ClansTest extends ServerHarness {

	@Test
	public void aMemberWhoLeftOrWasKickedIsClanlessAndCanJoinAnotherClan() {
		run("join Alice", "join Bob", "join Carol", "join Dave", "Alice: /clan create Foo", "Alice: /clan invite Bob",
				"Bob: /clan accept", "Alice: /clan invite Dave", "Dave: /clan accept");
		String clanChat = run("Bob: #hi");
		assertTrue(clanChat.contains("[Dave] §8[§fClanchat§8] §eBob §c: §7hi"));
		assertFalse(clanChat.contains("[Carol]"));
		assertTrue(run("Bob: hello").contains("[Carol] §8[§fFoo§8] §eBob §c: §7hello"));
		run("Bob: /clan leave");
		assertTrue(run("Alice: /clan kick Dave").contains("[Dave] §7Du wurdest aus dem Clan §9Foo §7gekickt!"));
		assertTrue(run("Bob: hello", "Dave: #hi").contains("[Carol] <Bob> hello\n[Dave] <Bob> hello\n[Alice] <Dave> #hi"));
		run("Carol: /clan create Bar", "Carol: /clan invite Bob", "Bob: /clan accept", "Carol: /clan invite Dave", "Dave: /clan accept");
		assertTrue(run("Alice: /clan info Bar").contains("[Alice] §8Members:\n[Alice] §e   - Carol\n[Alice] §e   - Bob\n[Alice] §e   - Dave\n"));
	}

	@Test
	public void afterADeleteTheClanIsGoneAndItsPlayersAreClanless() {
		run("join Alice", "join Bob", "join Carol", "Alice: /clan create Foo", "Alice: /clan invite Bob", "Bob: /clan accept",
				"Carol: /clan create Bar");
		assertTrue(run("Alice: /clan delete").contains("Du hast den Clan erfolgreich gelöscht!"));
		assertEquals("[Bob] §7Dies sind alle Clans:\n[Bob] §8- §eBar (Carol) {click: /clan info Bar} {hover: §7Klicke hier für die Claninfo.}\n",
				run("Bob: /clan list"));
		assertTrue(run("Bob: /clan info Foo").contains("Dieser Clan existiert nicht!"));
		assertTrue(run("Bob: /clan leave").contains("Du hast keinen Clan."));
		assertTrue(run("Alice: hello").contains("<Alice> hello"));
		assertTrue(run("Alice: /clan create Foo").contains("Du hast einen Clan erstellt."));
	}
}
