package net.fenbenia.nominal.converter;

import net.fenbenia.nominal.IOProcessor;
import net.fenbenia.nominal.parser.gen.NominalParserBaseListener;

import org.antlr.v4.runtime.tree.ParseTree;

/**
 * Base of the phases: the state they share and the processor they run for.
 */
public class NominalPhaseBase extends NominalParserBaseListener {

	protected PhaseState state;
	protected IOProcessor processor;

	public NominalPhaseBase(PhaseState state, IOProcessor processor) {
		this.state = state;
		this.processor = processor;
	}

	/**
	 * Returns null for a context that has no descriptor in this state.
	 */
	public BaseDescriptor getDescriptor(ParseTree ctx) {
		return state.descriptors.get(ctx);
	}
}
