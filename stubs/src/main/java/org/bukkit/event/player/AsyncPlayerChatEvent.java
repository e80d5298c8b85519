package org.bukkit.event.player;

import java.util.Set;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;

/** Stand-in for the Bukkit API's chat event; the server sends String.format(format, name, message). */
public class AsyncPlayerChatEvent extends PlayerEvent implements Cancellable {

	private final String message;
	private final Set<Player> recipients;
	private String format = "<%1$s> %2$s";

	public AsyncPlayerChatEvent(Player who, String message, Set<Player> players) {
		super(who);
		this.message = message;
		recipients = players;
	}

	public String getMessage() {
		return message;
	}

	public Set<Player> getRecipients() {
		return recipients;
	}

	public String getFormat() {
		return format;
	}

	/**
	 * There is no check here, while Bukkit's setFormat throws when the format fails String.format.
	 */
	public void setFormat(String format) {
		this.format = format;
	}
}
