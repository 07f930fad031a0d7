package net.fenbenia.nominal.parser;

import net.fenbenia.nominal.parser.gen.NominalLexer;

import org.antlr.v4.runtime.CharStream;
import org.antlr.v4.runtime.Lexer;
import org.antlr.v4.runtime.Token;

/**
 * Tracks, across emitted tokens, whether the most recent default-channel token was the body-start
 * token type; hidden-channel tokens leave the flag unchanged.
 */
public abstract class LexerAdaptor extends Lexer {

	private boolean flagBodyBeg;

	public LexerAdaptor(CharStream input) {
		super(input);
	}

	@Override
	public void emit(Token token) {
		if (token.getChannel() == Token.DEFAULT_CHANNEL) {
			if (token.getType() == NominalLexer.LBrace) {
				flagBodyBeg = true;
			} else {
				flagBodyBeg = false;
			}
		}
		// The flag is updated before the token is handed to the base lexer, so atBodyBeg already
		// reflects this token during and after emission.
		super.emit(token);
	}

	/**
	 * Returns {@code true} if the last default-channel token emitted began a body, {@code false} otherwise.
	 */
	public boolean atBodyBeg() {
		return flagBodyBeg;
	}
}
