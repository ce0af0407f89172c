// Stand-in for the Bukkit API, not Bukkit: the base of a plug-in's main class.
package org.bukkit.plugin.java;

import java.util.HashMap;
import java.util.Map;
import org.bukkit.command.Command;

public abstract class JavaPlugin {
	final Map<String, Command> commands = new HashMap<>();

	public void onEnable() {
	}

	/** The command of that name that plugin.yml declares, or null when it declares none. */
	public Command getCommand(String name) {
		return commands.get(name);
	}
}
