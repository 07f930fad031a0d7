/*
 * Checks content filters written as <name| text |. md renders Markdown. sp turns quotes, dashes
 * and ellipses into entities but leaves Markdown syntax alone. Names can be combined with a comma,
 * up upper-cases, and an empty or unknown name keeps the text as is. It also checks raw html
 * inside tag bodies, and #include of .nom, Markdown and html files.
 */
package net.fenbenia.nominal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Content filters, raw html code and includes.
 */
class FiltersTest {

	@TempDir
	Path dir;

	@Test
	void contentFilters() throws Exception {
		// Everything sits in one body, so each paragraph in the output is indented by one tab.
		Path page = Cli.write(dir, "page.nom", "body {\n"
				+ "p { <md| Some **bold** and a [link](http://example.org) | }\n"
				+ "p { <sp| \"Quoted\" -- **not bold** and so... | }\np { <sp| # not a heading | }\np { <sp| - one\n - two\n\n\"Two\" | }\n"
				+ "p { <md, sp| \"Both\" **here** | }\n"
				+ "div { <b>raw</b> <i>html</i> }\n"
				+ "div {\n<b>raw</b>\np .x { | after | }\n}\ndiv { <i>x</i> br }\n"
				+ "p { <| <keep> as is | }\n"
				+ "p { <up| shout | }\n"
				+ "p { <other| left **as** is | }\n}\n");

		Cli run = Cli.run("-i", page.toString());

		String html = Cli.read(dir.resolve("page.html"));
		// The Markdown renderer wraps its result in its own paragraph, which ends up nested inside
		// the outer p.
		assertTrue(html.contains("<p><p>Some <strong>bold</strong> and a <a href=\"http://example.org\">link</a></p>"),
				html);
		// -- becomes &ndash; and ... becomes &hellip;, while **, # and - stay literal. This shows
		// sp does not interpret Markdown.
		assertTrue(html.contains("<p>&ldquo;Quoted&rdquo; &ndash; **not bold** and so&hellip;</p>"
				+ "\n\t<p># not a heading</p>\n\t<p>- one\n- two\n\n&ldquo;Two&rdquo;</p>"), html);
		assertTrue(html.contains("<p><p>&ldquo;Both&rdquo; <strong>here</strong></p>"), html);
		assertTrue(html.contains("<div>\n\t\t<b>raw</b> <i>html</i></div>"), html);
		assertTrue(html.contains("<div>\n\t\t<b>raw</b>\n\t\t<p class=\"x\"> after </p>\n\t</div>"
				+ "\n\t<div>\n\t\t<i>x</i><br>\n\t</div>"), html);
		// At the default level the unknown filter name "other" produces no message.
		assertEquals("", run.err);
		assertTrue(html.contains("<p> <keep> as is </p>"), html);
		assertTrue(html.contains("<p> SHOUT </p>"), html);
		assertTrue(html.contains("<p> left **as** is </p>"), html);
	}

	@Test
	void includes() throws Exception {
		// The included page defines $mine and reads $title, which the including page defines.
		Path part = Cli.write(dir, "part.nom", "#define $mine = \"own\"\nsection { p { | sees `$title` | } p { $mine } }");
		Path notes = Cli.write(dir, "notes.md", "Some *notes*.\n");
		Path plain = Cli.write(dir, "plain.html", "<aside>\"plain\"</aside>\n");
		Path page = Cli.write(dir, "page.nom", "#define $title = \"Nominal\"\nbody { div {\n"
				+ String.format("#include \"%s\", \"%s\", \"%s\", \"missing.nom\"\n", part, notes, plain)
				+ "} p { $mine } }\n");

		Cli run = Cli.run("-i", page.toString(), "-l", "info");

		String html = Cli.read(dir.resolve("page.html"));
		// The included .nom sees the includer's $title. Markdown is rendered. Html is copied
		// unchanged, with its quotes not turned into entities. The name of the missing file is
		// emitted as plain text.
		assertTrue(html.contains("<div>\n\t\t<section>\n\t\t\t<p> sees Nominal </p>\n\t\t\t<p>own</p>\n\t\t</section>"
				+ "\n\t\t<p>Some <em>notes</em>.</p>\n\t\t<aside>\"plain\"</aside>\n\t\tmissing.nom</div>"), html);
		// $mine, defined inside the include, is not visible after it. So this paragraph is empty
		// and the log names the variable.
		assertTrue(html.contains("<p></p>\n</body>"), html);
		assertTrue(run.err.contains("No defined variable found [name=mine]"), run.err);
	}
}
