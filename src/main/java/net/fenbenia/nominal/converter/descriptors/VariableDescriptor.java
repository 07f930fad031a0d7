package net.fenbenia.nominal.converter.descriptors;

import net.fenbenia.nominal.Nominal;
import net.fenbenia.nominal.converter.BaseDescriptor;
import net.fenbenia.nominal.converter.Value;
import net.fenbenia.nominal.parser.gen.NominalParser.ExpressionContext;
import net.fenbenia.nominal.parser.gen.NominalParser.VariableContext;
import net.fenbenia.nominal.types.ValueType;
import net.fenbenia.nominal.util.Strings;

/**
 * A variable read, or the target of an assignment, which is created in the current scope when no
 * scope holds it.
 */
public class VariableDescriptor extends BaseDescriptor {

	public VariableDescriptor(VariableContext ctx) {
		super(ctx);
	}

	@Override
	public void initialize() {
		type = ValueType.VARIABLE;
		// "$title" and "title" name the same variable.
		vName = Strings.varName(ctx.getText());
	}

	@Override
	public Value process() {
		if (!resolved) {
			sym = findVarByName(vName);
			if (sym != null) {
				value = sym;
				resolved = true;
			} else if (isTarget()) {
				setVarValue(Value.EMPTY);
				resolved = true;
			} else {
				// An unknown read keeps the empty value, stays unresolved, and is looked up again
				// on the next call.
				Nominal.Log.info("No defined variable found [name=" + vName + "]");
			}
		}
		return value;
	}

	public void setVarValue(Value v) {
		// Overwrites the variable in the innermost scope that holds it, else creates it in the
		// current scope.
		state.symTable.set(vName, v);
		value = v;
	}

	private boolean isTarget() {
		// only 'variable function operands' holds a variable directly
		return ctx.getParent() instanceof ExpressionContext;
	}
}
