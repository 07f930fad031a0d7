/*
 * Supplies NominalToken objects to both the lexer and the parser, so every token can carry the
 * style and body flags.
 */
package net.fenbenia.nominal.parser;

import org.antlr.v4.runtime.CharStream;
import org.antlr.v4.runtime.TokenFactory;
import org.antlr.v4.runtime.TokenSource;
import org.antlr.v4.runtime.misc.Interval;
import org.antlr.v4.runtime.misc.Pair;

/**
 * Makes NominalTokens for the lexer and for the tokens the parser conjures in error recovery.
 */
public class NominalTokenFactory implements TokenFactory<NominalToken> {

	/**
	 * The char stream the lexer reads; token text is cut from it.
	 */
	private final CharStream input;

	public NominalTokenFactory(CharStream input) {
		this.input = input;
	}

	@Override
	public NominalToken create(Pair<TokenSource, CharStream> source, int type, String text, int channel, int start,
			int stop, int line, int charPositionInLine) {
		NominalToken token = new NominalToken(source, type, channel, start, stop);
		token.setLine(line);
		token.setCharPositionInLine(charPositionInLine);
		// Explicit text takes priority. Otherwise the text is read from the input between the
		// inclusive start and stop indexes. When start is greater than stop, as for a zero-length
		// token, the text is left unset.
		if (text != null) {
			token.setText(text);
		} else if (start <= stop) {
			token.setText(input.getText(Interval.of(start, stop)));
		}
		return token;
	}

	@Override
	public NominalToken create(int type, String text) {
		return new NominalToken(type, text);
	}
}
