// Stand-in for the Bukkit API, not Bukkit: the server's static face, as far as this plug-in calls it.
package org.bukkit;

import org.bukkit.entity.Player;
import org.bukkit.plugin.java.StandInServer;

public final class Bukkit {
	private static StandInServer server;

	private Bukkit() {
	}

	public static void setServer(StandInServer running) {
		server = running;
	}

	/** The online player of that name, case ignored, or null when none is online. */
	public static Player getPlayer(String name) {
		return server.getPlayer(name);
	}
}
