/*
 * Evaluates an expression's operands. When the expression names a function and a target variable,
 * it combines the variable's current value with the operand value through that function's operator
 * and stores the result back into the variable. The value returned is the operand value, not the
 * updated variable.
 */
package net.fenbenia.nominal.converter.descriptors;

import net.fenbenia.nominal.Nominal;
import net.fenbenia.nominal.converter.BaseDescriptor;
import net.fenbenia.nominal.converter.Value;
import net.fenbenia.nominal.parser.gen.NominalParser.ExpressionContext;
import net.fenbenia.nominal.parser.gen.NominalParser.OperandsContext;
import net.fenbenia.nominal.parser.gen.NominalParser.VariableContext;
import net.fenbenia.nominal.types.Function;
import net.fenbenia.nominal.types.ValueType;

import org.antlr.v4.runtime.tree.TerminalNode;

public class ExpressionDescriptor extends BaseDescriptor {

	public Function function = Function.EQ; // default

	public ExpressionDescriptor(ExpressionContext ctx) {
		super(ctx);
	}

	@Override
	public void initialize() {
		if (function() != null) {
			function = Function.typeOf(function().getText());
			type = ValueType.ASSIGN;
		} else {
			type = ValueType.OP;
		}
	}

	@Override
	public Value process() {
		if (!resolved) {
			resolved = true;
			if (operands() != null) {
				BaseDescriptor descOperands = getDescriptor(operands());
				value = descOperands.process();
				resolved = resolved && descOperands.resolved;

				// 'variable function operands'
				if (type == ValueType.ASSIGN && variable() != null) {
					VariableDescriptor descVariable = (VariableDescriptor) getDescriptor(variable());
					descVariable.process();
					resolved = resolved && descVariable.resolved;

					if (resolved) {
						// The variable is processed first so its current value can be the left
						// side of the operator.
						Value v = descVariable.value.compute(function.op(), value);
						descVariable.setVarValue(v);
					}
				}
			} else {
				Nominal.Log.info("Expression missing operand");
			}
		}
		return value;
	}

	private VariableContext variable() {
		return context().variable();
	}

	private TerminalNode function() {
		return context().Function();
	}

	private OperandsContext operands() {
		return context().operands();
	}

	private ExpressionContext context() {
		return (ExpressionContext) ctx;
	}
}
