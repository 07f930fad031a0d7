/*
 * Evaluates each expression in order for its side effects and joins their values with a comma and
 * a space, resolving only when every expression has.
 */
package net.fenbenia.nominal.converter.descriptors;

import java.util.List;

import net.fenbenia.nominal.converter.BaseDescriptor;
import net.fenbenia.nominal.converter.Value;
import net.fenbenia.nominal.parser.gen.NominalParser.ExpressionContext;
import net.fenbenia.nominal.parser.gen.NominalParser.ExpressionListContext;

public class ExpressionListDescriptor extends BaseDescriptor {

	public ExpressionListDescriptor(ExpressionListContext ctx) {
		super(ctx);
	}

	@Override
	public void initialize() {}

	@Override
	public Value process() {
		if (!resolved) {
			resolved = true;
			StringBuilder sb = new StringBuilder();
			for (ExpressionContext expr : expressions()) {
				BaseDescriptor descExpr = getDescriptor(expr);
				Value v = descExpr.process();
				sb.append(v.basis + ", ");
				resolved = resolved && descExpr.resolved;
			}
			if (sb.length() > 0) {
				// Drops the trailing separator: values a and b build "a, b, ", which becomes "a,
				// b"; an empty list leaves an empty string.
				sb.setLength(sb.length() - 2);
			}
			value = new Value(sb.toString().trim());
		}
		return value;
	}

	private List<ExpressionContext> expressions() {
		return context().expression();
	}

	private ExpressionListContext context() {
		return (ExpressionListContext) ctx;
	}
}
