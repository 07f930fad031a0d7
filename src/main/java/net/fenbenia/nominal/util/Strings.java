package net.fenbenia.nominal.util;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.fenbenia.nominal.converter.Value;

import org.apache.commons.io.FilenameUtils;

/**
 * String helpers shared by the converter, the descriptors and the IO processor.
 */
public class Strings {

	public static final String eol = System.lineSeparator();
	public static final String pathSep = File.separator;

	private static final String quotes = "\"'`";

	/**
	 * Joins a file system path and a name with the path separator.
	 */
	public static String concat(String path, String name) {
		// A trailing '/' counts as a separator too, so "a/" and "b" give "a/b" on every platform.
		if (path.endsWith(pathSep) || path.endsWith("/")) return path + name;
		return path + pathSep + name;
	}

	/**
	 * Joins a path and a name in class path form, with '/' between the parts.
	 */
	public static String concatAsClassPath(String path, String name) {
		// Backslashes become '/': "a\b" and "c" give "a/b/c".
		path = path.replace('\\', '/');
		if (path.endsWith("/")) return path + name;
		return path + "/" + name;
	}

	/**
	 * Puts each line of the block on a new line after the indent; blank lines are dropped.
	 */
	public static String indentBlock(String indent, String block) {
		StringBuilder sb = new StringBuilder();
		// Splits on LF or CRLF. Each kept line is prefixed by the platform separator, so the
		// result starts with a line break: indent "  " and "a\n\nb" give eol + "  a" + eol + "
		// b".
		for (String line : block.split("\\r?\\n")) {
			if (line.trim().length() > 0) {
				sb.append(eol + indent + line);
			}
		}
		return sb.toString();
	}

	public static String csvValueList(List<Value> values) {
		return csvValueList(values, ", ");
	}

	public static String csvValueList(List<Value> values, String sep) {
		List<String> list = new ArrayList<>();
		for (Value value : values) {
			list.add(value.basis);
		}
		return String.join(sep, list);
	}

	public static String csvList(List<String> list) {
		return String.join(", ", list);
	}

	/**
	 * Splits a comma separated list into its trimmed, non-empty elements.
	 */
	public static List<String> csvToList(String csv) {
		List<String> list = new ArrayList<>();
		// " a, ,b," gives [a, b], and an empty text gives an empty list.
		for (String item : csv.split(",")) {
			if (item.trim().length() > 0) {
				list.add(item.trim());
			}
		}
		return list;
	}

	/**
	 * Returns the extension of a file name, lower case, or "" when it has none.
	 */
	public static String ext(String name) {
		// The text after the last dot, lowered: "Page.NOM" gives "nom".
		return FilenameUtils.getExtension(name).toLowerCase();
	}

	/**
	 * Removes a matching pair of double, single or back quotes around the text.
	 */
	public static String deQuote(String text) {
		// Fewer than two characters cannot hold a pair, so a lone quote is returned as it is.
		if (text.length() >= 2) {
			char first = text.charAt(0);
			// Only one pair is removed: ""x"" gives "x" with its inner quotes.
			if (quotes.indexOf(first) >= 0 && text.charAt(text.length() - 1) == first) {
				return text.substring(1, text.length() - 1);
			}
		}
		return text;
	}

	/**
	 * Returns the name of a variable without its leading '$'.
	 */
	public static String varName(String var) {
		// Only one '$' is removed: "$$a" gives "$a".
		return var.startsWith("$") ? var.substring(1) : var;
	}
}
