/*
 * Handles the "td" command by matching its arguments against a help listing, a permission listing,
 * and nick, prefix and suffix actions that rewrite a player's display name and player-list name.
 * Each action works either on the sender or on a named online player, and is chosen by the first
 * argument, an exact argument count and its own permission node. Input that reaches no branch
 * falls through to a help listing. False is returned only when the sender lacks the base "teddy"
 * permission.
 */
package fr.valronix.teddyname;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Command implements CommandExecutor{

	@Override
	public boolean onCommand(CommandSender sender, org.bukkit.command.Command cmd, String label, String[] args) {
		// Senders without "teddy" skip every branch and get false, which Bukkit answers with the
		// command's usage message.
		if(sender.hasPermission("teddy")&&args.length>=0){
			// One-argument "help" without "teddy.help" does not stop here and ends at the fallback
			// listing at the bottom.
			if((args.length==1&&args[0].equalsIgnoreCase("help"))&&sender.hasPermission("teddy.help")){
				sender.sendMessage("§1-------------------------help------------------------");
				sender.sendMessage("§2/td help: ");
				sender.sendMessage("§2/td nick: §e<custom nickname> or <player> <custom nickname>");
				sender.sendMessage("§2/td prefix: §e<custom prefix> or <player> <custom prefix>");
				sender.sendMessage("§2/td suffix: §e<custom suffix> or <player> <custom suffix>");
				sender.sendMessage("§2/td perm: §e");
				sender.sendMessage("§1-----------------------------------------------------");
				return true;
			}
			if((args.length==1&&args[0].equalsIgnoreCase("perm"))&&sender.hasPermission("teddy.perm")){
				sender.sendMessage("§1-------------------------perm------------------------");
				sender.sendMessage("§2teddy.help:§e"+"/td help");
				sender.sendMessage("§2teddy.nick.me:§e"+"/td nick <custom nickname>");
				sender.sendMessage("§2teddy.nick.player:§e"+"/td nick <player> <custom nickname>");
				sender.sendMessage("§2teddy.prefix.me:§e"+"/td prefix <custom prefix>");
				sender.sendMessage("§2teddy.prefix.player:§e"+"/td prefix <player> <custom prefix>");
				sender.sendMessage("§2teddy.suffix.me:§e"+"<custom suffix>");
				sender.sendMessage("§2teddy.suffix.player:§e"+"<player> <custom suffix>");
				sender.sendMessage("§2teddy.perm:§e"+"/td perm");
				sender.sendMessage("§1-----------------------------------------------------");
				return true;
			}
			//nick
			if(args.length==3&&args[0].equalsIgnoreCase("nick")&&Bukkit.getPlayer(args[1])!=null&&args[2]!=null&&sender.hasPermission("teddy.nick.player")){
				// Console senders are refused even though the target here is another player.
				if(sender instanceof Player){
					Player t = Bukkit.getPlayer(args[1]);
					t.setPlayerListName(args[2]);
					t.setDisplayName(args[2]);
					t.sendMessage("§2Your nickname has just been changed by "+sender.getName());
					return true;
				}else{
					sender.sendMessage("§2This command can not be executed by the console");
					return true;
				}
			}else if(args.length==2&&args[0].equalsIgnoreCase("nick")&&args[1]!=null&&sender.hasPermission("teddy.nick.me")){
				if(sender instanceof Player){
					Player p =(Player)sender;
					p.setPlayerListName(args[1]);
					p.setDisplayName(args[1]);
					p.sendMessage("§2Your nickname has just been changed");
					return true;
				}else{
					sender.sendMessage("§2This command can not be executed by the console");
					return true;
				}
			}
			//prefix
			if(args.length==2&&args[0].equalsIgnoreCase("prefix")&&args[1]!=null&&sender.hasPermission("teddy.prefix.me")){
				if(sender instanceof Player){
					Player p =(Player)sender;
					p.setPlayerListName(args[1]+" "+p.getPlayerListName());
					p.setDisplayName(args[1]+" "+p.getDisplayName());
					p.sendMessage("§2Your nickname has just been changed");
					return true;
				}else{
					sender.sendMessage("§2This command can not be executed by the console");
					return true;
				}
			}else if(args.length==3&&args[0].equalsIgnoreCase("prefix")&&Bukkit.getPlayer(args[1])!=null&&args[2]!=null&&sender.hasPermission("teddy.prefix.player")){
				if(sender instanceof Player){
					Player t = Bukkit.getPlayer(args[1]);
					t.setPlayerListName(args[2]+" "+t.getPlayerListName());
					t.setDisplayName(args[2]+" "+t.getDisplayName());
					t.sendMessage("§2Your nickname has just been changed by "+sender.getName());
					return true;
				}else{
					sender.sendMessage("§2This command can not be executed by the console");
					return true;
				}
			}
			//suffix
			if(args.length==2&&args[0].equalsIgnoreCase("suffix")&&args[1]!=null&&sender.hasPermission("teddy.suffix.me")){
				if(sender instanceof Player){
					Player p =(Player)sender;
					p.setPlayerListName(p.getPlayerListName()+" "+args[1]);
					p.setDisplayName(p.getDisplayName()+" "+args[1]);
					p.sendMessage("§2Your nickname has just been changed");
					return true;
				}else{
					sender.sendMessage("§2This command can not be executed by the console");
					return true;
				}
			}else if(args.length==3&&args[0].equalsIgnoreCase("suffix")&&Bukkit.getPlayer(args[1])!=null&&args[2]!=null&&sender.hasPermission("teddy.suffix.player")){
				if(sender instanceof Player){
					Player t = Bukkit.getPlayer(args[1]);
					t.setPlayerListName(t.getPlayerListName()+" "+args[2]);
					t.setDisplayName(t.getDisplayName()+" "+args[2]);
					t.sendMessage("§2Your nickname has just been changed by "+sender.getName());
					return true;
				}else{
					sender.sendMessage("§2This command can not be executed by the console");
					return true;
				}
			}
			// With no arguments the listing omits the "perm" entry shown by "/td help".
			if(args.length==0){
				sender.sendMessage("§1-------------------------help------------------------");
				sender.sendMessage("§2/td help: ");
				sender.sendMessage("§2/td nick: §e<custom nickname> or <player> <custom nickname>");
				sender.sendMessage("§2/td prefix: §e<custom prefix> or <player> <custom prefix>");
				sender.sendMessage("§2/td suffix: §e<custom suffix> or <player> <custom suffix>");
				sender.sendMessage("§1-----------------------------------------------------");
				return true;
			}
			// Fallback for unknown subcommands, wrong argument counts, offline targets or a
			// missing per-action permission; it returns true, so Bukkit adds no usage message.
			sender.sendMessage("§1-------------------------help------------------------");
			sender.sendMessage("§2/td help: ");
			sender.sendMessage("§2/td nick: §e<custom nickname> or <player> <custom nickname>");
			sender.sendMessage("§2/td prefix: §e<custom prefix> or <player> <custom prefix>");
			sender.sendMessage("§2/td suffix: §e<custom suffix> or <player> <custom suffix>");
			sender.sendMessage("§1-----------------------------------------------------");
			return true;
		}
		return false;
	}

}
