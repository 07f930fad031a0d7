/*
 * Drives the command line end to end. It covers tag trees with classes, ids and attributes, and
 * where -o puts the output. It also covers reading a page from stdin or from -t text and printing
 * it with -s, JSON configuration and dictionary files, indentation, log levels and syntax errors.
 * Finally it checks the -h help text in a separate process and the setter-based Java API.
 */
package net.fenbenia.nominal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The command line, its options and logging, and the Java API.
 */
class NominalTest {

	@TempDir
	Path dir;

	@Test
	void convertsTagTree() throws Exception {
		// .page and #top become class and id, and several classes merge into one attribute. meta
		// and br get no closing tag. Siblings without a body, like p span, print on one line.
		Path page = Cli.write(dir, "page.nom", "html {\n  head { title meta charset=\"utf-8\" }\n"
				+ "  body .page #top {\n    div .a .b #main data-x=\"1\" { p span }\n    br\n  }\n}\n");

		Cli run = Cli.run("-i", page.toString());

		String expected = "\n<html>\n\t<head>\n\t\t<title></title>\n\t\t<meta charset=\"utf-8\">\n\t</head>"
				+ "\n\t<body class=\"page\" id=\"top\">\n\t\t<div class=\"a b\" id=\"main\" data-x=\"1\">"
				+ "\n\t\t\t<p></p><span></span>\n\t\t</div>\n\t\t<br>\n\t</body>\n</html>";
		assertEquals(expected, Cli.read(dir.resolve("page.html")));
		assertEquals("", run.err);
	}

	@Test
	void targetOptions() throws Exception {
		// The source named notes has no extension, and its output is expected as notes.html.
		Path page = Cli.write(dir, "page.nom", "p");
		Path notes = Cli.write(dir, "notes", "b");
		Files.createDirectories(dir.resolve("out"));

		// When -o names a file, the page goes there and nothing is written beside the source. When
		// -o names an existing directory, with or without a trailing slash, the output keeps the
		// source's base name.
		Cli.run("-i", page.toString(), "-o", dir.resolve("other.html").toString());
		Cli.run("-i", notes.toString());
		Cli.run("-i", page.toString(), "-o", dir.resolve("out").toString());
		Cli.run("-i", notes.toString(), "-o", dir.resolve("out") + "/");

		// As the expected strings show, p is written after a newline while b is written without
		// one.
		assertEquals("\n<p></p>", Cli.read(dir.resolve("other.html")));
		assertFalse(Files.exists(dir.resolve("page.html")));
		assertEquals("<b></b>", Cli.read(dir.resolve("notes.html")));
		assertEquals("\n<p></p>", Cli.read(dir.resolve("out/page.html")));
		assertEquals("<b></b>", Cli.read(dir.resolve("out/notes.html")));
	}

	@Test
	void unreadableSourceEndsInStartupFailed() {
		// A directory cannot be read as a page, and the log reports it as a failed startup.
		Cli run = Cli.run("-i", dir.toString(), "-l", "info");

		assertTrue(run.err.contains("Startup failed."), run.err);
	}

	@Test
	void standardIo() {
		// -s writes the html to standard output and, without -t, reads the page from standard
		// input. With -t the page comes from the argument. textAlone shows -t alone also prints to
		// standard output.
		Cli piped = Cli.piped("div { p }", "-s");
		Cli text = Cli.run("-s", "-t", "div { p }");
		Cli textAlone = Cli.run("-t", "p { | one | } p { | two | }");

		assertEquals("\n<div>\n\t<p></p>\n</div>", piped.out);
		assertEquals(piped.out, text.out);
		assertEquals("\n<p> one </p>\n<p> two </p>", textAlone.out);
	}

	@Test
	void configFile() throws Exception {
		Cli.write(dir, "page.nom", "div { p { $who } }");
		// The dictionary starts with a line that is not JSON. The test expects the object after it
		// to be read anyway.
		Cli.write(dir, "dict.json", "a header line\n{ \"who\": \"dictionary\" }");
		// %1$s reuses the temporary directory in every path. The indent "s 2" means two spaces, as
		// the expected output shows.
		Path conf = Cli.write(dir, "conf.json", String.format("{ \"source\": \"%1$s/page.nom\","
				+ " \"target\": \"%1$s/conf.html\", \"dictionary\": \"%1$s/dict.json\", \"loglevel\": \"info\","
				+ " \"indent\": \"s 2\" }", dir));
		Path unknown = Cli.write(dir, "unknown.json", "{ \"colour\": \"red\" }");

		Cli run = Cli.run("-c", conf.toString());
		Cli unknownKey = Cli.run("-l", "info", "-c", unknown.toString());

		assertEquals("\n<div>\n  <p>dictionary</p>\n</div>", Cli.read(dir.resolve("conf.html")));
		assertTrue(run.err.contains("Done."), run.err);
		assertTrue(unknownKey.err.contains("Unknown configuration key (colour)"), unknownKey.err);
	}

	@Test
	void indentAndDictionaryOptions() throws Exception {
		Path dict = Cli.write(dir, "words.json", "{ \"who\": \"words\" }");

		// -w t indents with tabs. -w s takes its width as the next argument, 4 here.
		Cli tabs = Cli.run("-s", "-t", "div { p { $who } }", "-w", "t", "-d", dict.toString());
		Cli spaces = Cli.run("-s", "-t", "div { p }", "-w", "s", "4");

		assertEquals("\n<div>\n\t<p>words</p>\n</div>", tabs.out);
		assertEquals("\n<div>\n    <p></p>\n</div>", spaces.out);
	}

	@Test
	void levelsAndSyntaxErrors() throws Exception {
		// "p ." leaves a class name unfinished and the div is never closed. This gives one error
		// at 2:4 and one at the end of input, 3:0.
		Path page = Cli.write(dir, "bad.nom", "div {\n  p .\n");

		Cli warn = Cli.run("-i", page.toString());
		Cli quiet = Cli.run("-i", page.toString(), "-q");
		Cli error = Cli.run("-i", page.toString(), "-l", "ERROR");
		Cli info = Cli.run("-i", page.toString(), "-l", "info");
		Cli invalid = Cli.run("-i", page.toString(), "-l", "loud", "-q");

		// Errors name the source path and line:column. "Done." is not printed at the default
		// level.
		assertTrue(warn.err.contains("error: " + page + " line 2:4 token recognition error"), warn.err);
		assertTrue(warn.err.contains(page + " line 3:0 "), warn.err);
		assertFalse(warn.err.contains("Done."), warn.err);
		// Despite the errors, the html for what could be parsed is still written.
		assertEquals("\n<div>\n\t<p></p>\n</div>", Cli.read(dir.resolve("bad.html")));
		assertEquals("", quiet.err);
		// The uppercase level name ERROR is accepted and logs the same as the default here.
		assertEquals(warn.err, error.err);
		assertTrue(info.err.startsWith("Nominal running..."), info.err);
		assertTrue(info.err.contains(page + " line 2:4 "), info.err);
		// An invalid level is reported even though -q is also given.
		assertEquals("error: invalid verbose level: loud" + System.lineSeparator(), invalid.err);
	}

	@Test
	void helpNamesTheLevels() throws Exception {
		// Runs a separate JVM on the test class path, so -h runs as a real process. It must exit
		// with 0.
		Process process = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
				"-cp", System.getProperty("java.class.path"), Nominal.class.getName(), "-h").start();
		String help = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);

		assertEquals(0, process.waitFor());
		assertTrue(help.contains("-l <string>       set logging level to string: 'quiet', 'info', 'warn', or 'error'"
				+ " (default: 'warn')"), help);
	}

	@Test
	void javaApi() throws Exception {
		// $Parts is a builtin that takes its value from setPartsDir.
		Path page = Cli.write(dir, "api.nom", "p { $Parts }");
		Path dict = Cli.write(dir, "dict.json", "{}");

		Nominal nominal = new Nominal();
		nominal.setInputFile(page.toString());
		nominal.setOutputFile(dir.resolve("api.html").toString());
		nominal.setDictionary(dict.toString());
		nominal.setPartsDir("parts");
		nominal.setLevel(Level.QUIET);
		nominal.start();

		assertEquals(Level.QUIET, nominal.getLevel());
		// The parts directory "parts" reads back as "parts/", with a trailing slash added.
		assertEquals("\n<p>parts/</p>", Cli.read(dir.resolve("api.html")));
	}
}
