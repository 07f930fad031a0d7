/*
 * Takes its value and resolved flag from the descriptor of its single child.
 */
package net.fenbenia.nominal.converter.descriptors;

import net.fenbenia.nominal.converter.BaseDescriptor;
import net.fenbenia.nominal.converter.Value;
import net.fenbenia.nominal.parser.gen.NominalParser.StatementContext;

public class StatementDescriptor extends BaseDescriptor {

	public StatementDescriptor(StatementContext ctx) {
		super(ctx);
	}

	@Override
	public void initialize() {}

	@Override
	public Value process() {
		// While the child stays unresolved, each call processes it again and copies its current
		// value.
		if (!resolved) {
			// html, command, content or instance
			BaseDescriptor descChild = getDescriptor(ctx.getChild(0));
			value = descChild.process();
			resolved = descChild.resolved;
		}
		return value;
	}
}
