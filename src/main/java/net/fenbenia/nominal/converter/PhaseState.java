package net.fenbenia.nominal.converter;

import org.antlr.v4.runtime.CommonTokenStream;
import org.antlr.v4.runtime.tree.ParseTreeProperty;

/**
 * What the phases of one conversion share: the symbol table, the output, the token stream and the
 * descriptor of each rule context.
 */
public class PhaseState {

	public SymbolTable symTable = new SymbolTable();
	public StringBuilder data = new StringBuilder();
	public CommonTokenStream tokens;
	public ParseTreeProperty<BaseDescriptor> descriptors = new ParseTreeProperty<>();

	/**
	 * A state for a nested conversion: a copy of the symbol table, with fresh output and
	 * descriptors.
	 */
	@Override
	public PhaseState clone() {
		// Tokens is left null; the nested conversion must set it before phase 1 collects comments.
		PhaseState state = new PhaseState();
		// Variables set in the nested conversion do not reach this one. The Value objects
		// themselves are shared, which their immutability allows.
		state.symTable = new SymbolTable(symTable);
		return state;
	}
}
