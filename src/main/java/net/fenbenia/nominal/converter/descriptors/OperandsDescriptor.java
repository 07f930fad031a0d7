package net.fenbenia.nominal.converter.descriptors;

import net.fenbenia.nominal.converter.BaseDescriptor;
import net.fenbenia.nominal.converter.Value;
import net.fenbenia.nominal.parser.gen.NominalParser.OperandsContext;

/**
 * A value, a variable or an executable; its value is theirs.
 */
public class OperandsDescriptor extends BaseDescriptor {

	public OperandsDescriptor(OperandsContext ctx) {
		super(ctx);
	}

	@Override
	public void initialize() {}

	@Override
	public Value process() {
		// an operands context that a syntax error left empty stays unresolved
		if (!resolved && ctx.getChildCount() > 0) {
			BaseDescriptor descOperand = getDescriptor(ctx.getChild(0));
			// An unresolved result is not cached, so the next process call asks the operand again.
			value = descOperand.process();
			resolved = descOperand.resolved;
		}
		return value;
	}
}
