/*
 * Produces the text of a content block. Raw HTML code tokens are concatenated as they are, while
 * text parts are evaluated through their descriptors and then passed through the processor types
 * named in the block's left mark.
 */
package net.fenbenia.nominal.converter.descriptors;

import java.util.List;

import net.fenbenia.nominal.converter.BaseDescriptor;
import net.fenbenia.nominal.converter.Value;
import net.fenbenia.nominal.parser.gen.NominalParser.ContentContext;
import net.fenbenia.nominal.parser.gen.NominalParser.TextContext;
import net.fenbenia.nominal.types.ValueType;
import net.fenbenia.nominal.util.Strings;

import org.antlr.v4.runtime.tree.TerminalNode;

public class ContentDescriptor extends BaseDescriptor {

	public ContentDescriptor(ContentContext ctx) {
		super(ctx);
	}

	@Override
	public void initialize() {
		// Content with neither text nor HTML code is resolved at once as empty; content with text
		// is left for process.
		if (text().size() == 0 && htmlCode().size() == 0) {
			resolved = true;
			value = Value.EMPTY;

		} else if (htmlCode().size() != 0) {
			StringBuilder sb = new StringBuilder();
			for (TerminalNode code : htmlCode()) {
				sb.append(code.getText());
			}
			type = ValueType.TEXT;
			value = new Value(sb.toString());
			resolved = true;
		}
	}

	@Override
	public Value process() {
		if (!resolved) {
			resolved = true;
			for (TextContext ctxText : text()) {
				BaseDescriptor descText = getDescriptor(ctxText);
				descText.process();
				resolved = resolved && descText.resolved;
			}
			if (resolved) {
				// Concatenation waits until all text parts have resolved, so a partial result is
				// never filtered.
				StringBuffer sb = new StringBuffer();
				for (TextContext ctxText : text()) {
					BaseDescriptor descText = getDescriptor(ctxText);
					sb.append(descText.value.basis);
				}
				value = new Value(sb.toString());

				String tText = LMark().getText();
				// if <| :-> allows no processing of text body
				// if <C, HTML> | :-> typical filters
				if (tText.startsWith("<|") || tText.startsWith("|")) return value;

				// For a mark text of "<C, HTML|", dropping the leading "<" and the last character
				// leaves "C, HTML", which becomes the processor list.
				if (tText.startsWith("<")) {
					tText = tText.substring(1);
				}
				tText = tText.substring(0, tText.length() - 1);
				List<String> ptypes = Strings.csvToList(tText);
				String result = filter(ptypes, value.basis);
				value = new Value(result);
			}
		}
		return value;
	}

	private List<TextContext> text() {
		return context().text();
	}

	private TerminalNode LMark() {
		return context().LMark();
	}

	private List<TerminalNode> htmlCode() {
		return context().HtmlCode();
	}

	private ContentContext context() {
		return (ContentContext) ctx;
	}
}
