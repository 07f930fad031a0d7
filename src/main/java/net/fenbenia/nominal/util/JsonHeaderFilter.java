/*
 * Drops every line before the first one whose trimmed text starts with a left brace, then keeps
 * that line and all lines after it. Each kept line ends in Strings.eol; if no such line exists,
 * the result is empty.
 */
package net.fenbenia.nominal.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;

import org.apache.commons.io.IOUtils;

/**
 * Removes leading, non-conformant JSON data - any lines prior to one that begins with a left-brace character.
 */
public class JsonHeaderFilter {

	public String filter(String data) {
		StringReader reader = new StringReader(data);
		BufferedReader bufReader = new BufferedReader(reader);

		boolean mark = false;
		StringBuffer sb = new StringBuffer();
		String line;
		while ((line = readLine(bufReader)) != null) {
			if (!mark && line.trim().startsWith("{")) {
				mark = true;
			}
			if (mark) {
				sb.append(line);
			}
		}
		return sb.toString();
	}

	/**
	 * A read error ends the input just like end of stream, and the reader is closed once no line
	 * remains.
	 */
	private String readLine(BufferedReader reader) {
		String line = null;
		try {
			line = reader.readLine();
		} catch (IOException e) {
		}
		if (line != null) {
			return line + Strings.eol;
		}
		IOUtils.closeQuietly(reader);
		return line;
	}

}
