/*
 * A plain text run resolves in initialize to its own text. A template run stays unresolved and
 * takes the template's value in process.
 */
package net.fenbenia.nominal.converter.descriptors;

import net.fenbenia.nominal.converter.BaseDescriptor;
import net.fenbenia.nominal.converter.Value;
import net.fenbenia.nominal.parser.gen.NominalParser.TextContext;
import net.fenbenia.nominal.types.ValueType;

/**
 * A run of content text, or a template within the content.
 */
public class TextDescriptor extends BaseDescriptor {

	public TextDescriptor(TextContext ctx) {
		super(ctx);
	}

	@Override
	public void initialize() {
		// When Text() is null, process assumes the run holds a template.
		if (context().Text() != null) {
			type = ValueType.TEXT;
			value = new Value(context().Text().getText());
			resolved = true;
		}
	}

	@Override
	public Value process() {
		// Only a template run gets here; its value is passed on from the template descriptor.
		if (!resolved) {
			BaseDescriptor descTemplate = getDescriptor(context().template());
			value = descTemplate.process();
			resolved = descTemplate.resolved;
		}
		return value;
	}

	private TextContext context() {
		return (TextContext) ctx;
	}
}
