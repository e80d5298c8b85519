/*
 * Plugin entry point. onEnable stores the instance, registers listeners and command executors,
 * loads the message and settings files, builds the chat prefix, and then reads the saved spawn.
 * Other classes read the static fields: JoinLeaveListener uses spawn, and Message puts prefix
 * before the texts it sends.
 */
package de.pelrania.skypvp.main;

import de.pelrania.skypvp.clans.ClanChat;
import de.pelrania.skypvp.clans.ClansCMD;
import de.pelrania.skypvp.file.Messages;
import de.pelrania.skypvp.file.Settings;
import de.pelrania.skypvp.freesigns.FreeSigns;
import de.pelrania.skypvp.homes.HomesCMD;
import de.pelrania.skypvp.homes.HomesManager;
import de.pelrania.skypvp.kits.Kits;
import de.pelrania.skypvp.kits.KitsManager;
import de.pelrania.skypvp.listener.Fallschaden;
import de.pelrania.skypvp.listener.FriedeListener;
import de.pelrania.skypvp.listener.JoinLeaveListener;
import de.pelrania.skypvp.listener.NoMoveListener;
import de.pelrania.skypvp.methoden.Locations;
import de.pelrania.skypvp.msg.MsgCommand;
import de.pelrania.skypvp.playercommands.Friede;
import de.pelrania.skypvp.playercommands.InvSee;
import de.pelrania.skypvp.spawn.SpawnCommands;
import de.pelrania.skypvp.warps.WarpCommands;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	
	/**
	 * Set first in onEnable, and null before the plugin is enabled.
	 */
	public static Main instance;
	
	public static Main getInstance() {
		return instance;
	}
	
	/**
	 * Read from spawn.yml in onEnable and used as every respawn location; null while none is set.
	 */
	public static Location spawn;
	
	/**
	 * Set in register once Settings.cfg holds its defaults; "&7[SkyPvP]" becomes "§7[SkyPvP] ".
	 */
	public static String rawPrefix;
	/**
	 * Colour-coded form of rawPrefix that Message.sendMessage puts before each text it sends.
	 */
	public static String prefix;
	
	public void onEnable() {
		instance = this;
		
		register();
		
		Bukkit.getConsoleSender().sendMessage("§7The Plugin is now active");
		
		// Runs after register, and the spawn world must be loaded for its name lookup. Until
		// /setspawn has stored one, spawn stays null.
		if (Locations.contains("spawn", "spawn")) {
			spawn = Locations.getLocation("spawn", "spawn");
		}
		
	}
	
	private void register() {
		// Kit and home defaults load before any executor is created. The result of getKits is
		// discarded here.
		KitsManager.loadDefaults();
		HomesManager.loadDefaults();
		KitsManager.getKits();
		
		PluginManager pm = Bukkit.getPluginManager();
		
		pm.registerEvents(new NoMoveListener(), this);
		pm.registerEvents(new Fallschaden(), this);
		pm.registerEvents(new FreeSigns(), this);
		pm.registerEvents(new FriedeListener(), this);
		pm.registerEvents(new JoinLeaveListener(), this);
		pm.registerEvents(new InvSee(), this);
		pm.registerEvents(new ClanChat(), this);
		
		WarpCommands warps = new WarpCommands();
		// One executor instance serves all three warp commands. The same holds below for homes and
		// spawn, for /msg and /r, and for /invsee and /enderchest.
		getCommand("setwarp").setExecutor(warps);
		getCommand("warp").setExecutor(warps);
		getCommand("delwarp").setExecutor(warps);
		
		HomesCMD home = new HomesCMD();
		getCommand("sethome").setExecutor(home);
		getCommand("home").setExecutor(home);
		getCommand("delhome").setExecutor(home);
		
		// This local hides the static spawn field inside register. The field itself is only
		// assigned in onEnable.
		SpawnCommands spawn = new SpawnCommands();
		getCommand("setspawn").setExecutor(spawn);
		getCommand("spawn").setExecutor(spawn);
		
		MsgCommand msg = new MsgCommand();
		getCommand("msg").setExecutor(msg);
		getCommand("clan").setExecutor(new ClansCMD());

		
		getCommand("r").setExecutor(msg);
		
		// A second InvSee instance, separate from the one registered as a listener above, handles
		// /invsee and /enderchest.
		InvSee inv = new InvSee();
		getCommand("invsee").setExecutor(inv);
		getCommand("enderchest").setExecutor(inv);
		
		getCommand("peace").setExecutor(new Friede());
		getCommand("kits").setExecutor(new Kits());
		
		Messages.loadMessages();
		// Runs before the prefix is read from Settings.cfg below.
		Settings.loadSettings();
		rawPrefix = Settings.cfg.getString("settings.prefix") + " ";
		prefix = rawPrefix.replace("&", "§");
		
	}

}
