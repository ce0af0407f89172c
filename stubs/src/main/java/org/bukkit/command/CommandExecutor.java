// Stand-in for the Bukkit API, not Bukkit: what a plug-in sets to run its command.
package org.bukkit.command;

public interface CommandExecutor {
	/** Returns false to have the sender shown the command's usage. */
	boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
