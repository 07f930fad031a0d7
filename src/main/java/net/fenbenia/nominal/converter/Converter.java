/*
 * Turns a source string into output text by parsing it with an ANTLR lexer and parser, then
 * walking the resulting tree three times. Each phase listener is built from the one before it, so
 * all three share one PhaseState, and phase 3 appends the output to state.data. Before each step,
 * lastError is set to name that step, so an IOException is logged with the step that was running,
 * and convert then returns an empty string.
 */
package net.fenbenia.nominal.converter;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import net.fenbenia.nominal.IOProcessor;
import net.fenbenia.nominal.Nominal;
import net.fenbenia.nominal.parser.NominalTokenFactory;
import net.fenbenia.nominal.parser.ParserErrorListener;
import net.fenbenia.nominal.parser.gen.NominalLexer;
import net.fenbenia.nominal.parser.gen.NominalParser;
import net.fenbenia.nominal.parser.gen.NominalParser.NominalContext;

import org.antlr.v4.runtime.ANTLRInputStream;
import org.antlr.v4.runtime.CommonTokenStream;
import org.antlr.v4.runtime.tree.ParseTreeWalker;

public class Converter {

	private IOProcessor processor;
	private String lastError;

	public Converter(IOProcessor processor) {
		this.lastError = "<none>";
		this.processor = processor;
	}

	/**
	 * Starts each new source with a fresh PhaseState and resets the static resolution flag, so a
	 * failure from an earlier source does not carry over. The two-argument overload leaves both as
	 * the caller set them.
	 */
	public String convert(String srcData) {
		PhaseState state = new PhaseState();
		NominalPhase02.statusResolved = true;
		return convert(srcData, state);
	}

	public String convert(String srcData, PhaseState state) {

		try {
			// The scope depth recorded here is compared after phase 3. A mismatch is only logged,
			// and the output is still returned.
			int beg = state.symTable.getScopeDepth();

			NominalContext tree = parse(srcData, state);

			ParseTreeWalker walker = new ParseTreeWalker();

			// The order is fixed: each phase is constructed from the previous one and walks the
			// same tree after it.
			NominalPhase01 phase01 = processPhase01(tree, walker, state);
			NominalPhase02 phase02 = processPhase02(tree, walker, phase01);
			processPhase03(tree, walker, phase02);

			int end = state.symTable.getScopeDepth();
			if (beg != end) {
				Nominal.Log.info("SymbolTable balance error @depth " + end);
			}

			return state.data.toString();

		} catch (IOException e) {
			Nominal.Log.info(lastError + ": " + e.getMessage());
		}
		return "";
	}

	private NominalContext parse(String srcData, PhaseState state) throws IOException {
		lastError = "Failure in acquiring input stream.";
		// getBytes uses the platform default charset.
		InputStream is = new ByteArrayInputStream(srcData.getBytes());
		ANTLRInputStream input = new ANTLRInputStream(is);
		input.name = processor.getSourceName();

		lastError = "Failure in generating lexer token stream.";
		NominalLexer lexer = new NominalLexer(input);
		// The default console listener is removed, so lexer errors are reported only through
		// ParserErrorListener.
		lexer.removeErrorListeners();
		lexer.addErrorListener(new ParserErrorListener());
		// One factory serves both the lexer and the parser, so every token in the stream comes
		// from NominalTokenFactory.
		NominalTokenFactory factory = new NominalTokenFactory(input);
		lexer.setTokenFactory(factory);
		CommonTokenStream tokens = new CommonTokenStream(lexer);
		// The token stream is kept on the shared state so later phases can read the tokens.
		state.tokens = tokens;

		lastError = "Failure in parser production.";
		NominalParser parser = new NominalParser(tokens);
		parser.setTokenFactory(factory);
		parser.removeErrorListeners();
		parser.addErrorListener(new ParserErrorListener());
		return parser.nominal();
	}

	public NominalPhase01 processPhase01(NominalContext tree, ParseTreeWalker walker, PhaseState state) {
		lastError = "Failure in parse phase 1.";
		NominalPhase01 phase01 = new NominalPhase01(state, processor);
		phase01.collectComments(true);
		walker.walk(phase01, tree);
		return phase01;
	}

	public NominalPhase02 processPhase02(NominalContext tree, ParseTreeWalker walker, NominalPhase01 phase01) {
		lastError = "Failure in parse phase 2.";
		NominalPhase02 phase02 = new NominalPhase02(phase01, processor);
		walker.walk(phase02, tree);
		// This only logs; phase 3 still runs on unresolved input.
		if (!NominalPhase02.statusResolved) Nominal.Log.info("Failure to resolve source description");
		return phase02;
	}

	public NominalPhase03 processPhase03(NominalContext tree, ParseTreeWalker walker, NominalPhase02 phase02) {
		lastError = "Failure in parse phase 3.";
		NominalPhase03 phase03 = new NominalPhase03(phase02, processor);
		walker.walk(phase03, tree);
		return phase03;
	}
}
