/*
 * Generates the output in a third tree walk. It appends rendered tags, content, templates,
 * included blocks and instance values to state.data, taking tag markup from the StringTemplate
 * group NominalFile.stg. Indentation follows the processor's level, which rises on entering each
 * body and falls on leaving it. Whether a tag starts a new line is decided by requiresNL. It uses
 * the previous and current edge kinds, the previous Tag, and whether the previous tag came from
 * the same descriptor. The lastDesc, lastTag and lastEdge fields carry these values between
 * callbacks, so output depends on the walk order. Each write uses value.basis prepared by earlier
 * phases.
 */
package net.fenbenia.nominal.converter;

import net.fenbenia.nominal.IOProcessor;
import net.fenbenia.nominal.converter.descriptors.CommandDescriptor;
import net.fenbenia.nominal.converter.descriptors.ContentDescriptor;
import net.fenbenia.nominal.converter.descriptors.HtmlDescriptor;
import net.fenbenia.nominal.converter.descriptors.InstanceDescriptor;
import net.fenbenia.nominal.converter.descriptors.TemplateDescriptor;
import net.fenbenia.nominal.parser.gen.NominalParser.BodyContext;
import net.fenbenia.nominal.parser.gen.NominalParser.CommandContext;
import net.fenbenia.nominal.parser.gen.NominalParser.ContentContext;
import net.fenbenia.nominal.parser.gen.NominalParser.HtmlContext;
import net.fenbenia.nominal.parser.gen.NominalParser.InstanceContext;
import net.fenbenia.nominal.parser.gen.NominalParser.NominalContext;
import net.fenbenia.nominal.parser.gen.NominalParser.TemplateContext;
import net.fenbenia.nominal.types.Tag;
import net.fenbenia.nominal.types.ValueType;
import net.fenbenia.nominal.util.Strings;

import org.stringtemplate.v4.ST;
import org.stringtemplate.v4.STGroup;
import org.stringtemplate.v4.STGroupFile;

public class NominalPhase03 extends NominalPhaseBase {

	/** All parse descriptions have been created and linked, now generate output. */
	public static final int phase = 3;

	/**
	 * This path is resolved as a class-path location.
	 */
	private static final String templateDir = "net/fenbenia/nominal/generator";

	private STGroup group;
	/**
	 * enterTemplate writes only while this is false, so a template inside content adds no text of
	 * its own.
	 */
	private boolean inContent = false;

	/**
	 * This is compared by identity. It is seeded with the root descriptor in enterNominal, so an
	 * element's first open tag is never treated as the same element.
	 */
	private BaseDescriptor lastDesc;
	/**
	 * This stays UNKNOWN until the first tag is written, and it is also read by the content and
	 * instance newline checks.
	 */
	private Tag lastTag = Tag.UNKNOWN;
	// edge bits: OpenBeg (1) = open tag, OpenEnd (2) = close tag, Empty (4) = void tag, 8 = void marker
	private int lastEdge = Tag.OpenEnd;

	public NominalPhase03(NominalPhaseBase prior, IOProcessor processor) {
		super(prior.state, processor);
		// The template group is loaded once per phase instance.
		group = new STGroupFile(Strings.concatAsClassPath(templateDir, "NominalFile.stg"));
	}

	/**
	 * <p>
	 * <b>nominal</b> : <b>node</b> body EOF
	 */
	@Override
	public void enterNominal(NominalContext ctx) {
		super.enterNominal(ctx);
		lastDesc = getDescriptor(ctx);
	}

	/**
	 * <p>
	 * <b>nominal</b> : <b>node</b> body EOF
	 */
	@Override
	public void exitNominal(NominalContext ctx) {
		super.exitNominal(ctx);
	}

	/**
	 * <p>
	 * <b>statement</b> : <b>html</b><br>
	 * | <b>command</b><br>
	 * | <b>instance</b>
	 * <p>
	 * <b>command</b> : <b>CMD_DEF</b> <b>identifier(name)</b> <b>attributes</b>?<br>
	 * | <b>CMD_INCLUDE</b> <b>string(path)</b> <b>attributes</b>?
	 */
	@Override
	public void enterCommand(CommandContext ctx) {
		super.enterCommand(ctx);

		CommandDescriptor cd = (CommandDescriptor) getDescriptor(ctx);
		// Only INCLUDE commands write anything here; other command types produce no output in this
		// phase.
		if (cd.type == ValueType.INCLUDE) {
			String block = Strings.indentBlock(processor.genIndent(), cd.value.basis);
			// When nothing has been written yet, the leading line break is dropped so the output
			// does not begin with a blank line.
			if (state.data.length() == 0 && block.startsWith(Strings.eol)) {
				block = block.substring(Strings.eol.length());
			}
			state.data.append(block);
		}
	}

	/**
	 * <p>
	 * <b>statement</b> : <b>html</b><br>
	 * | <b>command</b><br>
	 * | <b>instance</b>
	 * <p>
	 * <b>html</b> : <b>open</b><br>
	 * | <b>closed</b><br>
	 * | <b>SCRIPT</b> <b>body</b> <b>STYLE_END</b><br>
	 * | <b>STYLE</b> <b>body</b> <b>STYLE_END</b>
	 * <p>
	 * <b>open</b> : <b>TAG_NAME</b> <b>attributes</b>?
	 */
	@Override
	public void enterHtml(HtmlContext ctx) {
		super.enterHtml(ctx);

		// tag name, indent, minimization for anterior end edge
		HtmlDescriptor hd = (HtmlDescriptor) getDescriptor(ctx);

		String tagName = hd.tagName();
		String tagValue = hd.value.basis;

		Tag tag = Tag.getTag(tagName);

		// A non-void tag opens with TagOpenBeg and is closed later in exitHtml. A void tag is
		// written whole with TagClosed and gets no closing tag.
		ST st = group.getInstanceOf("TagOpenBeg");
		int currEdge = Tag.OpenBeg;
		if (tag.isVoid()) {
			st = group.getInstanceOf("TagClosed");
			currEdge = Tag.Empty;
		}

		// The opening tag renders the descriptor's basis value, while the closing tag renders only
		// the tag name.
		st.add("tag", tagValue);

		// For example, an open after a close gives OpenEnd|OpenBeg = 3, and a void after a void
		// gives Empty|Empty|8 = 12.
		int relEdges = lastEdge | currEdge;
		if (tag.isVoid()) relEdges |= 8;
		boolean relDesc = lastDesc == hd;
		boolean nl = requiresNL(tag, lastTag, relEdges, relDesc);

		// With a newline, the tag starts on a fresh line at the current indent; without one, it
		// follows the previous text directly.
		String indent = (nl) ? Strings.eol + processor.genIndent() : "";
		st.add("indent", indent);
		state.data.append(st.render());

		// These are updated only after writing, so the next tag compares against this one.
		lastDesc = hd;
		lastTag = tag;
		lastEdge = currEdge;
	}

	/**
	 * <p>
	 * <b>statement</b> : <b>html</b><br>
	 * | <b>command</b><br>
	 * | <b>instance</b>
	 * <p>
	 * <b>html</b> : <b>open</b><br>
	 * | <b>closed</b><br>
	 * | <b>SCRIPT</b> <b>body</b> <b>STYLE_END</b><br>
	 * | <b>STYLE</b> <b>body</b> <b>STYLE_END</b>
	 * <p>
	 * <b>open</b> : <b>TAG_NAME</b> <b>attributes</b>?<br>
	 * <p>
	 * <b>closed</b> : <b>TAG_CLOSED</b> <b>attributes</b>?
	 */
	@Override
	public void exitHtml(HtmlContext ctx) {
		super.exitHtml(ctx);

		HtmlDescriptor hd = (HtmlDescriptor) getDescriptor(ctx);

		String tagName = hd.tagName();
		Tag tag = Tag.getTag(tagName);

		// Void tags were fully written in enterHtml.
		if (tag.isVoid()) return;

		ST st = group.getInstanceOf("TagOpenEnd");
		st.add("tag", tagName);

		// For example, closing right after the element's own open gives OpenBeg|OpenEnd = 3 with
		// relDesc true. That empty element breaks the line only for HTML, HEAD and BODY.
		int indentClass = lastEdge | Tag.OpenEnd;
		if (tag.isVoid()) indentClass |= 8;

		boolean relDesc = lastDesc == hd;
		boolean nl = requiresNL(tag, lastTag, indentClass, relDesc);

		String indent = (nl) ? Strings.eol + processor.genIndent() : "";
		st.add("indent", indent);
		state.data.append(st.render());

		lastDesc = hd;
		lastTag = tag;
		lastEdge = Tag.OpenEnd;
	}

	/**
	 * <p>
	 * <b>style</b> : <b>STYLE</b> <b>body</b> <b>STYLE_END</b>
	 * <p>
	 * <b>body</b> : <b>statement</b>
	 */
	@Override
	public void enterBody(BodyContext ctx) {
		super.enterBody(ctx);
		// This must stay paired with indentOut in exitBody, or every later indent shifts.
		processor.indentIn();
	}

	/**
	 * <p>
	 * <b>style</b> : <b>STYLE</b> <b>body</b> <b>STYLE_END</b>
	 * <p>
	 * <b>body</b> : <b>statement</b>
	 */
	@Override
	public void exitBody(BodyContext ctx) {
		super.exitBody(ctx);
		processor.indentOut();
	}

	/**
	 * <p>
	 * <b>content</b> : (<b>text</b> | <b>html</b> | <b>structure</b>)
	 */
	@Override
	public void enterContent(ContentContext ctx) {
		super.enterContent(ctx);

		ContentDescriptor cd = (ContentDescriptor) getDescriptor(ctx);

		// Content starts a new line only after a tag whose own rules add a trailing newline. This
		// uses lastTag whether that tag was last opened or closed.
		boolean nl = requiresOpenTrailingNL(lastTag);
		String indent = (nl) ? Strings.eol + processor.genIndent() : "";
		state.data.append(indent + cd.value.basis);

		// This is cleared in exitContent, limiting the template suppression to this content's
		// subtree.
		inContent = true;
	}

	/**
	 * <p>
	 * <b>content</b> : (<b>text</b> | <b>html</b> | <b>structure</b>)
	 */
	@Override
	public void exitContent(ContentContext ctx) {
		super.exitContent(ctx);
		inContent = false;
	}

	/**
	 * <p>
	 * <b>content</b> : (<b>text</b> | <b>html</b> | <b>structure</b>)<br>
	 * <p>
	 * <b>text</b> : TEXT | TICK <b>expressionList</b> TICK
	 */
	@Override
	public void enterTemplate(TemplateContext ctx) {
		super.enterTemplate(ctx);
		if (!inContent) {
			TemplateDescriptor ttd = (TemplateDescriptor) getDescriptor(ctx);
			// A template outside content gets the indent but no leading line break.
			state.data.append(processor.genIndent() + ttd.value.basis);
		}
	}

	@Override
	public void enterInstance(InstanceContext ctx) {
		super.enterInstance(ctx);

		InstanceDescriptor id = (InstanceDescriptor) getDescriptor(ctx);
		// An instance follows the same newline rule as content.
		boolean nl = requiresOpenTrailingNL(lastTag);
		String indent = (nl) ? Strings.eol + processor.genIndent() : "";
		state.data.append(indent + id.value.basis);
	}

	/**
	 * edgeSeq combines the previous and current edges: 1 is an open after an open, 2 a close after
	 * a close, 3 an open after a close or a close after an open, 5 an open after a void, 6 a close
	 * after a void, and 12, 13 and 14 a void after a void, an open and a close. Any other value
	 * means no newline.
	 */
	private boolean requiresNL(Tag tag, Tag lastTag, int edgeSeq, boolean same) {

		switch (edgeSeq) {
		case 3:
			// same is true only when closing the element just opened, which means the element is
			// empty.
			if (same) {
				switch (tag) {
				case HTML:
				case HEAD:
				case BODY:
					return true;
				default:
					return false;
				}
			}
			// otherwise handled as an open edge
		case 1:
			// An inline tag directly after a flow tag stays on the same line.
			if (lastTag.isFlow() && tag.isInline()) return false;
			break;

		case 2:
		case 6:
			// A closing edge breaks the line unless the tag is flow but not phrasing, apart from
			// tags that always close on their own line.
			if (requiresCloseLeadingNL(tag)) return true;
			if (tag.isFlow() && !tag.isPhrasing()) return false;
			return true;

		case 5:
			// An open after a void falls to the shared open-edge rules below.
			break;

		case 12:
			return requiresVoidVoidNL(tag, lastTag);

		case 13:
			return requiresOpenVoidNL(tag, lastTag);

		case 14:
			return requiresCloseVoidNL(tag, lastTag);

		default:
			return false;
		}

		// These are the shared rules for open edges: forced-newline tags first, then inline tags
		// that are not phrasing, then compact tags.
		if (requiresOpenLeadingNL(tag)) return true;

		// [phrasing] [inline]
		if (tag.isInline() && !tag.isPhrasing()) return false;

		// A compact tag stays on the line unless the previous tag was void or needs its own
		// trailing newline.
		if (tag.isCompact() && !lastTag.isVoid() && !requiresCloseTrailingNL(lastTag)) return false;

		return true;
	}

	/**
	 * Tags that always start on a new line when opened, including non-inline, non-compact blocks.
	 */
	private boolean requiresOpenLeadingNL(Tag tag) {
		// [sectioning] [m] [s] [pre] [h]
		return (tag.isSectioning() || tag.isScripting() || tag.isList() || tag.isPreformatted()
				|| tag.isHeading() || tag.isMetaData()
				|| (tag.isBlock() && !tag.isInline() && !tag.isCompact()));
	}

	/**
	 * Tags whose contents begin on a new line; content and instances check this against the
	 * previous tag.
	 */
	private boolean requiresOpenTrailingNL(Tag tag) {
		// [sectioning] [m] [s] [pre]
		return tag.isSectioning() || tag.isScripting() || tag.isList() || tag.isPreformatted()
				|| (tag.isBreak() && !tag.isFlow());
	}

	/**
	 * Tags whose closing tag always starts on a new line.
	 */
	private boolean requiresCloseLeadingNL(Tag tag) {
		return tag.isSectioning() || tag.isScripting() || tag.isList() || tag.isPreformatted()
				|| (tag.isBlock() && !tag.isFlow());
	}

	/**
	 * Like requiresOpenTrailingNL, except that compact breaks are excluded.
	 */
	private boolean requiresCloseTrailingNL(Tag tag) {
		return tag.isSectioning() || tag.isScripting() || tag.isList() || tag.isPreformatted()
				|| (tag.isBreak() && !tag.isFlow() && !tag.isCompact());
	}

	private boolean requiresVoidVoidNL(Tag tag, Tag ltag) {
		// compact & !cmpct > inline
		// sep | [m] | list-item
		if (tag.isSeparator() && tag.isCompact() && !ltag.isCompact()) return false;
		// Otherwise, separators, metadata and list items after a void start a new line.
		return tag.isSeparator() || tag.isMetaData() || tag.isListItem();
	}

	private boolean requiresOpenVoidNL(Tag tag, Tag ltag) {
		// compact & !phrasing > inline
		// sep | [m] | list-item
		if (tag.isSeparator() && tag.isCompact() && !ltag.isPhrasing()) return false;
		// Otherwise, separators, metadata and list items after an open start a new line.
		return tag.isSeparator() || tag.isMetaData() || tag.isListItem();
	}

	private boolean requiresCloseVoidNL(Tag tag, Tag ltag) {
		// compact & (inline | !br)
		// sep | [m] | list-item
		if (tag.isSeparator() && tag.isCompact() && (ltag.isInline() || !ltag.isBreak()))
			return false;
		// Otherwise, separators, metadata and list items after a close start a new line.
		return tag.isSeparator() || tag.isMetaData() || tag.isListItem();
	}
}
