// Stand-in for a Bukkit server, not the server: it loads one plug-in by its plugin.yml, puts
// players online and dispatches the command lines that it reads, printing what senders are sent.
package org.bukkit.plugin.java;

import java.io.BufferedReader;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.yaml.snakeyaml.Yaml;

public class StandInServer {
	private final Map<String, Player> players = new LinkedHashMap<>();
	private final PrintStream out;
	private final CommandSender console;
	private JavaPlugin plugin;

	public StandInServer(PrintStream out) {
		this.out = out;
		console = new CommandSender() {
			@Override
			public void sendMessage(String message) {
				out.println("[console] " + message);
			}

			@Override
			public boolean hasPermission(String permission) {
				return true;
			}

			@Override
			public String getName() {
				return "console";
			}
		};
		Bukkit.setServer(this);
	}

	public Player getPlayer(String name) {
		// Only an exact name, case ignored, is found here, while Bukkit's getPlayer also matches a
		// name prefix and picks the closest online player.
		return players.get(name.toLowerCase(Locale.ROOT));
	}

	/** Puts a player online from "Name=perm,perm...". */
	public void join(String player) {
		String[] nameAndPermissions = player.split("=", 2);
		Set<String> permissions = nameAndPermissions.length > 1 ? Set.copyOf(Arrays.asList(nameAndPermissions[1].split(","))) : Set.of();
		players.put(nameAndPermissions[0].toLowerCase(Locale.ROOT), new Player(nameAndPermissions[0], permissions, out));
	}

	/** Creates the main class that plugin.yml names, gives it its commands and enables it. */
	@SuppressWarnings("unchecked")
	public void load(ClassLoader loader) throws IOException, ReflectiveOperationException {
		Map<String, Object> description;
		try(InputStream in = loader.getResourceAsStream("plugin.yml")) {
			description = new Yaml().load(in);
		}
		plugin = (JavaPlugin)loader.loadClass((String)description.get("main")).getDeclaredConstructor().newInstance();
		Map<String, Map<String, Object>> commands = (Map<String, Map<String, Object>>)description.getOrDefault("commands", Map.of());
		commands.forEach((name, command) -> plugin.commands.put(name, new Command(String.valueOf(command.get("usage")))));
		plugin.onEnable();
	}

	/** Runs each line, "<sender> <command> [args...]" or "list", until the input ends. */
	public void run(BufferedReader in) throws IOException {
		for(String line; (line = in.readLine()) != null;) {
			String[] words = line.trim().split("\\s+");
			if(words[0].isEmpty()) {
				continue;
			}
			if(words[0].equals("list")) {
				players.values().forEach(p -> out.println(p.getName() + ": display \"" + p.getDisplayName() + "\", list \"" + p.getPlayerListName() + "\""));
				continue;
			}
			CommandSender sender = words[0].equalsIgnoreCase("console") ? console : getPlayer(words[0]);
			if(sender == null) {
				out.println(words[0] + " is not online");
				continue;
			}
			Command command = words.length > 1 ? plugin.getCommand(words[1].toLowerCase(Locale.ROOT)) : null;
			if(command == null) {
				sender.sendMessage("Unknown command");
				continue;
			}
			command.execute(sender, words[1], Arrays.copyOfRange(words, 2, words.length));
		}
	}

	/** java -jar bukkit-standin.jar plugin.jar [Name=perm,perm...]... ; commands are read from standard input. */
	public static void main(String[] args) throws IOException, ReflectiveOperationException {
		StandInServer server = new StandInServer(new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8));
		Arrays.stream(args, 1, args.length).forEach(server::join);
		server.load(new URLClassLoader(new URL[] {Path.of(args[0]).toUri().toURL()}, StandInServer.class.getClassLoader()));
		server.run(new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8)));
	}
}
