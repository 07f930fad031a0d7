/*
 * Sets the value's type and text in initialize and marks it resolved, so process only returns the
 * value.
 */
package net.fenbenia.nominal.converter.descriptors;

import net.fenbenia.nominal.converter.BaseDescriptor;
import net.fenbenia.nominal.converter.Value;
import net.fenbenia.nominal.parser.gen.NominalParser.ValueContext;
import net.fenbenia.nominal.types.ValueType;
import net.fenbenia.nominal.util.Strings;

/**
 * A literal, number or name; a literal's value is its text without the quotes.
 */
public class ValueDescriptor extends BaseDescriptor {

	public ValueDescriptor(ValueContext ctx) {
		super(ctx);
	}

	@Override
	public void initialize() {
		ValueContext context = (ValueContext) ctx;
		if (context.Literal() != null) {
			type = ValueType.LITERAL;
			// Strings.deQuote strips one matching pair of double, single or back quotes, so "abc"
			// gives abc.
			value = new Value(Strings.deQuote(context.Literal().getText()));
		} else if (context.Number() != null) {
			type = ValueType.NUMBER;
			value = new Value(context.Number().getText());
		} else {
			type = ValueType.NAME;
			// A name keeps the whole text of the context.
			value = new Value(context.getText());
		}
		resolved = true;
	}

	@Override
	public Value process() {
		return value;
	}
}
