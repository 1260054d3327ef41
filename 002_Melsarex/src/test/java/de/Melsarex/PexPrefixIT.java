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
	static final String PEX = "§6PexPrefix §8»§7 ", CM = "&6Chatmanager &8≫ &7";

	/**
	 * Runs the console server in a fresh server folder and returns what it printed. A step is a line,
	 * or a file and its text, written once the lines before it have run.
	 */
	static String run(Object... steps) throws Exception {
		for (String old : new String[] { CONFIG, CHATMANAGER, "plugins/Chatmanager" }) {
			Files.deleteIfExists(Paths.get(old));
		}
		Files.createDirectories(Paths.get("plugins/PermissionsEx"));
		Files.copy(Paths.get("../PexPrefix.jar"), Paths.get("plugins/PexPrefix.jar"), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
		write(PERMISSIONS, "{groups: {Admin: {prefix: '&c[Admin] '}, Owner: {prefix: '&4[Owner of the server] '}}, users: {Alice: [Admin], Carol: [Owner]}}");
		Iterator<Object> next = Arrays.asList(steps).iterator();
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
			Server.main(new String[0]);
		} finally {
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
		assertEquals("prefix: '&6PexPrefix &8»&7 '\nsetTab: true\nsetNametag: true\nsetChat: true\n", read(CONFIG));
		assertTrue(out.contains("[console] " + PEX + "§7The §6Configuration §7has been reloaded!\n[console] /tbreload\n[console] " + PEX + "§c/tbsetplayer <Player>\n[console] /tbsetplayer <Player>\n[Alice] " + PEX + "§c/mute <Spieler>\n"));
	}

}
