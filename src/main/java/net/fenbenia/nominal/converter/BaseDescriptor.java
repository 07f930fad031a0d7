package net.fenbenia.nominal.converter;

import com.vladsch.flexmark.ast.Paragraph;
import com.vladsch.flexmark.ext.typographic.TypographicExtension;
import com.vladsch.flexmark.html.HtmlRenderer;
import com.vladsch.flexmark.html.renderer.NodeRenderingHandler;
import com.vladsch.flexmark.parser.Parser;
import com.vladsch.flexmark.util.data.MutableDataSet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import net.fenbenia.nominal.IOProcessor;
import net.fenbenia.nominal.types.ProcType;
import net.fenbenia.nominal.types.ValueType;
import net.fenbenia.nominal.util.Exec;

import org.antlr.v4.runtime.ParserRuleContext;
import org.antlr.v4.runtime.tree.ParseTree;

/**
 * Base of the descriptors that phase 1 attaches to each rule context: what the context resolves
 * to, and the lookups and filters the descriptors share.
 */
public abstract class BaseDescriptor implements IDescriptor {

	public ParserRuleContext ctx;
	/**
	 * Set by phase 1 after construction, so no lookup through state or processor works inside a
	 * constructor.
	 */
	public PhaseState state;

	public boolean resolved;
	public Value value = Value.EMPTY;
	public ValueType type = ValueType.UNKNOWN;

	public String vName;
	public Value sym;

	public boolean collectComments;
	public String commentLeft = "";
	public String commentRight = "";

	private IOProcessor processor;

	public BaseDescriptor(ParserRuleContext ctx) {
		this.ctx = ctx;
	}

	public BaseDescriptor getDescriptor(ParseTree ctx) {
		return state.descriptors.get(ctx);
	}

	public IOProcessor getProcessor() {
		return processor;
	}

	public void setProcessor(IOProcessor processor) {
		this.processor = processor;
	}

	@Override
	public Value process(String key) {
		return process();
	}

	/**
	 * Returns the value of the variable in the nearest scope that holds it, else of the builtin of
	 * that name, else null.
	 */
	public Value findVarByName(String name) {
		Value found = state.symTable.get(name);
		// A variable of that name hides a builtin. A builtin is wrapped in a new Value on each
		// lookup and is never stored in the symbol table.
		if (found == null && processor.hasBuiltinKey(name)) {
			found = new Value(processor.getBuiltinData(name));
		}
		return found;
	}

	public Value getVarValue(String name) {
		Value found = findVarByName(name);
		// An undefined name reads as the empty text rather than null.
		return (found != null) ? found : Value.EMPTY;
	}

	/**
	 * Passes the text through each type in order: md renders Markdown, sp applies SmartyPants
	 * typography, a dictionary key runs its command line with the text on standard input; any other
	 * type leaves the text as it is.
	 */
	public String filter(List<String> types, String text) {
		for (int idx = 0; idx < types.size(); idx++) {
			String type = types.get(idx);
			if (ProcType.Markdown.matches(type)) {
				// Markdown escapes the quotes that sp would turn, so an sp right after it is applied
				// in the same rendering.
				boolean smarty = idx + 1 < types.size() && ProcType.SmartyPants.matches(types.get(idx + 1));
				if (smarty) idx++;
				text = render(text, true, smarty);

			} else if (ProcType.SmartyPants.matches(type)) {
				text = render(text, false, true);

			} else if (processor.hasBuiltinKey(type)) {
				// The builtin's text is split on whitespace into a program and its arguments: "
				// tidy -q  " gives [tidy, -q]. Quoting does not keep an argument with spaces
				// together.
				List<String> cmd = Arrays.asList(processor.getBuiltinData(type).trim().split("\\s+"));
				text = Exec.cmd(cmd, new ArrayList<>(), text);
			}
		}
		return text;
	}

	/**
	 * Renders the text as Markdown, or, without markdown, only its typography: no Markdown block or
	 * emphasis is parsed, paragraphs are rendered without their tags, a blank line apart, and no
	 * line break is added at the end.
	 */
	private String render(String text, boolean markdown, boolean smarty) {
		// The parser is built from these options only at the end, so every switch set below
		// reaches it.
		MutableDataSet options = new MutableDataSet();
		if (smarty) {
			options.set(Parser.EXTENSIONS, List.of(TypographicExtension.create()));
		}
		HtmlRenderer.Builder builder = HtmlRenderer.builder(options);
		if (!markdown) {
			options.set(Parser.BLOCK_QUOTE_PARSER, false).set(Parser.FENCED_CODE_BLOCK_PARSER, false)
					.set(Parser.HEADING_PARSER, false).set(Parser.HTML_BLOCK_PARSER, false)
					.set(Parser.INDENTED_CODE_BLOCK_PARSER, false).set(Parser.LIST_BLOCK_PARSER, false)
					.set(Parser.THEMATIC_BREAK_PARSER, false).set(Parser.ASTERISK_DELIMITER_PROCESSOR, false)
					.set(Parser.UNDERSCORE_DELIMITER_PROCESSOR, false);
			builder.set(HtmlRenderer.MAX_TRAILING_BLANK_LINES, -1);
			builder.nodeRendererFactory(opts -> () -> Set.of(new NodeRenderingHandler<>(Paragraph.class,
					(node, context, html) -> {
						// Only later paragraphs emit the blank line, so the output never starts
						// with one.
						if (node.getPreviousAny(Paragraph.class) != null) html.blankLine();
						context.renderChildren(node);
					})));
		}
		return builder.build().render(Parser.builder(options).build().parse(text));
	}
}
