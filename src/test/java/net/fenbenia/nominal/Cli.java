/*
 * Runs Nominal the way its main method would, but swaps System.out, System.err and System.in for
 * in-memory buffers and restores them afterwards. It returns what the run printed. The test
 * classes use it to drive the command line and to write and read files in their temporary
 * directories.
 */
package net.fenbenia.nominal;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Runs the program as its main method does, with standard IO swapped for buffers.
 */
final class Cli {

	/**
	 * Everything the run printed to standard output, decoded as UTF-8.
	 */
	final String out;
	final String err;

	private Cli(String out, String err) {
		this.out = out;
		this.err = err;
	}

	/**
	 * The finally block restores the three streams even if the constructor throws. In that case
	 * the exception propagates and no Cli is returned. The System streams are global, so runs must
	 * not overlap across threads.
	 */
	static Cli piped(String stdin, String... args) {
		PrintStream out0 = System.out;
		PrintStream err0 = System.err;
		InputStream in0 = System.in;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ByteArrayOutputStream err = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
		System.setErr(new PrintStream(err, true, StandardCharsets.UTF_8));
		System.setIn(new ByteArrayInputStream(stdin.getBytes(StandardCharsets.UTF_8)));
		try {
			new Nominal(args);
		} finally {
			System.setOut(out0);
			System.setErr(err0);
			System.setIn(in0);
		}
		return new Cli(out.toString(StandardCharsets.UTF_8), err.toString(StandardCharsets.UTF_8));
	}

	/**
	 * Same as piped with empty standard input, so a run that reads stdin sees end of input at
	 * once.
	 */
	static Cli run(String... args) {
		return piped("", args);
	}

	/**
	 * Creates missing parent directories first, so names like dir/vars.nom work. An existing file
	 * with the same name is overwritten.
	 */
	static Path write(Path dir, String name, String text) throws IOException {
		Path file = dir.resolve(name);
		Files.createDirectories(file.getParent());
		return Files.writeString(file, text);
	}

	static String read(Path file) throws IOException {
		return Files.readString(file);
	}
}
