/*
 * Turns a tag style into its output text. A class or id resolves in initialize to its name without
 * the leading dot or hash. An attribute resolves in process to name="value".
 */
package net.fenbenia.nominal.converter.descriptors;

import net.fenbenia.nominal.converter.BaseDescriptor;
import net.fenbenia.nominal.converter.Value;
import net.fenbenia.nominal.parser.gen.NominalParser.StyleContext;
import net.fenbenia.nominal.types.ValueType;

/**
 * A class '.name', an id '#name', or an attribute 'name = value' of a tag.
 */
public class StyleDescriptor extends BaseDescriptor {

	public StyleDescriptor(StyleContext ctx) {
		super(ctx);
	}

	@Override
	public void initialize() {
		if (context().Class() != null) {
			type = ValueType.CLASS;
			value = new Value(context().Class().getText().substring(1));
			resolved = true;
		} else if (context().Id() != null) {
			type = ValueType.ID;
			value = new Value(context().Id().getText().substring(1));
			resolved = true;
		} else {
			type = ValueType.ASSIGN;
		}
	}

	@Override
	public Value process() {
		if (!resolved) {
			BaseDescriptor descValue = getDescriptor(context().value());
			// The text is read from descValue.value after process, so the attribute is rebuilt on
			// each call until its value resolves.
			descValue.process();
			resolved = descValue.resolved;
			// The value text goes between double quotes as it is; width = 10 gives width="10".
			value = new Value(context().Name().getText() + "=\"" + descValue.value.basis + "\"");
		}
		return value;
	}

	private StyleContext context() {
		return (StyleContext) ctx;
	}
}
