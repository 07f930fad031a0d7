/*
 * Turns each ANTLR syntax error into a SYNTAX_ERROR report through the error manager of
 * Nominal.Log.
 */
package net.fenbenia.nominal.parser;

import net.fenbenia.nominal.ErrorType;
import net.fenbenia.nominal.Nominal;

import org.antlr.v4.runtime.BaseErrorListener;
import org.antlr.v4.runtime.RecognitionException;
import org.antlr.v4.runtime.Recognizer;

/**
 * Reports each syntax error with the source name, line and column.
 */
public class ParserErrorListener extends BaseErrorListener {

	@Override
	public void syntaxError(Recognizer<?, ?> recognizer, Object offendingSymbol, int line, int charPositionInLine,
			String msg, RecognitionException e) {
		String source = recognizer.getInputStream().getSourceName();
		// The arguments fill "%s line %d:%d %s" as source name, line, column and parser message.
		Nominal.Log.errMgr.toolError(ErrorType.SYNTAX_ERROR, source, line, charPositionInLine, msg);
	}
}
