package standin;

import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.entity.Player;

/** Stand-in for the server's online player: what it receives and what happens to it is printed. */
class StandInPlayer implements Player {

	private final StandInServer server;
	private final String name;
	private final boolean playedBefore;
	final StandInInventory.OfPlayer inventory = new StandInInventory.OfPlayer();
	private final StandInInventory enderChest = new StandInInventory(InventoryType.ENDER_CHEST, 27, "Ender Chest");
	Location location;
	Inventory open;
	Player killer;
	boolean dead;

	StandInPlayer(StandInServer server, String name, boolean playedBefore) {
		this.server = server;
		this.name = name;
		this.playedBefore = playedBefore;
		location = server.world.getSpawnLocation();
		open = inventory;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public String getDisplayName() {
		return name;
	}

	@Override
	public boolean hasPlayedBefore() {
		return playedBefore;
	}

	@Override
	public Player getKiller() {
		return killer;
	}

	@Override
	public PlayerInventory getInventory() {
		return inventory;
	}

	@Override
	public Inventory getEnderChest() {
		return enderChest;
	}

	@Override
	public InventoryView openInventory(Inventory inventory) {
		open = inventory;
		server.print("* " + name + " opened " + inventory);
		// Returns null and fires no InventoryOpenEvent here, while a real server returns the
		// opened view.
		return null;
	}

	@Override
	public Location getLocation() {
		return location;
	}

	@Override
	public boolean teleport(Location to) {
		location = to;
		server.print("* " + name + " teleported to " + StandInServer.where(to));
		// Always succeeds here, with no PlayerTeleportEvent such as a real server fires.
		return true;
	}

	@Override
	public Server getServer() {
		return server;
	}

	@Override
	public void sendMessage(String message) {
		server.print("[" + name + "] " + message);
	}

	@Override
	public boolean hasPermission(String node) {
		// Only the console's op and perm lines count here, with "*" granting all, while a real
		// server also applies each permission's declared default.
		return server.hasPermission(name, node);
	}

	@Override
	public Player.Spigot spigot() {
		return new Player.Spigot() {

			@Override
			public void sendMessage(BaseComponent component) {
				String click = component.getClickEvent() == null ? "" : " {click: " + component.getClickEvent().getValue() + "}";
				String hover = component.getHoverEvent() == null ? ""
						: " {hover: " + BaseComponent.toPlainText(component.getHoverEvent().getValue()) + "}";
				StandInPlayer.this.sendMessage(component.toPlainText() + click + hover);
			}

			@Override
			public void respawn() {
				if (dead) {
					dead = false;
					killer = null;
					teleport(server.call(new PlayerRespawnEvent(StandInPlayer.this, server.world.getSpawnLocation())).getRespawnLocation());
				}
			}
		};
	}
}
