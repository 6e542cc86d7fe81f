/*
 * Runs ViewerDatabaseConfigUtil as a separate JVM inside a fresh temporary directory, then checks
 * that the config it writes under res/raw matches the project's own copy, ignoring the
 * generation-time line. The child JVM gets this JVM's java binary and class path, so it runs the
 * same compiled classes.
 */
package com.ey.eyreporting.android;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class ViewerDatabaseConfigUtilTest {

	/**
	 * Drops every line starting with "# generated on", so two runs made at different times still
	 * compare equal. Every other line must match in order.
	 */
	private static List<String> withoutDate(File file) throws Exception {
		final List<String> lines = new ArrayList<String>(Files.readAllLines(file.toPath(), StandardCharsets.UTF_8));
		lines.removeIf(line -> line.startsWith("# generated on"));
		return lines;
	}

	@Test
	public void runningTheToolFromTheProjectRootWritesTheShippedConfig() throws Exception {
		final File root = Files.createTempDirectory("config").toFile();
		final File raw = new File(root, "res/raw");
		// The tool runs with root as its working directory. Creating res/raw first means that
		// folder is already there when the tool looks for it under root.
		raw.mkdirs();
		final Process process = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
			"-cp", System.getProperty("java.class.path"), "ViewerDatabaseConfigUtil")
			.directory(root).redirectErrorStream(true).start();
		final String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		// The tool's combined output is the assertion message, so a nonzero exit shows what it
		// printed. The output is read to the end before waitFor, so the child cannot block on a
		// full pipe.
		assertEquals(output, 0, process.waitFor());
		// The expected file is resolved from the test's own working directory, so this test only
		// passes when run from the project root.
		assertEquals(withoutDate(new File("res/raw/ormlite_config.txt")), withoutDate(new File(raw, "ormlite_config.txt")));
	}
}
