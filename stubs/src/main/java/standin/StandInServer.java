package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;
import org.yaml.snakeyaml.Yaml;

/**
 * Stand-in for a Minecraft server that runs Bukkit plugins: it loads the plugins of plugins/ by
 * their plugin.yml and enables them, has one world, takes one action a console line (see the
 * README), hands events to the registered listeners and does what the event leaves it to do, runs
 * scheduled tasks as ticks pass, and prints what players see.
 */
public class StandInServer implements Server, PluginManager, BukkitScheduler {

	final StandInWorld world = new StandInWorld();
	private final PrintStream out;
	private final Map<String, StandInPlayer> online = new LinkedHashMap<>();
	private final Set<String> known = new HashSet<>();
	private final Map<String, Set<String>> permissions = new HashMap<>();
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private final List<Listener> listeners = new ArrayList<>();
	private final List<Task> tasks = new ArrayList<>();
	private long tick;

	private final ConsoleCommandSender console = new ConsoleCommandSender() {

		@Override
		public void sendMessage(String message) {
			print("[console] " + message);
		}

		@Override
		public String getName() {
			return "CONSOLE";
		}

		@Override
		public boolean hasPermission(String name) {
			return true;
		}

		@Override
		public Server getServer() {
			return StandInServer.this;
		}
	};

	public StandInServer(PrintStream out) {
		this.out = out;
		Bukkit.setServer(this);
	}

	/** Started in the server folder: loads plugins/*.jar, then reads console lines until "stop". */
	public static void main(String[] args) throws Exception {
		StandInServer server = new StandInServer(new PrintStream(System.out, true, "UTF-8"));
		File[] jars = new File("plugins").listFiles((dir, name) -> name.endsWith(".jar"));
		for (File jar : jars == null ? new File[0] : jars) {
			server.load(jar.toURI().toURL());
		}
		server.print("* ready");
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
			server.console(line);
		}
	}

	/** Loads the plugin at a jar or class folder in a class loader of its own, and enables it. */
	@SuppressWarnings("unchecked")
	public void load(URL location) throws Exception {
		URLClassLoader loader = new PluginClassLoader(location, getClass().getClassLoader());
		Map<String, Object> description;
		try (InputStream in = loader.findResource("plugin.yml").openStream()) {
			description = new Yaml().load(in);
		}
		Map<String, Object> declared = (Map<String, Object>) description.get("commands");
		for (Map.Entry<String, Object> entry : declared == null ? new HashMap<String, Object>().entrySet() : declared.entrySet()) {
			PluginCommand command = new PluginCommand(entry.getKey());
			commands.put(entry.getKey().toLowerCase(), command);
			Object aliases = entry.getValue() instanceof Map ? ((Map<String, Object>) entry.getValue()).get("aliases") : null;
			for (Object alias : aliases instanceof List ? (List<Object>) aliases : aliases == null ? Arrays.asList() : Arrays.asList(aliases)) {
				commands.putIfAbsent(alias.toString().toLowerCase(), command);
			}
		}
		print("[console] Enabling " + description.get("name"));
		try {
			((JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance()).onEnable();
		} catch (Throwable t) {
			report("enabling " + description.get("name"), t instanceof InvocationTargetException ? t.getCause() : t);
		}
	}

	/** Runs one console line. */
	public void console(String line) {
		String[] words = line.trim().split(" +");
		if (words[0].isEmpty()) {
			return;
		}
		if (words[0].endsWith(":")) {
			StandInPlayer player = online(words[0].substring(0, words[0].length() - 1));
			if (player != null) {
				act(player, line.substring(line.indexOf(':') + 1).trim());
			}
			return;
		}
		switch (words[0]) {
		case "join":
			join(words[1]);
			return;
		case "op":
			permissions(words[1]).add("*");
			return;
		case "perm":
			permissions(words[1]).add(words[2]);
			return;
		case "wait":
			// Ticks pass only on wait lines here, at 20 a second, so "wait 1.5" passes 30 ticks. A
			// real server ticks by itself, but here a task runs only when some wait covers its
			// delay.
			passTicks(Math.round(20 * Double.parseDouble(words[1])));
			return;
		default:
		}
		StandInPlayer player = words.length > 1 ? online(words[1]) : null;
		if (player == null) {
			print("* unknown console line: " + line);
			return;
		}
		switch (words[0]) {
		case "quit":
			PlayerQuitEvent quit = call(new PlayerQuitEvent(player, "§e" + player.getName() + " left the game"));
			online.remove(player.getName().toLowerCase());
			broadcast(quit.getQuitMessage());
			break;
		case "move":
			Location from = player.getLocation();
			Location to = new Location(world, Double.parseDouble(words[2]), Double.parseDouble(words[3]),
					Double.parseDouble(words[4]), from.getYaw(), from.getPitch());
			if (!call(new PlayerMoveEvent(player, from, to)).isCancelled()) {
				player.location = to;
			}
			break;
		case "fall":
			print("* fall damage to " + player.getName() + cancelled(call(new EntityDamageEvent(player, DamageCause.FALL))));
			break;
		case "hit":
			StandInPlayer attacker = online(words[2]);
			if (attacker != null) {
				print("* damage to " + player.getName() + " by " + attacker.getName()
						+ cancelled(call(new EntityDamageByEntityEvent(attacker, player, DamageCause.ENTITY_ATTACK))));
			}
			break;
		case "kill":
			player.killer = words.length > 2 ? online(words[2]) : null;
			player.dead = true;
			String message = player.getName() + (player.killer == null ? " died" : " was slain by " + player.killer.getName());
			broadcast(call(new PlayerDeathEvent(player, message)).getDeathMessage());
			break;
		case "sign":
			String[] lines = Arrays.copyOf(line.trim().split(" +", 6)[5].split("\\|", -1), 4);
			for (int i = 0; i < 4; i++) {
				lines[i] = lines[i] == null ? "" : lines[i];
			}
			if (!call(new SignChangeEvent(player, lines)).isCancelled()) {
				block(words).state = new StandInWorld.StandInSign(lines);
				print("* sign at " + words[2] + " " + words[3] + " " + words[4] + ": " + String.join("|", lines));
			}
			break;
		case "rightclick":
			call(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, block(words)));
			break;
		case "invclick":
			click(player, Integer.parseInt(words[2]));
			break;
		case "inv":
			print("* " + player.getName() + "'s " + player.inventory);
			break;
		default:
			print("* unknown console line: " + line);
		}
	}

	private void act(StandInPlayer player, String text) {
		if (text.startsWith("/")) {
			String[] words = text.substring(1).split(" +");
			PluginCommand command = commands.get(words[0].toLowerCase());
			if (command == null) {
				player.sendMessage("Unknown command. Type \"/help\" for help.");
				return;
			}
			try {
				// No permission from plugin.yml is tested here, and the boolean that onCommand
				// returns is ignored. A real server checks the permission and sends the usage
				// message on false.
				command.getExecutor().onCommand(player, command, words[0], Arrays.copyOfRange(words, 1, words.length));
			} catch (Throwable t) {
				report("executing command '" + text + "'", t);
				player.sendMessage("§cAn internal error occurred while attempting to perform this command");
			}
			return;
		}
		AsyncPlayerChatEvent chat = call(new AsyncPlayerChatEvent(player, text, new LinkedHashSet<Player>(online.values())));
		if (!chat.isCancelled()) {
			String line = String.format(chat.getFormat(), player.getDisplayName(), chat.getMessage());
			for (Player recipient : chat.getRecipients()) {
				recipient.sendMessage(line);
			}
		}
	}

	private void join(String name) {
		// Played-before comes from names already joined in this run, with case ignored, while a
		// real server reads saved player data.
		StandInPlayer player = new StandInPlayer(this, name, !known.add(name.toLowerCase()));
		online.put(name.toLowerCase(), player);
		broadcast(call(new PlayerJoinEvent(player, "§e" + name + " joined the game")).getJoinMessage());
	}

	/** A click that is not cancelled moves the item of that slot into the clicker's own inventory. */
	private void click(StandInPlayer player, int slot) {
		Inventory open = player.open;
		if (call(new InventoryClickEvent(player, open)).isCancelled()) {
			print("* click cancelled");
			return;
		}
		ItemStack[] items = ((StandInInventory) open).items;
		ItemStack item = items[slot];
		// Acts like a shift-click on the opened inventory. addItem keys leftovers by argument
		// index, so get(0) is what did not fit, or null, which empties the slot. Clicks in the
		// player's own inventory move nothing.
		if (item != null && open != player.inventory) {
			items[slot] = player.inventory.addItem(item).get(0);
		}
		print("* " + player.getName() + " took " + item);
	}

	private StandInWorld.StandInBlock block(String[] words) {
		return world.getBlockAt(Integer.parseInt(words[2]), Integer.parseInt(words[3]), Integer.parseInt(words[4]));
	}

	private static String cancelled(Event event) {
		return event.isCancelled() ? " cancelled" : " not cancelled";
	}

	static String where(Location location) {
		return location.getWorld() + " " + location.getX() + " " + location.getY() + " " + location.getZ();
	}

	void print(String line) {
		out.println(line);
	}

	private void broadcast(String message) {
		if (message != null) {
			for (Player player : online.values()) {
				player.sendMessage(message);
			}
		}
	}

	private void report(String what, Throwable t) {
		print("[console] Error " + what + ": " + t + (t.getStackTrace().length > 0 ? " at " + t.getStackTrace()[0] : ""));
	}

	private StandInPlayer online(String name) {
		StandInPlayer player = online.get(name.toLowerCase());
		if (player == null) {
			print("* " + name + " is not online");
		}
		return player;
	}

	private Set<String> permissions(String name) {
		return permissions.computeIfAbsent(name.toLowerCase(), key -> new HashSet<>());
	}

	boolean hasPermission(String name, String node) {
		Set<String> nodes = permissions(name);
		return nodes.contains("*") || nodes.contains(node);
	}

	/** Hands the event to every @EventHandler method of the registered listeners that takes it. */
	<T extends Event> T call(T event) {
		// Handlers run in registration order with no priorities, and a cancelled event still
		// reaches every later handler. Only public methods are found, and their order within one
		// listener follows getMethods, which is unspecified. Bukkit sorts by EventPriority and
		// also finds non-public handlers.
		for (Listener listener : new ArrayList<>(listeners)) {
			for (Method method : listener.getClass().getMethods()) {
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1
						&& method.getParameterTypes()[0].isInstance(event)) {
					try {
						method.invoke(listener, event);
					} catch (InvocationTargetException e) {
						report("passing " + event.getClass().getSimpleName() + " to " + listener.getClass().getSimpleName(), e.getCause());
					} catch (IllegalAccessException e) {
						throw new IllegalStateException(e);
					}
				}
			}
		}
		return event;
	}

	/** Lets ticks pass, 20 a second, running each task when its delay is over. */
	public void passTicks(long ticks) {
		for (long end = tick + ticks; tick < end;) {
			tick++;
			for (Task task : new ArrayList<>(tasks)) {
				if (task.due <= tick) {
					tasks.remove(task);
					try {
						task.runnable.run();
					} catch (Throwable t) {
						report("running a task", t);
					}
				}
			}
		}
	}

	@Override
	public BukkitTask runTaskLater(Plugin plugin, Runnable runnable, long delay) {
		tasks.add(new Task(tick + Math.max(1, delay), runnable));
		// The returned task has no methods here, so a scheduled task cannot be cancelled.
		return new BukkitTask() {
		};
	}

	@Override
	public void registerEvents(Listener listener, Plugin plugin) {
		listeners.add(listener);
	}

	@Override
	public Player getPlayer(String name) {
		// Matches exact names only, with case ignored, while a real server's getPlayer also
		// accepts a prefix of an online name.
		return online.get(name.toLowerCase());
	}

	@Override
	public World getWorld(String name) {
		return world.getName().equals(name) ? world : null;
	}

	@Override
	public BukkitScheduler getScheduler() {
		return this;
	}

	@Override
	public PluginManager getPluginManager() {
		return this;
	}

	@Override
	public ConsoleCommandSender getConsoleSender() {
		return console;
	}

	@Override
	public PluginCommand getPluginCommand(String name) {
		return commands.get(name.toLowerCase());
	}

	@Override
	public Inventory createInventory(InventoryHolder owner, int size, String title) {
		// Any size is taken here, while a real server rejects a chest size that is not a multiple
		// of 9.
		return new StandInInventory(InventoryType.CHEST, size, title);
	}

	private static class Task {

		final long due;
		final Runnable runnable;

		Task(long due, Runnable runnable) {
			this.due = due;
			this.runnable = runnable;
		}
	}

	/** Finds a plugin's classes in its own jar or folder first, so each load has classes of its own. */
	private static class PluginClassLoader extends URLClassLoader {

		PluginClassLoader(URL location, ClassLoader parent) {
			super(new URL[] { location }, parent);
		}

		@Override
		protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
			synchronized (getClassLoadingLock(name)) {
				Class<?> loaded = findLoadedClass(name);
				if (loaded == null) {
					try {
						loaded = findClass(name);
					} catch (ClassNotFoundException e) {
						loaded = super.loadClass(name, resolve);
					}
				}
				return loaded;
			}
		}
	}
}
