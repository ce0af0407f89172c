/*
 * Bukkit plugin entry point that binds the td command to a Command executor when enabled.
 */
package fr.valronix.teddyname;

import org.bukkit.plugin.java.JavaPlugin;

public class main extends JavaPlugin {
	@Override
	public void onEnable() {
		// The td command must be declared in plugin.yml, otherwise getCommand returns null.
		getCommand("td").setExecutor(new Command());
	}
}
