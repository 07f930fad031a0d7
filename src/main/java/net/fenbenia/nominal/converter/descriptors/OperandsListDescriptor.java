/*
 * Resolves an operands list by processing each operand's descriptor in order and joining the
 * values with ", ". For example, operands 1 and "a" give 1, a.
 */
package net.fenbenia.nominal.converter.descriptors;

import java.util.ArrayList;

import net.fenbenia.nominal.converter.BaseDescriptor;
import net.fenbenia.nominal.converter.Value;
import net.fenbenia.nominal.parser.gen.NominalParser.OperandsContext;
import net.fenbenia.nominal.parser.gen.NominalParser.OperandsListContext;
import net.fenbenia.nominal.util.Strings;

/**
 * Comma separated operands; its value is their values, comma separated.
 */
public class OperandsListDescriptor extends BaseDescriptor {

	public OperandsListDescriptor(OperandsListContext ctx) {
		super(ctx);
	}

	@Override
	public void initialize() {}

	@Override
	public Value process() {
		if (!resolved) {
			// Starts true and is ANDed with each operand's flag, so one unresolved operand makes
			// the whole list run again on the next call. An empty list resolves to the empty
			// value.
			resolved = true;
			ArrayList<Value> values = new ArrayList<>();
			for (OperandsContext operands : ((OperandsListContext) ctx).operands()) {
				BaseDescriptor descOperands = getDescriptor(operands);
				values.add(descOperands.process());
				resolved = resolved && descOperands.resolved;
			}
			value = new Value(Strings.csvValueList(values));
		}
		return value;
	}
}
