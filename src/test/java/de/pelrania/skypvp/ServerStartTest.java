/*
 * Checks what enabling the plugin sets up, the spawn teleport and respawn point, and the fall and
 * peace damage listeners.
 */
package de.pelrania.skypvp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Map;

import org.junit.Test;
import org.yaml.snakeyaml.Yaml;

public class ServerStartTest extends ServerHarness {

	@Test
	@SuppressWarnings("unchecked")
	public void enablingWritesTheDefaultFilesAndGivesEveryCommandItsExecutor() throws Exception {
		// Each default file must exist right after the first start.
		for (String name : new String[] { "kits", "homes", "messages", "settings" }) {
			assertTrue(name, new File("plugins/SkyPvP/" + name + ".yml").isFile());
		}
		assertTrue(read("plugins/SkyPvP/homes.yml").contains("groups:\n  default:\n    homes: 1"));
		// The declared commands are read from plugin.yml with SnakeYAML, and each one run by op
		// Alice must not answer Unknown command.
		Map<String, Object> description = new Yaml().load(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
		run("join Alice", "op Alice");
		for (String command : ((Map<String, Object>) description.get("commands")).keySet()) {
			assertFalse(command, run("Alice: /" + command).contains("Unknown command"));
		}
	}

	@Test
	public void aPendingTeleportIsCancelledByMovingToAnotherBlock() {
		// Alice sets the spawn where she joined, then moves to 10 64 10.
		run("join Alice", "op Alice", "Alice: /setspawn", "move Alice 10 64 10");
		assertTrue(run("Alice: /spawn").contains("Du wirst in 5 Sekunden teleportiert."));
		// A second /spawn while the first is pending is refused.
		assertTrue(run("Alice: /spawn").contains("Du wirst gerade schon teleportiert!"));
		// Moving from block x 10 to 12 cancels the teleport, so nothing prints even after six
		// seconds.
		assertEquals("", run("move Alice 12 64 10", "wait 6"));
		// 12.7 and 10.3 floor to the blocks 12 and 10 she stands in, so this move keeps the
		// teleport.
		run("Alice: /spawn", "move Alice 12.7 64 10.3");
		assertTrue(run("wait 6").contains("* Alice teleported to world 0.5 64.0 0.5"));
	}

	@Test
	public void theSpawnSetIsWhereSpawnAndRespawnLead() throws Exception {
		run("join Bob");
		assertEquals("[Bob] §8[§cSkyPvP§8] §cEs wurde noch kein Spawn gesetzt!\n", run("Bob: /spawn"));
		// With no spawn set, a death still respawns at 0.5 64 0.5.
		assertTrue(run("move Bob 5 64 5", "kill Bob").contains("* Bob teleported to world 0.5 64.0 0.5"));
		assertTrue(run("Bob: /setspawn").contains("Du hast keine Berechtigung"));
		run("join Alice", "op Alice", "move Alice 10 64 10");
		assertTrue(run("Alice: /setspawn").contains("Du hast den Spawn erfolgreich gesetzt."));
		run("move Alice 20 64 20", "Alice: /spawn");
		assertTrue(run("wait 6").contains("* Alice teleported to world 10.0 64.0 10.0\n[Alice] §8[§cSkyPvP§8] §7Du wurdest erfolgreich teleportiert."));
		// start() restarts with the files kept, so the respawn point comes back from spawn.yml.
		start();
		run("join Alice", "move Alice 20 64 20");
		assertTrue(run("kill Alice").contains("* Alice teleported to world 10.0 64.0 10.0"));
	}

	@Test
	public void fallDamageIsCancelled() {
		run("join Alice");
		assertTrue(run("fall Alice").contains("* fall damage to Alice cancelled"));
	}

	@Test
	public void damageIsStoppedBetweenPlayersAtPeaceOnly() {
		run("join Alice", "join Bob", "join Carol", "Alice: /peace Bob", "Bob: /peace accept");
		// Peace works both ways: damage is cancelled whoever hits.
		assertTrue(run("hit Bob Alice").contains("* damage to Bob by Alice cancelled"));
		assertTrue(run("hit Alice Bob").contains("* damage to Alice by Bob cancelled"));
		// Carol has made no peace, so her damage goes through.
		assertTrue(run("hit Carol Alice").contains("* damage to Carol by Alice not cancelled"));
	}
}
