/*
 * Builds the phase 1 descriptor tree as an ANTLR listener. On leaving each rule context it picks a
 * descriptor class by the context's rule index and binds it to the shared PhaseState and
 * processor. It can copy the comments found in the hidden tokens beside the context, then stores
 * the descriptor under the context and initializes it. Because exit runs after every child has
 * exited, initialize can already find the children's descriptors in state.descriptors. The walk
 * needs state.tokens to be the stream the tree was parsed from.
 */
package net.fenbenia.nominal.converter;

import java.util.List;

import net.fenbenia.nominal.IOProcessor;
import net.fenbenia.nominal.converter.descriptors.ArgDescriptor;
import net.fenbenia.nominal.converter.descriptors.ArgListDescriptor;
import net.fenbenia.nominal.converter.descriptors.BodyDescriptor;
import net.fenbenia.nominal.converter.descriptors.CommandDescriptor;
import net.fenbenia.nominal.converter.descriptors.ContentDescriptor;
import net.fenbenia.nominal.converter.descriptors.ExecutableDescriptor;
import net.fenbenia.nominal.converter.descriptors.ExpressionDescriptor;
import net.fenbenia.nominal.converter.descriptors.ExpressionListDescriptor;
import net.fenbenia.nominal.converter.descriptors.HtmlDescriptor;
import net.fenbenia.nominal.converter.descriptors.InstanceDescriptor;
import net.fenbenia.nominal.converter.descriptors.NominalDescriptor;
import net.fenbenia.nominal.converter.descriptors.OperandsDescriptor;
import net.fenbenia.nominal.converter.descriptors.OperandsListDescriptor;
import net.fenbenia.nominal.converter.descriptors.StatementDescriptor;
import net.fenbenia.nominal.converter.descriptors.StyleDescriptor;
import net.fenbenia.nominal.converter.descriptors.TemplateDescriptor;
import net.fenbenia.nominal.converter.descriptors.TextDescriptor;
import net.fenbenia.nominal.converter.descriptors.ValueDescriptor;
import net.fenbenia.nominal.converter.descriptors.VariableDescriptor;
import net.fenbenia.nominal.parser.gen.NominalLexer;
import net.fenbenia.nominal.parser.gen.NominalParser;
import net.fenbenia.nominal.parser.gen.NominalParser.ArgContext;
import net.fenbenia.nominal.parser.gen.NominalParser.ArgListContext;
import net.fenbenia.nominal.parser.gen.NominalParser.BodyContext;
import net.fenbenia.nominal.parser.gen.NominalParser.CommandContext;
import net.fenbenia.nominal.parser.gen.NominalParser.ContentContext;
import net.fenbenia.nominal.parser.gen.NominalParser.ExecutableContext;
import net.fenbenia.nominal.parser.gen.NominalParser.ExpressionContext;
import net.fenbenia.nominal.parser.gen.NominalParser.ExpressionListContext;
import net.fenbenia.nominal.parser.gen.NominalParser.HtmlContext;
import net.fenbenia.nominal.parser.gen.NominalParser.InstanceContext;
import net.fenbenia.nominal.parser.gen.NominalParser.NominalContext;
import net.fenbenia.nominal.parser.gen.NominalParser.OperandsContext;
import net.fenbenia.nominal.parser.gen.NominalParser.OperandsListContext;
import net.fenbenia.nominal.parser.gen.NominalParser.StatementContext;
import net.fenbenia.nominal.parser.gen.NominalParser.StyleContext;
import net.fenbenia.nominal.parser.gen.NominalParser.TemplateContext;
import net.fenbenia.nominal.parser.gen.NominalParser.TextContext;
import net.fenbenia.nominal.parser.gen.NominalParser.ValueContext;
import net.fenbenia.nominal.parser.gen.NominalParser.VariableContext;

import org.antlr.v4.runtime.ParserRuleContext;
import org.antlr.v4.runtime.Token;

/**
 * First walk. Creates the descriptor of every rule context on exit, so that a descriptor's
 * children have theirs when it is initialized.
 */
public class NominalPhase01 extends NominalPhaseBase {

	/** Create the parse descriptions. */
	public static final int phase = 1;

	/**
	 * Read on every rule exit, so it must be set before the walk starts; while false, commentLeft
	 * and commentRight stay empty.
	 */
	private boolean collectComments;

	/**
	 * Every descriptor this phase creates gets this state and processor, so later phases that read
	 * state.descriptors work on the same symbol table and output.
	 */
	public NominalPhase01(PhaseState state, IOProcessor processor) {
		super(state, processor);
	}

	/**
	 * Whether each descriptor gathers the comments beside its context.
	 */
	public void collectComments(boolean collect) {
		collectComments = collect;
	}

	@Override
	public void exitEveryRule(ParserRuleContext ctx) {
		// State and processor are set before initialize, so a descriptor can use them from
		// initialize onward.
		BaseDescriptor desc = create(ctx);
		desc.state = state;
		desc.setProcessor(processor);
		if (collectComments) {
			desc.collectComments = true;
			// A parent and its first child share a start token, so both get the same left
			// comments; a comment just before a statement is therefore held by every context that
			// starts there.
			desc.commentLeft = comments(state.tokens.getHiddenTokensToLeft(ctx.start.getTokenIndex()));
			// The right comments are only gathered when the context has a stop token.
			if (ctx.stop != null) {
				desc.commentRight = comments(state.tokens.getHiddenTokensToRight(ctx.stop.getTokenIndex()));
			}
		}
		// Stored before initialize, so the descriptor can be found under its own context while it
		// initializes.
		state.descriptors.put(ctx, desc);
		desc.initialize();
	}

	private BaseDescriptor create(ParserRuleContext ctx) {
		// The default case casts to InstanceContext, so a rule added to the grammar needs its own
		// case here.
		switch (ctx.getRuleIndex()) {
			case NominalParser.RULE_nominal:
				return new NominalDescriptor((NominalContext) ctx);
			case NominalParser.RULE_statement:
				return new StatementDescriptor((StatementContext) ctx);
			case NominalParser.RULE_html:
				return new HtmlDescriptor((HtmlContext) ctx);
			case NominalParser.RULE_style:
				return new StyleDescriptor((StyleContext) ctx);
			case NominalParser.RULE_body:
				return new BodyDescriptor((BodyContext) ctx);
			case NominalParser.RULE_command:
				return new CommandDescriptor((CommandContext) ctx);
			case NominalParser.RULE_content:
				return new ContentDescriptor((ContentContext) ctx);
			case NominalParser.RULE_text:
				return new TextDescriptor((TextContext) ctx);
			case NominalParser.RULE_template:
				return new TemplateDescriptor((TemplateContext) ctx);
			case NominalParser.RULE_expressionList:
				return new ExpressionListDescriptor((ExpressionListContext) ctx);
			case NominalParser.RULE_expression:
				return new ExpressionDescriptor((ExpressionContext) ctx);
			case NominalParser.RULE_variable:
				return new VariableDescriptor((VariableContext) ctx);
			case NominalParser.RULE_operandsList:
				return new OperandsListDescriptor((OperandsListContext) ctx);
			case NominalParser.RULE_operands:
				return new OperandsDescriptor((OperandsContext) ctx);
			case NominalParser.RULE_value:
				return new ValueDescriptor((ValueContext) ctx);
			case NominalParser.RULE_argList:
				return new ArgListDescriptor((ArgListContext) ctx);
			case NominalParser.RULE_arg:
				return new ArgDescriptor((ArgContext) ctx);
			case NominalParser.RULE_executable:
				return new ExecutableDescriptor((ExecutableContext) ctx);
			default:
				return new InstanceDescriptor((InstanceContext) ctx);
		}
	}

	/**
	 * Joins the text of the line and block comment tokens in stream order, with no separator, and
	 * skips any other hidden token. ANTLR returns null when there are no hidden tokens, which
	 * gives the empty string.
	 */
	private String comments(List<Token> hidden) {
		StringBuilder sb = new StringBuilder();
		if (hidden != null) {
			for (Token token : hidden) {
				if (token.getType() == NominalLexer.LineComment || token.getType() == NominalLexer.BlockComment) {
					sb.append(token.getText());
				}
			}
		}
		return sb.toString();
	}
}
