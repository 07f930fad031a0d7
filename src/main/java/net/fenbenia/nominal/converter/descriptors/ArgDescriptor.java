/*
 * Turns one argument node into a Value. Literal, name and number arguments are fixed in
 * initialize, while a variable argument is looked up in the symbol table when process runs.
 * Callers such as argument lists call process and then read resolved to learn whether the value is
 * final.
 */
package net.fenbenia.nominal.converter.descriptors;

import net.fenbenia.nominal.Nominal;
import net.fenbenia.nominal.converter.BaseDescriptor;
import net.fenbenia.nominal.converter.Value;
import net.fenbenia.nominal.parser.gen.NominalParser.ArgContext;
import net.fenbenia.nominal.types.ValueType;
import net.fenbenia.nominal.util.Strings;

import org.antlr.v4.runtime.tree.TerminalNode;

public class ArgDescriptor extends BaseDescriptor {

	public ArgDescriptor(ArgContext ctx) {
		super(ctx);
	}

	@Override
	public void initialize() {
		// Starts as resolved with an empty value; only the variable and unknown branches below
		// clear the flag, which leaves work for process.
		resolved = true;
		value = Value.EMPTY;

		if (literal() != null) {
			type = ValueType.LITERAL;
			value = new Value(Strings.deQuote(literal().getText()));
		} else if (name() != null) {
			type = ValueType.NAME;
			value = new Value(name().getText());
		} else if (number() != null) {
			type = ValueType.NUMBER;
			value = new Value(number().getText());
		} else if (var() != null) {
			type = ValueType.VARIABLE;
			resolved = false;
		} else {
			type = ValueType.UNKNOWN;
			resolved = false;
		}
	}

	@Override
	public Value process() {
		if (!resolved) {
			switch (type) {
				case VARIABLE:

					if (var() != null) {
						vName = Strings.varName(var().getText());
						sym = findVarByName(vName);
						if (sym != null) {
							value = getVarValue(vName);
							resolved = true;
						} else {
							Nominal.Log.info("No defined variable found [name=" + vName + "]");
						}
					} else {
						Nominal.Log.info("Unexpected null Var");
					}
					break;

				default:
					Nominal.Log.info("Unknown Argument type found.");
					break;
			}
		}
		return value;
	}

	private TerminalNode var() {
		return context().Var();
	}

	private TerminalNode literal() {
		return context().Literal();
	}

	private TerminalNode name() {
		return context().Name();
	}

	private TerminalNode number() {
		return context().Number();
	}

	private ArgContext context() {
		return (ArgContext) ctx;
	}
}
