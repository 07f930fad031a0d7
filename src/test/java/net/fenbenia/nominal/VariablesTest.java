/*
 * Checks variables through whole pages and directly on the converter types. The page tests cover
 * #define lists, compound assignment, concatenation with +, the builtin $Cwd, definitions scoped
 * to a body, and names defined later in the same body. The unit tests cover the arithmetic and
 * comparison rules of Value.compute, and how SymbolTable pushes, pops and copies scopes.
 */
package net.fenbenia.nominal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import net.fenbenia.nominal.converter.SymbolTable;
import net.fenbenia.nominal.converter.Value;
import net.fenbenia.nominal.types.Op;
import net.fenbenia.nominal.types.ScopeType;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Definitions, compound assignment, instances, templates, scopes and builtins.
 */
class VariablesTest {

	@TempDir
	Path dir;

	@Test
	void variablesConvert() throws Exception {
		// $n is 2, then += 3 makes it 5. $half is 9, then /= 2 makes it 4.5, so division keeps
		// fractions. The page sits in a subdirectory so that $Cwd can be checked against it.
		Path page = Cli.write(dir, "dir/vars.nom", "#define $title = \"Nominal\", $n = 2\n"
				+ "#define $n += 3, $half = 9\n#define $half /= 2\nhtml { body {\n"
				+ "  h1 { $title + \"page\" }\n"
				+ "  p { | `$title` has `$n` parts, half `$half`, in `$Cwd` | }\n"
				+ "  div { #define $local = \"inner\"\n        p { $local } }\n  p { $local }\n} }\n");

		Cli run = Cli.run("-i", page.toString(), "-l", "info");

		String html = Cli.read(dir.resolve("dir/vars.html"));
		assertTrue(html.contains("Nominal page</h1>"), html);
		// $Cwd is the source file's directory with a trailing slash.
		assertTrue(html.contains("<p> Nominal has 5 parts, half 4.5, in " + page.getParent() + "/ </p>"), html);
		assertTrue(html.contains("<div>\n\t\t\t<p>inner</p>\n\t\t</div>\n\t\t<p></p>\n\t</body>"), html);
		// $local, defined in the div body, is not visible in the sibling p after it. The page
		// still converts, and "Done." ends the log.
		assertTrue(run.err.contains("No defined variable found [name=local]"), run.err);
		assertTrue(run.err.endsWith("Done." + System.lineSeparator()), run.err);

		// a variable defined later in the same body resolves, and the failure above is not kept
		Path later = Cli.write(dir, "later.nom", "div { p { $x } #define $x = \"late\" }\n");
		run = Cli.run("-i", later.toString(), "-l", "info");
		assertTrue(Cli.read(dir.resolve("later.html")).contains("<p>late</p>"));
		assertFalse(run.err.contains("Failure to resolve"), run.err);
	}

	@Test
	void computeRules() {
		Value seven = new Value("7");
		Value two = new Value("2");
		Value text = new Value("ab");

		// EQ is assignment, so the result is the right operand. 7 + 2 prints as 9, not 9.0: whole
		// numbers print without a fraction.
		assertEquals("2", seven.compute(Op.EQ, two).basis);
		assertEquals("9", seven.compute(Op.PLUS, two).basis);
		assertEquals("5", seven.compute(Op.MINUS, two).basis);
		assertEquals("14", seven.compute(Op.MULT, two).basis);
		// 7 / 2 gives 3.5, and 1.5 - 2 below gives -0.5.
		assertEquals("3.5", seven.compute(Op.DIV, two).basis);
		assertEquals("1", seven.compute(Op.MOD, two).basis);
		assertEquals("-0.5", new Value("1.5").compute(Op.MINUS, two).basis);
		// With text on the left, PLUS concatenates "ab" and "7" into "ab7", while MULT yields
		// Value.INVALID.
		assertEquals("ab7", text.compute(Op.PLUS, seven).basis);
		assertEquals(Value.INVALID, text.compute(Op.MULT, seven));

		// EQV compares numerically, so 7 and 7.0 are equal.
		assertEquals(Value.TRUE, seven.compute(Op.EQV, new Value("7.0")));
		assertEquals(Value.TRUE, seven.compute(Op.NEQ, two));
		assertEquals(Value.TRUE, two.compute(Op.LT, seven));
		assertEquals(Value.FALSE, seven.compute(Op.LTE, two));
		assertEquals(Value.TRUE, seven.compute(Op.GT, two));
		assertEquals(Value.TRUE, two.compute(Op.GTE, two));
		// numbers compare as numbers, texts as texts
		assertEquals(Value.TRUE, new Value("10").compute(Op.GT, seven));
		// "7a" is not a number, so the values are compared as texts. There "10" sorts before "7a",
		// and GT is false.
		assertEquals(Value.FALSE, new Value("10").compute(Op.GT, new Value("7a")));
	}

	@Test
	void scopeRules() {
		// A new table starts at generation 0 in the global scope.
		SymbolTable table = new SymbolTable();
		table.set("a", new Value("global"));
		table.pushScope();
		// "a" already exists in the outer scope, so this set updates that binding, as "updated"
		// after popScope shows. "b" is new and lives only in the pushed local scope.
		table.set("a", new Value("updated"));
		table.set("b", new Value("local"));
		// The copy is independent: setting "a" in it leaves the original table's value unchanged.
		SymbolTable copy = new SymbolTable(table);
		copy.set("a", new Value("copy"));

		assertEquals(1, table.getCurrentGen());
		assertEquals(ScopeType.LOCAL, table.currentScope().type);
		assertEquals("local", table.get("b").basis);
		// Popping drops "b" and returns the generation to 0.
		table.popScope();

		assertEquals(0, table.getCurrentGen());
		assertEquals(ScopeType.GLOBAL, table.currentScope().type);
		assertEquals("updated", table.get("a").basis);
		assertNull(table.get("b"));
		assertEquals("copy", copy.get("a").basis);
	}
}
