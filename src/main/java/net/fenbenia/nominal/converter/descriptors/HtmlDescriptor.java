/*
 * Builds the opening text of an HTML element from its tag name and style entries, and processes
 * the element's body for its side effects. Initialize records on the tag token itself whether
 * styles or a body are present, and process reads those flags back. An element with neither is
 * resolved at once, with the lowercase tag name as its value.
 */
package net.fenbenia.nominal.converter.descriptors;

import java.util.ArrayList;
import java.util.List;

import net.fenbenia.nominal.converter.BaseDescriptor;
import net.fenbenia.nominal.converter.Value;
import net.fenbenia.nominal.parser.NominalToken;
import net.fenbenia.nominal.parser.gen.NominalParser.BodyContext;
import net.fenbenia.nominal.parser.gen.NominalParser.HtmlContext;
import net.fenbenia.nominal.parser.gen.NominalParser.StyleContext;

import org.antlr.v4.runtime.tree.TerminalNode;

public class HtmlDescriptor extends BaseDescriptor {

	/**
	 * Rebuilt on each process pass: class values, id values, and all other style values.
	 */
	ArrayList<Value> clList;
	ArrayList<Value> idList;
	ArrayList<Value> kvList;

	public HtmlDescriptor(HtmlContext ctx) {
		super(ctx);
	}

	@Override
	public void initialize() {
		value = new Value(tagName());

		NominalToken tag = tagToken();
		if (styles().size() > 0) {
			tag.styles(true);
		}
		if (body() != null) {
			tag.body(true);
		}

		if (!tag.styles() && !tag.body()) {
			resolved = true;
		}
	}

	@Override
	public Value process() {
		if (!resolved) {
			resolved = true;
			NominalToken tag = tagToken();

			if (tag.styles()) {
				// The lists are created on the first pass and emptied on retries, so values are
				// not collected twice.
				if (clList == null) {
					initLists();
				} else {
					clearLists();
				}

				for (StyleContext style : styles()) {
					BaseDescriptor descStyle = getDescriptor(style);
					descStyle.process();
					collectStyle(descStyle);
					resolved = resolved && descStyle.resolved;
				}
				// For a div with classes a and b, the value becomes div class="a b".
				value = new Value(tag.getText().toLowerCase() + " " + renderStyles());
			}
			if (tag.body()) {
				BaseDescriptor descBody = getDescriptor(body());
				descBody.process();
				resolved = resolved && descBody.resolved;
			}
		}
		return value;
	}

	private void collectStyle(BaseDescriptor descStyle) {
		switch (descStyle.type) {
			case CLASS:
				clList.add(descStyle.value);
				break;

			case ID:
				idList.add(descStyle.value);
				break;

			default:
				kvList.add(descStyle.value);
				break;
		}
	}

	private String renderStyles() {
		StringBuilder buf = new StringBuilder();
		if (clList.size() > 0) {
			buf.append("class=\"");
			for (Value cls : clList) {
				buf.append(cls.basis + " ");
			}
			// Puts the closing quote before the last space, so with classes a and b the buffer
			// reads class="a b" followed by a space.
			buf.insert(buf.length() - 1, "\"");
		}
		if (idList.size() > 0) {
			buf.append("id=\"");
			for (Value id : idList) {
				buf.append(id.basis + " ");
			}
			buf.insert(buf.length() - 1, "\"");
		}
		if (kvList.size() > 0) {
			for (Value kv : kvList) {
				buf.append(kv.basis + " ");
			}
		}
		// Trims the space left after the last entry.
		return buf.toString().trim();
	}

	private void initLists() {
		clList = new ArrayList<>();
		idList = new ArrayList<>();
		kvList = new ArrayList<>();
	}

	private void clearLists() {
		clList.clear();
		idList.clear();
		kvList.clear();
	}

	public String tagName() {
		return tagToken().getText().toLowerCase();
	}

	public NominalToken tagToken() {
		return (NominalToken) name().getSymbol();
	}

	private TerminalNode name() {
		return context().Name();
	}

	private List<StyleContext> styles() {
		return context().style();
	}

	private BodyContext body() {
		return context().body();
	}

	private HtmlContext context() {
		return (HtmlContext) ctx;
	}
}
