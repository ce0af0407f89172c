/*
 * Drives the plug-in end to end through StandInServer. Each test joins players with given
 * permission sets, loads the plug-in from the test class path through its plugin.yml and feeds it
 * command lines. The captured printed lines are then compared exactly and in order. Messages carry
 * a "[name] " tag, and "list" lines report each player's display and tab-list names, so tests
 * check both the replies and the resulting names.
 */
package fr.valronix.teddyname;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.bukkit.plugin.java.StandInServer;
import org.junit.jupiter.api.Test;

/** Drives the plug-in as a server does: players online, command lines in, printed lines out. */
class TeddyNameTest {
	private static final String BOTTOM = "§1-----------------------------------------------------";
	/**
	 * The listing without the perm line, which the plug-in prints for a bare /td and for any
	 * unmatched input; the help test inserts the perm line into it.
	 */
	private static final List<String> LISTING = List.of("§1-------------------------help------------------------",
			"§2/td help: ", "§2/td nick: §e<custom nickname> or <player> <custom nickname>",
			"§2/td prefix: §e<custom prefix> or <player> <custom prefix>",
			"§2/td suffix: §e<custom suffix> or <player> <custom suffix>", BOTTOM);
	/**
	 * The other-player forms append " by " and the sender's name, so those tests extend this
	 * constant.
	 */
	private static final String CHANGED = "§2Your nickname has just been changed";

	/** Loads the plug-in from the class path with the players given ("Name=perm,perm") and runs the lines. */
	private static List<String> run(String lines, String... players) throws Exception {
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// A new server per call also repoints Bukkit's static server, so no player or name carries
		// over from another test.
		StandInServer server = new StandInServer(new PrintStream(printed, true, StandardCharsets.UTF_8));
		Arrays.stream(players).forEach(server::join);
		server.load(TeddyNameTest.class.getClassLoader());
		server.run(new BufferedReader(new StringReader(lines)));
		return printed.toString(StandardCharsets.UTF_8).lines().toList();
	}

	/** The listing without the perm line, sent to the sender the given number of times. */
	private static List<String> listings(String sender, int times) {
		List<String> lines = new ArrayList<>();
		for(int i = 0; i < times; i++) {
			LISTING.forEach(line -> lines.add("[" + sender + "] " + line));
		}
		return lines;
	}

	@Test
	void startSetsTheExecutorOfTd() throws Exception {
		assertEquals(listings("console", 1), run("console td"));
	}

	@Test
	void helpListsEveryCommandWithPerm() throws Exception {
		List<String> expected = new ArrayList<>(listings("Alice", 1));
		// Index 5 is BOTTOM's slot (header, help, nick, prefix, suffix come first), so the perm
		// line goes just before the closing rule, where help prints it.
		expected.add(5, "[Alice] §2/td perm: §e");
		assertEquals(expected, run("Alice td help", "Alice=teddy,teddy.help"));
	}

	@Test
	void permListsEachPermissionWithItsCommand() throws Exception {
		assertEquals(List.of("[Alice] §1-------------------------perm------------------------",
				"[Alice] §2teddy.help:§e/td help",
				"[Alice] §2teddy.nick.me:§e/td nick <custom nickname>",
				"[Alice] §2teddy.nick.player:§e/td nick <player> <custom nickname>",
				"[Alice] §2teddy.prefix.me:§e/td prefix <custom prefix>",
				"[Alice] §2teddy.prefix.player:§e/td prefix <player> <custom prefix>",
				"[Alice] §2teddy.suffix.me:§e<custom suffix>",
				"[Alice] §2teddy.suffix.player:§e<player> <custom suffix>",
				"[Alice] §2teddy.perm:§e/td perm", "[Alice] " + BOTTOM),
				run("Alice td perm", "Alice=teddy,teddy.perm"));
	}

	@Test
	void nickSetsDisplayAndListNameOfSenderOrPlayer() throws Exception {
		// Alice's own nick confirms to her; her rename of Bob confirms only to Bob, with " by
		// Alice".
		assertEquals(List.of("[Alice] " + CHANGED, "[Bob] " + CHANGED + " by Alice",
				"Alice: display \"Ally\", list \"Ally\"", "Bob: display \"Bobby\", list \"Bobby\""),
				run("Alice td nick Ally\nAlice td nick Bob Bobby\nlist", "Alice=teddy,teddy.nick.me,teddy.nick.player", "Bob"));
	}

	@Test
	void prefixesStackInFrontWithASpace() throws Exception {
		// Bob's prefix runs first, so Alice's "[B]" lands in front of "[A] Bob", and Alice's own
		// names stay unchanged.
		assertEquals(List.of("[Bob] " + CHANGED, "[Bob] " + CHANGED + " by Alice",
				"Alice: display \"Alice\", list \"Alice\"", "Bob: display \"[B] [A] Bob\", list \"[B] [A] Bob\""),
				run("Bob td prefix [A]\nAlice td prefix Bob [B]\nlist", "Alice=teddy,teddy.prefix.player", "Bob=teddy,teddy.prefix.me"));
	}

	@Test
	void suffixesStackBehindWithASpace() throws Exception {
		assertEquals(List.of("[Bob] " + CHANGED, "[Bob] " + CHANGED + " by Alice",
				"Alice: display \"Alice\", list \"Alice\"", "Bob: display \"Bob [A] [B]\", list \"Bob [A] [B]\""),
				run("Bob td suffix [A]\nAlice td suffix Bob [B]\nlist", "Alice=teddy,teddy.suffix.player", "Bob=teddy,teddy.suffix.me"));
	}

	/**
	 * Zed is never joined, so getPlayer returns null and "nick Zed Zeddy" falls through like the
	 * other five lines.
	 */
	@Test
	void whatMatchesNothingGetsTheListingWithoutPerm() throws Exception {
		// td alone, help and perm without their permissions, too few arguments, a player not online
		assertEquals(listings("Alice", 6), run("Alice td\nAlice td help\nAlice td perm\nAlice td nick\n"
				+ "Alice td prefix\nAlice td nick Zed Zeddy", "Alice=teddy,teddy.nick.me,teddy.nick.player"));
	}

	@Test
	void consoleCannotRenameAnyone() throws Exception {
		// Bob is online so that the other-player forms pass the target lookup and reach the
		// console refusal; without him those lines would get the listing instead.
		assertEquals(Collections.nCopies(6, "[console] §2This command can not be executed by the console"),
				run("console td nick Ally\nconsole td nick Bob Bobby\nconsole td prefix [A]\nconsole td prefix Bob [A]\n"
						+ "console td suffix [A]\nconsole td suffix Bob [A]", "Bob"));
	}

	@Test
	void senderWithoutTeddyIsShownTheUsage() throws Exception {
		// Without the base teddy permission, onCommand returns false and StandInServer prints the
		// declared usage with <command> replaced by the label td.
		assertEquals(List.of("[Bob] /td <help|perm|nick|prefix|suffix> [player] <text>"),
				run("Bob td nick Bobby", "Bob=teddy.nick.me"));
	}

	@Test
	void eachRenamingFormNeedsItsOwnPermission() throws Exception {
		// Self permissions reach no other player, and nick's grant neither prefix nor suffix.
		List<String> expected = new ArrayList<>(listings("Carl", 3));
		// Carl's three other-player lines and Dan's prefix and suffix lines each lack their
		// permission, giving three and two listings and leaving every name as it was.
		expected.addAll(listings("Dan", 2));
		expected.addAll(List.of("Bob: display \"Bob\", list \"Bob\"", "Carl: display \"Carl\", list \"Carl\"",
				"Dan: display \"Dan\", list \"Dan\""));
		assertEquals(expected, run("Carl td nick Bob X\nCarl td prefix Bob X\nCarl td suffix Bob X\n"
				+ "Dan td prefix X\nDan td suffix X\nlist", "Bob", "Carl=teddy,teddy.nick.me,teddy.prefix.me,teddy.suffix.me",
				"Dan=teddy,teddy.nick.me,teddy.nick.player"));
	}

	@Test
	void subcommandsIgnoreCase() throws Exception {
		// NICK and Prefix still match because the subcommand word is compared with
		// equalsIgnoreCase.
		assertEquals(List.of("[Bob] " + CHANGED + " by Alice", "[Alice] " + CHANGED),
				run("Alice td NICK Bob Bobby\nAlice td Prefix [A]", "Alice=teddy,teddy.nick.player,teddy.prefix.me", "Bob"));
	}
}
