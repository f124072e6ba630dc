/* Stand-in for the Minecraft server (CraftBukkit 1.12): a console server that loads the plug-ins and reads one console line at a time. */
package org.bukkit.craftbukkit.v1_12_R1;

import com.palmergames.bukkit.towny.event.PlayerChangePlotEvent;
import com.palmergames.bukkit.towny.object.Town;
import com.palmergames.bukkit.towny.object.WorldCoord;

import io.puharesource.mc.titlemanager.TitleManagerPlugin;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;
import org.yaml.snakeyaml.Yaml;

public class CraftServer implements Server {
	private final File folder;
	private final PrintStream out;
	private final PluginManager pluginManager = new PluginManager();
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private final Map<String, Player> players = new LinkedHashMap<>();
	private final Map<String, Town> towns = new HashMap<>();
	private final List<Item> items = new ArrayList<>();
	private final List<BukkitRunnable> tasks = new ArrayList<>();
	private final CommandSender console = new CommandSender() {
		public String getName() {
			return "console";
		}

		public boolean hasPermission(String permission) {
			return true;
		}

		public void sendMessage(String message) {
			print("[console] " + message);
		}
	};

	public CraftServer(File folder, PrintStream out) {
		this.folder = folder;
		this.out = out;
		// Each new server replaces the static one, where Bukkit refuses to set its server twice.
		Bukkit.setServer(this);
		Logger root = Logger.getLogger("");
		for (Handler handler : root.getHandlers())
			root.removeHandler(handler);
		root.addHandler(new Handler() {
			public void publish(LogRecord record) {
				print(record.getLevel() + ": [" + record.getLoggerName() + "] " + record.getMessage());
			}

			public void flush() {
			}

			public void close() {
			}
		});
	}

	public static void main(String[] args) throws Exception {
		CraftServer server = new CraftServer(new File("."), new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
		server.start(args);
		BlockingQueue<String> lines = new LinkedBlockingQueue<>();
		Thread reader = new Thread(() -> {
			try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))) {
				for (String line = in.readLine(); line != null; line = in.readLine())
					lines.add(line);
			} catch (IOException e) {
				e.printStackTrace();
			}
			lines.add("stop");
		});
		reader.setDaemon(true);
		reader.start();
		while (true) {
			String line = lines.poll(50, TimeUnit.MILLISECONDS);
			if (line != null && line.trim().equals("stop"))
				break;
			if (line != null)
				server.line(line);
			server.tick();
		}
	}

	/** Enables the named stand-in plug-ins (Towny, TitleManager, HolographicDisplays) and the plug-in jars, in order. */
	public void start(String... args) throws Exception {
		for (String arg : args) {
			// These two names enable empty plug-ins: none of Towny's or HolographicDisplays' code
			// runs, so a plug-in can only see that they are present.
			if (arg.equals("Towny") || arg.equals("HolographicDisplays"))
				pluginManager.enablePlugin(arg, new JavaPlugin() {
				});
			else if (arg.equals("TitleManager"))
				pluginManager.enablePlugin(arg, new TitleManagerPlugin());
			else
				load(new File(arg));
		}
	}

	/**
	 * Loads a plug-in from a folder or jar by its plugin.yml and enables it at once. It ignores
	 * depend and softdepend, which Bukkit uses to order loading.
	 */
	private void load(File jar) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, getClass().getClassLoader());
		Map<?, ?> description;
		try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
			description = new Yaml().load(in);
		}
		String name = (String) description.get("name");
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getConstructor().newInstance();
		plugin.init(name, new File(folder, "plugins/" + name));
		for (Map.Entry<?, ?> entry : ((Map<?, ?>) description.get("commands")).entrySet()) {
			PluginCommand command = new PluginCommand(plugin);
			commands.put(String.valueOf(entry.getKey()), command);
			Object aliases = entry.getValue() instanceof Map ? ((Map<?, ?>) entry.getValue()).get("aliases") : null;
			if (aliases instanceof List)
				for (Object alias : (List<?>) aliases)
					commands.put(String.valueOf(alias), command);
		}
		pluginManager.enablePlugin(name, plugin);
	}

	/** Handles one console line, as the README lists them. */
	public void line(String line) {
		String[] words = line.trim().split("\\s+");
		Player player = players.get(words[0]);
		if (words[0].startsWith("/")) {
			command(console, words, 0);
		} else if (player != null && words.length > 1 && words[1].startsWith("/")) {
			command(player, words, 1);
		} else {
			try {
				world(words);
			} catch (IllegalArgumentException | IndexOutOfBoundsException | NullPointerException e) {
				print("Unknown command.");
			}
		}
	}

	private void command(CommandSender sender, String[] words, int at) {
		String label = words[at].substring(1);
		PluginCommand command = commands.get(label.toLowerCase());
		if (command == null)
			sender.sendMessage("Unknown command.");
		else if (!pluginManager.isPluginEnabled(command.getPlugin()))
			sender.sendMessage("Cannot execute command '" + label + "': the plug-in is disabled.");
		else
			command.execute(sender, label, Arrays.copyOfRange(words, at + 1, words.length));
	}

	private void world(String[] words) {
		switch (words[0]) {
		case "join":
			players.put(words[1], new Player(words[1], new World(words[2]), new HashSet<>(Arrays.asList(words).subList(3, words.length))));
			break;
		case "meta":
			players.get(words[1]).setMetadata(words[2]);
			break;
		case "claim":
			String board = String.join(" ", Arrays.asList(words).subList(5, words.length));
			Town town = towns.computeIfAbsent(words[1], name -> new Town(name, board));
			new WorldCoord(words[2], Integer.parseInt(words[3]), Integer.parseInt(words[4])).claim(town);
			break;
		case "move":
			Player player = players.get(words[1]);
			WorldCoord from = plot(player);
			player.teleport(new Location(Integer.parseInt(words[2]), 64, Integer.parseInt(words[3])));
			WorldCoord to = plot(player);
			if (!from.equals(to) && pluginManager.isPluginEnabled("Towny"))
				pluginManager.callEvent(new PlayerChangePlotEvent(player, from, to));
			break;
		case "drop":
			Player dropper = players.get(words[1]);
			Item item = new Item(new ItemStack(Material.valueOf(words[2]), Integer.parseInt(words[3])), dropper.getLocation());
			items.add(item);
			pluginManager.callEvent(new PlayerDropItemEvent(dropper, item));
			break;
		case "pickup":
			items.forEach(Item::remove);
			items.clear();
			break;
		default:
			print("Unknown command.");
		}
	}

	private static WorldCoord plot(Player player) {
		return new WorldCoord(player.getWorld().getName(), player.getLocation().getBlockX(), player.getLocation().getBlockZ());
	}

	public void schedule(BukkitRunnable task) {
		tasks.add(task);
	}

	/** One server tick (the main loop runs one every 50 ms and after each console line): runs the timer tasks that are due. */
	public void tick() {
		for (BukkitRunnable task : new ArrayList<>(tasks))
			if (!task.tick())
				tasks.remove(task);
	}

	public void print(String line) {
		out.println(line);
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	/**
	 * Matches the exact name only, unlike Bukkit, whose getPlayer also accepts a unique
	 * case-insensitive prefix.
	 */
	public Player getPlayer(String name) {
		return players.get(name);
	}

	/**
	 * Returns the live view of the players map, where CraftBukkit returns an unmodifiable one.
	 */
	public Collection<Player> getOnlinePlayers() {
		return players.values();
	}

	/**
	 * This lookup is case-sensitive, while Bukkit lowercases the name first.
	 */
	public PluginCommand getPluginCommand(String name) {
		return commands.get(name);
	}
}
