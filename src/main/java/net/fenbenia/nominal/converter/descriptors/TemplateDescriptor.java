/*
 * Resolves a template to the value of its expression list, which phase 1 described before this
 * template.
 */
package net.fenbenia.nominal.converter.descriptors;

import net.fenbenia.nominal.converter.BaseDescriptor;
import net.fenbenia.nominal.converter.Value;
import net.fenbenia.nominal.parser.gen.NominalParser.TemplateContext;

/**
 * A back-quoted expression list within content; its value is the list's value.
 */
public class TemplateDescriptor extends BaseDescriptor {

	public TemplateDescriptor(TemplateContext ctx) {
		super(ctx);
	}

	@Override
	public void initialize() {}

	@Override
	public Value process() {
		// Each call processes the list again until it resolves, then keeps the value it has.
		if (!resolved) {
			BaseDescriptor descExprList = getDescriptor(((TemplateContext) ctx).expressionList());
			value = descExprList.process();
			resolved = descExprList.resolved;
		}
		return value;
	}
}
