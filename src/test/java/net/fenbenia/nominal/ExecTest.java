/*
 * Checks that backtick commands with an argument list run as external programs. Arguments are
 * substituted into the command. Undefined arguments and unknown commands are logged without
 * stopping conversion. A child that reads input gets none, and large output on either pipe does
 * not stall the run. Each test writes a .nom page into the temporary directory, runs the command
 * line on it and reads the html written beside it.
 */
package net.fenbenia.nominal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

/**
 * Backtick commands with arguments run as external programs.
 */
class ExecTest {

	@TempDir
	Path dir;

	@Test
	void executablesRun() throws Exception {
		// $0$ is replaced by the first argument, so `echo hello $0$`($who) prints hello world. The
		// two arguments of `echo`(a, 2) are expected as "a 2". Echo's trailing newline is kept
		// inside the paragraph.
		Path page = Cli.write(dir, "exec.nom", "#define $who = \"world\"\n"
				+ "#define $greet = `echo hello $0$`($who), $two = `echo`(a, 2)\np { $greet }\np { $two }\n");

		Cli.run("-i", page.toString());

		String html = Cli.read(dir.resolve("exec.html"));
		assertTrue(html.contains("<p>hello world\n</p>"), html);
		assertTrue(html.contains("<p>a 2\n</p>"), html);
	}

	@Test
	void failuresAreLogged() throws Exception {
		// The marker file only appears if touch ran. Since $nope is undefined, the command has to
		// be skipped, not run without its argument.
		Path marker = dir.resolve("marker");
		Path page = Cli.write(dir, "fail.nom", "#define $ran = `touch " + marker + "`($nope)\n"
				+ "#define $none = `no-such-command-here`()\np { | after | }\n");

		Cli run = Cli.run("-i", page.toString(), "-l", "info");

		assertTrue(run.err.contains("No defined variable found [name=nope]"), run.err);
		assertFalse(Files.exists(marker));
		assertTrue(run.err.contains("Command execution failed"), run.err);
		// Conversion carries on after both failures, and the rest of the page is still written.
		assertTrue(Cli.read(dir.resolve("fail.html")).contains("<p> after </p>"));
	}

	/**
	 * The timeout runs on a separate thread, so a child left waiting for input fails this test
	 * instead of hanging the build.
	 */
	@Test
	@Timeout(value = 20, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
	void standardInputIsClosedWithoutData() throws Exception {
		Path page = Cli.write(dir, "stdin.nom", "#define $s = `sort`(), $e = \"\"\n"
				+ "p { $s }\np { <up|`$e`| }\np { <up|data| }\n");

		Cli.run("-i", page.toString());

		// sort with no input prints nothing, and so does the up filter applied to an empty
		// variable. Only the literal text is upper-cased.
		assertEquals("\n<p></p>\n<p></p>\n<p>DATA</p>", Cli.read(dir.resolve("stdin.html")));
	}

	@Test
	@Timeout(value = 20, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
	void largeStreamsDoNotBlock() throws Exception {
		// The script writes 200000 bytes to standard error before its one line on standard output.
		// The run only finishes if both pipes are read while the child runs.
		Path noisy = Cli.write(dir, "noisy.sh", "#!/bin/sh\nhead -c 200000 /dev/zero | tr '\\0' x >&2\necho done\n");
		noisy.toFile().setExecutable(true);
		// Gives 200003 characters of input to the up filter, to check large text passes through
		// the filter in the same run.
		String text = "abc ".repeat(50000) + "end";
		Path page = Cli.write(dir, "large.nom", "#define $out = `" + noisy + "`()\np { $out }\np { <up|" + text + "| }\n");

		Cli.run("-i", page.toString());

		assertEquals("\n<p>done\n</p>\n<p>" + text.toUpperCase() + "</p>", Cli.read(dir.resolve("large.html")));
	}
}
