package de.pelrania.skypvp;

import static org.junit.Assert.assertFalse;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Before;

import standin.StandInServer;

/**
 * Runs the plugin in the stand-in server, loaded from the test class path in a class loader of its
 * own, in an empty server folder (surefire's working directory).
 */
public abstract class ServerHarness {

	private ByteArrayOutputStream printed;
	private int seen;
	private StandInServer server;

	@Before
	public void emptyServerFolder() throws Exception {
		delete(new File("plugins"));
		start();
	}

	/** Starts the server anew with the plugin, as a restart does (the files stay); returns what it printed. */
	protected String start() throws Exception {
		printed = new ByteArrayOutputStream();
		seen = 0;
		server = new StandInServer(new PrintStream(printed, true, "UTF-8"));
		server.load(new URL(getClass().getClassLoader().getResource("plugin.yml"), "."));
		return run();
	}

	/** Runs console lines and returns what was printed since the last call, failing on an error in the plugin. */
	protected String run(String... lines) {
		for (String line : lines) {
			server.console(line);
		}
		String out = new String(printed.toByteArray(), seen, printed.size() - seen, StandardCharsets.UTF_8);
		seen = printed.size();
		assertFalse(out, out.contains("[console] Error"));
		return out;
	}

	protected static String read(String path) throws IOException {
		return new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
	}

	protected static void write(String path, String text) throws IOException {
		new File(path).getParentFile().mkdirs();
		Files.write(new File(path).toPath(), text.getBytes(StandardCharsets.UTF_8));
	}

	private static void delete(File file) {
		File[] children = file.listFiles();
		for (File child : children == null ? new File[0] : children) {
			delete(child);
		}
		file.delete();
	}
}
