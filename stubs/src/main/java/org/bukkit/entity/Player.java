// Stand-in for the Bukkit API, not Bukkit: an online player, whose messages are printed.
package org.bukkit.entity;

import java.io.PrintStream;
import java.util.Set;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender {
	private final String name;
	private final Set<String> permissions;
	private final PrintStream out;
	private String displayName;
	private String playerListName;

	public Player(String name, Set<String> permissions, PrintStream out) {
		this.name = name;
		this.permissions = permissions;
		this.out = out;
		displayName = name;
		playerListName = name;
	}

	@Override
	public void sendMessage(String message) {
		out.println("[" + name + "] " + message);
	}

	@Override
	public boolean hasPermission(String permission) {
		// Only permission names in the set count here, while Bukkit also applies a permission's
		// default, such as granting it to operators.
		return permissions.contains(permission);
	}

	@Override
	public String getName() {
		return name;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public String getPlayerListName() {
		return playerListName;
	}

	public void setPlayerListName(String playerListName) {
		this.playerListName = playerListName;
	}
}
