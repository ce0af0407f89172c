/*
 * Runs the /td command that Bukkit passes to onCommand. After the base "teddy" permission check,
 * the arguments are matched against one branch per subcommand form, and each branch needs the
 * right argument count, the first word (case ignored) and that form's sub-permission. Nick, prefix
 * and suffix each have a self form that edits the sender and a form that finds an online target
 * through Bukkit.getPlayer. Both forms rewrite the target's tab-list name and display name
 * together. The first matching branch wins, and input that matches none gets the same listing that
 * help prints.
 */
package fr.valronix.teddyname;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Executor for /td; every branch reached after the "teddy" check returns true, so Bukkit's own
 * usage text never appears for those senders.
 */
public class Command implements CommandExecutor {

	/**
	 * Branches are tested top to bottom and each condition includes its own sub-permission, so a
	 * sender lacking one drops through to later branches and finally to the listing, with no
	 * message saying which permission was missing.
	 */
	@Override
	public boolean onCommand(CommandSender sender, org.bukkit.command.Command cmd, String label, String[] args) {
		// Senders without "teddy" get false, which makes Bukkit show the command's usage message.
		if(sender.hasPermission("teddy") && (args.length >= 0)) {
			// Without teddy.help, /td help matches nothing here and the final else prints the
			// identical listing, so this permission changes no visible output.
			if((args.length == 1) && (args[0].equalsIgnoreCase("help")) && (sender.hasPermission("teddy.help"))) {
				sender.sendMessage("§1-------------------------help------------------------");
				sender.sendMessage("§2/td help: §e<number of the page>");
				sender.sendMessage("§2/td nick: §e<custom nickname> or <player> <custom nickname>");
				sender.sendMessage("§2/td prefix: §e<custom prefix> or <player> <custom prefix>");
				sender.sendMessage("§2/td suffix: §e<custom suffix> or <player> <custom suffix>");
				sender.sendMessage("§1-----------------------------------------------------");
				return true;
			}
			else if((args.length == 3) && (args[0].equalsIgnoreCase("nick")) && (Bukkit.getPlayer(args[1]) != null) && (args[2] != null) && (sender.hasPermission("teddy.nick.player"))) {
				// Console is refused even when a target player is named.
				if(sender instanceof Player) {
					// Arguments split on spaces, so /td nick Big Bob lands in this form with
					// target Big; with no player Big online, the condition fails and the listing
					// is shown instead.
					Player t = Bukkit.getPlayer(args[1]);
					
					// Tab list and chat name are set to the same raw text.
					t.setPlayerListName(args[2]);
					t.setDisplayName(args[2]);
					// Only the target is told, so a sender renaming another player gets no
					// confirmation of its own.
					t.sendMessage("§2Your nickname has just been changed");
					return true;
				}
				else {
					sender.sendMessage("§2This command can not be executed by the console");
					return true;
				}
			}
			else if((args.length == 2) && (args[0].equalsIgnoreCase("nick")) && (args[1] != null) && (sender.hasPermission("teddy.nick.me"))) {
				if(sender instanceof Player) {
					Player p = (Player)sender;
					
					// Self nick replaces both names outright and drops any earlier prefix or
					// suffix: "[A]Bob" given nick Rob becomes "Rob".
					p.setPlayerListName(args[1]);
					p.setDisplayName(args[1]);
					p.sendMessage("§2Your nickname has just been changed");
					return true;
				}
				else {
					sender.sendMessage("§2This command can not be executed by the console");
					return true;
				}
			}
			else if((args.length == 2) && (args[0].equalsIgnoreCase("prefix")) && (args[1] != null) && (sender.hasPermission("teddy.prefix.me"))) {
				if(sender instanceof Player) {
					Player p = (Player)sender;
					
					// Prepends to the current names, so repeated calls stack: "[A]" then "[B]" on
					// "Bob" gives "[B][A]Bob".
					p.setPlayerListName(args[1] + p.getPlayerListName());
					p.setDisplayName(args[1] + p.getDisplayName());
					p.sendMessage("§2Your nickname has just been changed");
					return true;
				}
				else {
					sender.sendMessage("§2This command can not be executed by the console");
					return true;
				}
			}
			else if((args.length == 3) && (args[0].equalsIgnoreCase("prefix")) && (Bukkit.getPlayer(args[1]) != null) && (args[2] != null) && (sender.hasPermission("teddy.prefix.player"))) {
				if(sender instanceof Player) {
					Player t = Bukkit.getPlayer(args[1]);
					
					t.setPlayerListName(args[2] + t.getPlayerListName());
					t.setDisplayName(args[2] + t.getDisplayName());
					t.sendMessage("§2Your nickname has just been changed");
					return true;
				}
				else {
					sender.sendMessage("§2This command can not be executed by the console");
					return true;
				}
			}
			else if((args.length == 2) && (args[0].equalsIgnoreCase("suffix")) && (args[1] != null) && (sender.hasPermission("teddy.suffix.me"))) {
				if(sender instanceof Player) {
					Player p = (Player)sender;
					
					// Appends to the current names, so repeated suffixes accumulate the same way.
					p.setPlayerListName(p.getPlayerListName() + args[1]);
					p.setDisplayName(p.getDisplayName() + args[1]);
					p.sendMessage("§2Your nickname has just been changed");
					return true;
				}
				else {
					sender.sendMessage("§2This command can not be executed by the console");
					return true;
				}
			}
			else if((args.length == 3) && (args[0].equalsIgnoreCase("suffix")) && (Bukkit.getPlayer(args[1]) != null) && (args[2] != null) && (sender.hasPermission("teddy.suffix.player"))) {
				if(sender instanceof Player) {
					Player t = Bukkit.getPlayer(args[1]);
					
					// Nothing separates name and suffix, so "[A]" on "Bob" gives "Bob[A]".
					t.setPlayerListName(t.getPlayerListName() + args[2]);
					t.setDisplayName(t.getDisplayName() + args[2]);
					t.sendMessage("§2Your nickname has just been changed");
					return true;
				}
				else {
					sender.sendMessage("§2This command can not be executed by the console");
					return true;
				}
			}
			else if(args.length == 0) {
				// This listing and the final else's are identical, so an empty /td and any
				// unmatched input look the same to the sender.
				sender.sendMessage("§1-------------------------help------------------------");
				sender.sendMessage("§2/td help: §e<number of the page>");
				sender.sendMessage("§2/td nick: §e<custom nickname> or <player> <custom nickname>");
				sender.sendMessage("§2/td prefix: §e<custom prefix> or <player> <custom prefix>");
				sender.sendMessage("§2/td suffix: §e<custom suffix> or <player> <custom suffix>");
				sender.sendMessage("§1-----------------------------------------------------");
				return true;
			}
			else {
				// Reached by unknown subcommands, wrong argument counts such as a bare /td nick,
				// targets who are not online, and missing sub-permissions.
				sender.sendMessage("§1-------------------------help------------------------");
				sender.sendMessage("§2/td help: §e<number of the page>");
				sender.sendMessage("§2/td nick: §e<custom nickname> or <player> <custom nickname>");
				sender.sendMessage("§2/td prefix: §e<custom prefix> or <player> <custom prefix>");
				sender.sendMessage("§2/td suffix: §e<custom suffix> or <player> <custom suffix>");
				sender.sendMessage("§1-----------------------------------------------------");
				return true;
			}
		}
		else {
			return false;
		}
	}

}
