/*
 * Drives clan commands through console lines and checks the exact chat each player receives:
 * "Name: /command" runs a command as that player, "Name: text" chats, and each printed line starts
 * with its receiver in brackets. Every test starts in an emptied plugins folder, so no clan data
 * carries over.
 */
package de.pelrania.skypvp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ClansTest extends ServerHarness {

	@Test
	public void aMemberWhoLeftOrWasKickedIsClanlessAndCanJoinAnotherClan() {
		// Alice owns Foo with Bob and Dave as members; Carol stays clanless as the outsider.
		run("join Alice", "join Bob", "join Carol", "join Dave", "Alice: /clan create Foo", "Alice: /clan invite Bob",
				"Bob: /clan accept", "Alice: /clan invite Dave", "Dave: /clan accept");
		// A leading # sends to the clan chat, which Dave receives and Carol, outside the clan,
		// does not.
		String clanChat = run("Bob: #hi");
		assertTrue(clanChat.contains("[Dave] §8[§fClanchat§8] §eBob §c: §7hi"));
		assertFalse(clanChat.contains("[Carol]"));
		// Plain chat reaches everyone and carries the sender's clan name.
		assertTrue(run("Bob: hello").contains("[Carol] §8[§fFoo§8] §eBob §c: §7hello"));
		run("Bob: /clan leave");
		assertEquals("[Alice] §cDieser Spieler ist nicht online!\n", run("Alice: /clan kick Nobody"));
		assertTrue(run("Alice: /clan kick Dave").contains("[Dave] §7Du wurdest aus dem Clan §9Foo §7gekickt!"));
		// With Bob gone and Dave kicked, Bob's chat has no clan tag and Dave's #hi is ordinary
		// chat that Alice sees.
		assertTrue(run("Bob: hello", "Dave: #hi").contains("[Carol] <Bob> hello\n[Dave] <Bob> hello\n[Alice] <Dave> #hi"));
		run("Carol: /clan create Bar", "Carol: /clan invite Bob", "Bob: /clan accept", "Carol: /clan invite Dave", "Dave: /clan accept");
		// Both former members can join a new clan; info lists the online members, owner Carol
		// included.
		assertTrue(run("Alice: /clan info Bar").contains("[Alice] §8Members:\n[Alice] §e   - Carol\n[Alice] §e   - Bob\n[Alice] §e   - Dave\n"));
	}

	@Test
	public void afterADeleteTheClanIsGoneAndItsPlayersAreClanless() {
		run("join Alice", "join Bob", "join Carol", "Alice: /clan create Foo", "Alice: /clan invite Bob", "Bob: /clan accept",
				"Carol: /clan create Bar");
		assertTrue(run("Alice: /clan delete").contains("Du hast den Clan erfolgreich gelöscht!"));
		// The list shows each remaining clan with its owner; the deleted Foo is gone.
		assertEquals("[Bob] §7Dies sind alle Clans:\n[Bob] §8- §eBar (Carol) {click: /clan info Bar} {hover: §7Klicke hier für die Claninfo.}\n",
				run("Bob: /clan list"));
		assertTrue(run("Bob: /clan info Foo").contains("Dieser Clan existiert nicht!"));
		assertTrue(run("Bob: /clan leave").contains("Du hast keinen Clan."));
		assertTrue(run("Alice: hello").contains("<Alice> hello"));
		assertTrue(run("Alice: /clan create Foo").contains("Du hast einen Clan erstellt."));
	}

	@Test
	public void helpShowsElevenLines() {
		run("join Alice");
		String help = run("Alice: /clan");
		// Help is counted by splitting on newlines, so eleven parts means eleven lines.
		assertEquals(11, help.split("\n").length);
		assertTrue(help.startsWith("[Alice] §e/clan create [Name] §7Erstelle einen Clan\n"));
	}

	@Test
	public void createRefusesATakenNameAndAPlayerWhoHasAClan() {
		run("join Alice", "join Bob", "Alice: /clan create Foo");
		assertEquals("[Bob] §cDieser Name existiert schon!\n", run("Bob: /clan create Foo"));
		// A name with path characters gets the same refusal as a taken name.
		assertEquals("[Bob] §cDieser Name existiert schon!\n", run("Bob: /clan create ../Evil"));
		assertTrue(run("Alice: /clan create Bar").contains("Du hast schon einen Clan!"));
		assertTrue(run("Bob: /clan delete").contains("Du bist nicht inhaber dieses Clans"));
	}

	@Test
	public void anInviteIsDeniedOrAcceptedAndInfoShowsTheOnlineMembers() {
		run("join Alice", "join Bob", "join Carol", "Alice: /clan create Foo");
		// Carol has no clan, so her invite is refused as from a non-owner.
		assertTrue(run("Carol: /clan invite Bob").contains("Du bist nicht inhaber dieses Clans"));
		assertTrue(run("Alice: /clan invite Bob").contains("[Bob] §cAblehnen {click: /clan deny} {hover: §7Klicke hier um abzulehnen.}"));
		assertTrue(run("Bob: /clan deny").contains("Du hast die Anfrage abgelehnt!"));
		assertTrue(run("Bob: /clan accept").contains("Du hast keine Anfrage erhalten!"));
		run("Alice: /clan invite Bob");
		assertEquals("[Alice] §7Der Spieler §9Bob §7hat deine Anfrage angenommen.\n[Bob] §7Du hast den Clan §9Foo §7erfolgreich betreten.\n",
				run("Bob: /clan accept"));
		// Accepting consumes the invite, so a second accept finds none.
		assertEquals("[Bob] §7Du hast keine Anfrage erhalten!\n", run("Bob: /clan accept"));
		assertTrue(run("Alice: /clan invite Bob").contains("Der Spieler §7Bob §chat schon einen Clan!"));
		run("quit Alice");
		// With Alice offline, info still names her as owner but lists only Bob as member.
		assertEquals("[Carol] §6ClanInfo - Foo\n[Carol] \n[Carol] §8- Owner: §eAlice\n[Carol] §8Members:\n[Carol] §e   - Bob\n",
				run("Carol: /clan info Foo"));
	}

	@Test
	public void theOwnerSetsTheBaseAndMembersGoThereAfterFiveSeconds() {
		run("join Alice", "join Bob", "Alice: /clan create Foo", "Alice: /clan invite Bob", "Bob: /clan accept", "move Alice 7 80 7");
		assertTrue(run("Bob: /clan setbase").contains("Du bist nicht inhaber dieses Clans"));
		assertEquals("[Bob] §cDein Clan hat noch keine Base.\n", run("Bob: /clan home"));
		assertTrue(run("Alice: /clan setbase").contains("Du hast die Clanbase erfolgreich gesetzt."));
		assertTrue(run("Bob: /clan home").contains("Du wirst in 5 Sekunden teleportiert."));
		// The base teleport fires after five seconds: nothing at 4.9 s, then the move to Alice's
		// position 7 80 7 at 5.0 s.
		assertEquals("", run("wait 4.9"));
		assertEquals("* Bob teleported to world 7.0 80.0 7.0\n[Bob] §7Du wurdest erfolgreich teleportiert.\n", run("wait 0.1"));
	}
}
