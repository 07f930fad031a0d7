package net.fenbenia.nominal.parser;

import org.antlr.v4.runtime.CharStream;
import org.antlr.v4.runtime.CommonToken;
import org.antlr.v4.runtime.TokenSource;
import org.antlr.v4.runtime.misc.Pair;

/**
 * A token that also records whether the tag it names carries styles and a body.
 */
public class NominalToken extends CommonToken {

	/**
	 * Both are false until set; the factory never sets them.
	 */
	private boolean styles;
	private boolean body;

	public NominalToken(Pair<TokenSource, CharStream> source, int type, int channel, int start, int stop) {
		super(source, type, channel, start, stop);
	}

	/**
	 * Used for tokens made from a type and text alone, which carry no source or position.
	 */
	public NominalToken(int type, String text) {
		super(type, text);
	}

	public boolean styles() {
		return styles;
	}

	public void styles(boolean styles) {
		this.styles = styles;
	}

	public boolean body() {
		return body;
	}

	public void body(boolean body) {
		this.body = body;
	}
}
