/*
 * Runs the console server end to end on the built plug-in jar and checks the lines it prints. run
 * clears earlier plug-in configs and installs the jar and a base permissions file. It then feeds
 * the steps through System.in and captures System.out until the input runs out. Since run rebinds
 * both streams, the tests can't run in parallel.
 */
package de.Melsarex;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.io.SequenceInputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Iterator;

import org.bukkit.Server;
import org.junit.Test;

/**
 * The jobs of shared/JOBS.md, typed into the console server with the built plug-in jar in plugins/.
 */
public class PexPrefixIT {

	static final String CONFIG = "plugins/PexPrefix/config.yml", CHATMANAGER = "plugins/Chatmanager/config.yml", PERMISSIONS = "plugins/PermissionsEx/permissions.yml";
	/**
	 * The configured default prefixes, with every & turned into §.
	 */
	static final String PEX = "§6PexPrefix §8»§7 ", CM = "§6Chatmanager §8≫ §7";
	/** Moves Alice to group Mod. */
	static final String[] MOD = { PERMISSIONS, "{groups: {Mod: {prefix: '&a[Mod] '}}, users: {Alice: [Mod]}}" };

	/**
	 * Runs the console server in a fresh server folder and returns what it printed. A step is a line,
	 * or a file and its text, written once the lines before it have run.
	 */
	static String run(Object... steps) throws Exception {
		// The config files are deleted before their folder, because deleteIfExists fails on a
		// folder that still holds files. If they were left over, an edited prefix would leak into
		// the next test.
		for (String old : new String[] { CONFIG, CHATMANAGER, "plugins/Chatmanager" }) {
			Files.deleteIfExists(Paths.get(old));
		}
		Files.createDirectories(Paths.get("plugins/PermissionsEx"));
		Files.copy(Paths.get("../PexPrefix.jar"), Paths.get("plugins/PexPrefix.jar"), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
		// Bob is not listed, so he gets group default with an empty prefix. Carol's prefix has 24
		// characters, more than the 15 a nametag allows.
		write(PERMISSIONS, "{groups: {Admin: {prefix: '&c[Admin] '}, Owner: {prefix: '&4[Owner of the server] '}}, users: {Alice: [Admin], Carol: [Owner]}}");
		Iterator<Object> next = Arrays.asList(steps).iterator();
		// SequenceInputStream asks for the next element only once the previous stream is used up.
		// So a file step is written after the lines before it have been read.
		System.setIn(new SequenceInputStream(new Enumeration<InputStream>() {
			public boolean hasMoreElements() {
				return next.hasNext();
			}

			public InputStream nextElement() {
				Object step = next.next();
				if (step instanceof String[]) {
					write(((String[]) step)[0], ((String[]) step)[1]);
				}
				return new ByteArrayInputStream(step instanceof String ? (step + "\n").getBytes(UTF_8) : new byte[0]);
			}
		}));
		PrintStream stdout = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out, true, "UTF-8"));
		try {
			// main disables the plug-ins and returns once the steps run out, since no script sends
			// stop.
			Server.main(new String[0]);
		} finally {
			// stdout is restored in finally so that a failing run still prints to the real
			// console; System.in is not restored.
			System.setOut(stdout);
		}
		return out.toString("UTF-8");
	}

	static void write(String file, String text) {
		try {
			Files.write(Paths.get(file), text.getBytes(UTF_8));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	static String read(String file) throws IOException {
		return new String(Files.readAllBytes(Paths.get(file)), UTF_8);
	}

	@Test
	public void enableWritesTheDefaultsAndRegistersTheCommands() throws Exception {
		String out = run("join Alice", "/tbreload", "/tbsetplayer", "chat Alice /mute");
		// The keys come out in the order of the addDefault calls, kept by the insertion-ordered
		// configuration.
		assertEquals("prefix: '&6PexPrefix &8»&7 '\nsetTab: true\nsetNametag: true\nsetChat: true\n", read(CONFIG));
		// The usage line after the plug-in's own message is sent because the executor returned
		// false.
		assertTrue(out.contains("[console] " + PEX + "§7The §6Configuration §7has been reloaded!\n[console] " + PEX + "§c/tbsetplayer <Player>\n[console] /tbsetplayer <Player>\n[Alice] " + PEX + "§c/mute <Spieler>\n"));
	}

	@Test
	public void muteTogglesWhetherAPlayerMayChat() throws Exception {
		String out = run("join Alice", "join Bob", "op Alice", "chat Alice /mute Bob", "chat Bob hi", "chat Alice /mute Bob", "chat Bob hey");
		assertTrue(out.contains("[Alice] " + CM + "§7Du hast §eBob §7gemutet!\n"));
		assertTrue(out.contains("[Bob] " + CM + "§7Du wurdest gemutet. Du kannst also nicht schreiben, bis dich jemand entmutet!\n[Alice] " + CM + "§7Du hast §eBob §7entmutet!\n"));
		assertTrue(out.contains("[chat] Bob §8» §7hey\n"));
		assertTrue(read(CHATMANAGER).contains("prefix: '&6Chatmanager &8≫ &7'"));
	}

	@Test
	public void muteAnswersNoPermissionUsageNotFoundAndConsole() throws Exception {
		String out = run("join Alice", "chat Alice /mute Alice", "op Alice", "chat Alice /mute", "chat Alice /mute Nobody", "/mute Alice");
		assertTrue(out.contains("[Alice] " + CM + "§cDazu bist du nicht berechtigt!\n[Alice] " + CM + "§c/mute <Spieler>\n[Alice] " + CM + "§7Spieler §eNobody §7wurde nicht gefunden!\nNicht fuer die Konsole!\n"));
	}

	@Test
	public void chatLinesCarryTheGroupPrefixAndMentionsAreNoticed() throws Exception {
		// "&z" stays literal, and the format doubles % so "100%" prints unchanged. Bob's name in
		// the text notifies him once per plug-in.
		String out = run("join Alice", "join Bob", "chat Alice hello &cBob &zx 100%", "chat Bob hi");
		assertTrue(out.contains("[Bob] " + PEX + "§7You have been mentioned in the §6chat§7!\n[Bob] " + PEX + "§7Deine Name wurde im §eChat §7erwähnt!\n[chat] §c[Admin] Alice §8» §7hello §cBob &zx 100%\n[chat] Bob §8» §7hi\n"));
	}

	@Test
	public void aListedWordCancelsTheMessage() throws Exception {
		// Both listeners cancel the message, and endsWith proves that no chat line follows.
		String out = run("join Alice", "chat Alice du Bastard");
		assertTrue(out.endsWith("[Alice] " + PEX + "§cBe polite!\n[Alice] " + PEX + "§cBenimm dich!\n"));
	}

	@Test
	public void reloadReadsTheEditedConfigAndItsSwitches() throws Exception {
		// The edit lands before /tbreload. With setChat off only the German replies remain, and
		// Carol, who joins after the other two switches went off, keeps her plain name.
		String out = run("join Alice", "join Bob", new String[] { CONFIG, "{prefix: '&aNew ', setTab: false, setNametag: false, setChat: false}" }, "/tbreload", "join Carol", "chat Alice Bob l2p", "list");
		assertTrue(out.contains("[console] §aNew §7The §6Configuration §7has been reloaded!\n[Bob] §aNew §7Deine Name wurde im §eChat §7erwähnt!\n[Alice] §aNew §cBenimm dich!\n[list] Alice: tab '§c[Admin] Alice', nametag '§c[Admin] '\n[list] Bob: tab 'Bob', nametag ''\n[list] Carol: tab 'Carol', nametag ''\n"));
	}

	@Test
	public void tbsetplayerSetsTabNameAndNametag() throws Exception {
		// permissions.yml is reread on each lookup, so the rewrite moves Alice to Mod.
		String out = run("join Alice", MOD, "/tbsetplayer Alice", "list");
		assertTrue(out.contains("[console] " + PEX + "§6Alice§7's prefix has been set!\n[list] Alice: tab '§a[Mod] Alice', nametag '§a[Mod] '\n"));
	}

	@Test
	public void tbsetplayerAnswersNotFoundAndATooLongPrefix() throws Exception {
		// Carol's 24-character prefix still sets her tab name but leaves her nametag empty.
		String out = run("join Carol", "/tbsetplayer Zed", "/tbsetplayer Carol", "list");
		assertTrue(out.contains("[console] " + PEX + "§cPlayer not found!\n[console] /tbsetplayer <Player>\n[Carol] " + PEX + "§7Your Prefix is too long, to write it in your nametag!\n"));
		assertTrue(out.contains("[list] Carol: tab '§4[Owner of the server] Carol', nametag ''\n"));
	}

	@Test
	public void joinSetsEveryOnlinePlayer() throws Exception {
		// Alice's Mod prefix after Bob's join shows that a join resets every online player, not
		// only the one joining.
		String out = run("join Alice", MOD, "join Bob", "list");
		assertTrue(out.contains("[list] Alice: tab '§a[Mod] Alice', nametag '§a[Mod] '\n[list] Bob: tab 'Bob', nametag ''\n"));
	}

}
