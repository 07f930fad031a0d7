/*
 * Builds a string from an instance's tokens in source order. Variables are replaced by their
 * values from the symbol table, literals are unquoted, numbers are copied as written, and a plus
 * operator adds a single space. Flow walks the context's children and reports each token's type
 * and its offset among tokens of that type, which selects the matching terminal node. Any missing
 * variable or other operator leaves the instance unresolved, and the next process call rebuilds
 * the whole string.
 */
package net.fenbenia.nominal.converter.descriptors;

import java.util.List;

import net.fenbenia.nominal.Nominal;
import net.fenbenia.nominal.converter.BaseDescriptor;
import net.fenbenia.nominal.converter.Value;
import net.fenbenia.nominal.parser.gen.NominalParser;
import net.fenbenia.nominal.parser.gen.NominalParser.InstanceContext;
import net.fenbenia.nominal.types.Op;
import net.fenbenia.nominal.types.ValueType;
import net.fenbenia.nominal.util.Flow;
import net.fenbenia.nominal.util.Strings;

import org.antlr.v4.runtime.tree.TerminalNode;

public class InstanceDescriptor extends BaseDescriptor {

	public InstanceDescriptor(InstanceContext ctx) {
		super(ctx);
	}

	@Override
	public void initialize() {
		resolved = false;
		type = ValueType.UNKNOWN;
		value = Value.EMPTY;
	}

	@Override
	public Value process() {
		if (!resolved) {
			Flow f = new Flow(ctx);
			StringBuilder sb = new StringBuilder();
			resolved = true;

			// A literal "Hello", a plus, and a variable whose value is World build "Hello World".
			for (Flow.Edge edge : f) {
				if (edge.isRule()) {
					Nominal.Log.info("Unexpected rule instance [rule=" + NominalParser.ruleNames[edge.type()] + "]");
					Nominal.Log.info(f.toString());
					continue;
				}

				int offset = edge.offset();
				TerminalNode node = null;
				switch (edge.type()) {
					case NominalParser.Var:
						// type ends up naming the kind of the last token seen.
						type = ValueType.VARIABLE;
						node = var().get(offset);
						vName = Strings.varName(node.getText());
						sym = findVarByName(vName);
						if (sym != null) {
							sb.append(getVarValue(vName).basis);
						} else {
							Nominal.Log.info("No defined variable found [name=" + vName + "]");
							resolved = false;
						}
						break;

					case NominalParser.Literal:
						type = ValueType.LITERAL;
						node = literal().get(offset);
						sb.append(Strings.deQuote(node.getText()));
						break;

					case NominalParser.Number:
						type = ValueType.NUMBER;
						node = number().get(offset);
						sb.append(node.getText());
						break;

					case NominalParser.Op:
						type = ValueType.OP;
						node = op().get(offset);
						if (Op.typeOf(node.getText()) == Op.PLUS) {
							sb.append(" ");
						} else {
							Nominal.Log.info("'" + node.getText() + "' not supported (yet)");
							resolved = false;
						}
						break;

					default:
						// Other token types add nothing to the text.
						break;
				}
			}
			value = new Value(sb.toString());
		}
		return value;
	}

	private List<TerminalNode> op() {
		return context().Op();
	}

	private List<TerminalNode> var() {
		return context().Var();
	}

	private List<TerminalNode> literal() {
		return context().Literal();
	}

	private List<TerminalNode> number() {
		return context().Number();
	}

	private InstanceContext context() {
		return (InstanceContext) ctx;
	}
}
