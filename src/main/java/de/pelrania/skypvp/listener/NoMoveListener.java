package de.pelrania.skypvp.listener;

import de.pelrania.skypvp.methoden.Message;

import java.util.HashSet;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

/**
 * Players waiting for a delayed teleport; the delayed tasks teleport only players still in nomove,
 * so moving to another block cancels the teleport.
 */
public class NoMoveListener implements Listener {
	
	public static HashSet<Player> nomove = new HashSet<>();
	
	public static void addinnomove(Player p) {
		if(nomove.contains(p)) {
			p.sendMessage(Message.getmsg("message.alreadyintp"));
		} else {
			nomove.add(p);
		}
	}
	
	@EventHandler
	public void onMove(PlayerMoveEvent e) {
		Player p = e.getPlayer();
		Location from = e.getFrom();
		Location to = e.getTo();
		// Turning the head or moving inside the same block keeps the teleport.
		if(nomove.contains(p) && (from.getBlockX() != to.getBlockX() || from.getBlockY() != to.getBlockY() || from.getBlockZ() != to.getBlockZ())) {
			nomove.remove(p);
		}
	}

}
