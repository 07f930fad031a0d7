package net.fenbenia.nominal.converter;

import net.fenbenia.nominal.IOProcessor;
import net.fenbenia.nominal.Nominal;
import net.fenbenia.nominal.converter.descriptors.ArgDescriptor;
import net.fenbenia.nominal.converter.descriptors.BodyDescriptor;
import net.fenbenia.nominal.converter.descriptors.CommandDescriptor;
import net.fenbenia.nominal.converter.descriptors.ContentDescriptor;
import net.fenbenia.nominal.converter.descriptors.ExecutableDescriptor;
import net.fenbenia.nominal.converter.descriptors.ExpressionDescriptor;
import net.fenbenia.nominal.converter.descriptors.ExpressionListDescriptor;
import net.fenbenia.nominal.converter.descriptors.HtmlDescriptor;
import net.fenbenia.nominal.converter.descriptors.NominalDescriptor;
import net.fenbenia.nominal.converter.descriptors.OperandsDescriptor;
import net.fenbenia.nominal.converter.descriptors.StatementDescriptor;
import net.fenbenia.nominal.converter.descriptors.TemplateDescriptor;
import net.fenbenia.nominal.converter.descriptors.TextDescriptor;
import net.fenbenia.nominal.converter.descriptors.ValueDescriptor;
import net.fenbenia.nominal.converter.descriptors.VariableDescriptor;
import net.fenbenia.nominal.parser.gen.NominalParser.ArgContext;
import net.fenbenia.nominal.parser.gen.NominalParser.ArgListContext;
import net.fenbenia.nominal.parser.gen.NominalParser.BodyContext;
import net.fenbenia.nominal.parser.gen.NominalParser.CommandContext;
import net.fenbenia.nominal.parser.gen.NominalParser.ContentContext;
import net.fenbenia.nominal.parser.gen.NominalParser.ExecutableContext;
import net.fenbenia.nominal.parser.gen.NominalParser.ExpressionContext;
import net.fenbenia.nominal.parser.gen.NominalParser.ExpressionListContext;
import net.fenbenia.nominal.parser.gen.NominalParser.HtmlContext;
import net.fenbenia.nominal.parser.gen.NominalParser.NominalContext;
import net.fenbenia.nominal.parser.gen.NominalParser.OperandsContext;
import net.fenbenia.nominal.parser.gen.NominalParser.StatementContext;
import net.fenbenia.nominal.parser.gen.NominalParser.StyleContext;
import net.fenbenia.nominal.parser.gen.NominalParser.TemplateContext;
import net.fenbenia.nominal.parser.gen.NominalParser.TextContext;
import net.fenbenia.nominal.parser.gen.NominalParser.ValueContext;
import net.fenbenia.nominal.parser.gen.NominalParser.VariableContext;
import net.fenbenia.nominal.types.ScopeType;

/**
 * Second walk. Descriptors are processed on exit, so every child is processed before its parent.
 * Each body opens a scope on entry and closes it on exit.
 */
public class NominalPhase02 extends NominalPhaseBase {

	/** All parse descriptions have been created, now resolve variable bindings. */
	public static final int phase = 2;

	/**
	 * Static, so every instance shares it, includes too. Converter starts it true again for each
	 * new source; the code below only keeps it unchanged or sets it false.
	 */
	public static boolean statusResolved = true;

	/**
	 * This is the generation current when phase 2 starts. At the root's exit, the current scope
	 * must be back at this generation.
	 */
	private int startingGen;

	public NominalPhase02(NominalPhaseBase prior, IOProcessor processor) {
		super(prior.state, processor);
		startingGen = prior.state.symTable.getCurrentGen();
	}

	/**
	 * <p>
	 * <b>nominal</b> : <b>node</b> body EOF
	 */
	@Override
	public void enterNominal(NominalContext ctx) {
		super.enterNominal(ctx);
	}

	/**
	 * <p>
	 * <b>nominal</b> : <b>node</b> body EOF
	 */
	@Override
	public void exitNominal(NominalContext ctx) {
		super.exitNominal(ctx);

		// The root is processed last, because by its exit every nested descriptor has already been
		// processed.
		NominalDescriptor nd = (NominalDescriptor) getDescriptor(ctx);
		nd.process();
		statusResolved = statusResolved && nd.resolved;

		// should have zeroed out @ GLOBAL
		if (state.symTable.currentScope().genId != startingGen) {

			Nominal.Log.info(
					"Unbalanced scopes! Start: " + startingGen + ", Ended: " + state.symTable.getCurrentGen());
			// The GLOBAL check applies only when the walk started at generation 0.
			if (startingGen == 0 && state.symTable.currentScope().type != ScopeType.GLOBAL) {
				Nominal.Log.info("Did not end at GLOBAL.");
			}
			// An unbalanced scope marks the whole conversion unresolved, even when the root
			// descriptor reported itself resolved.
			statusResolved = false;
		}
	}

	/**
	 * <p>
	 * <b>statement</b> : <b>html</b> <br>
	 * | <b>command</b> <br>
	 * | <b>instance</b>
	 */
	@Override
	public void exitStatement(StatementContext ctx) {
		super.exitStatement(ctx);

		StatementDescriptor sd = (StatementDescriptor) getDescriptor(ctx);
		sd.process();
	}

	/**
	 * <p>
	 * <b>structure</b> : <b>style</b><br>
	 * | <b>code</b><br>
	 * | <b>content</b>
	 * <p>
	 * <b>content</b> : <b>html</b><br>
	 * | <b>structure</b>
	 * <p>
	 * <b>html</b> : <b>open</b> <b>content</b>* <b>close</b><br>
	 * | <b>open</b> <b>close</b><br>
	 * | <b>closed</b>
	 */
	@Override
	public void exitHtml(HtmlContext ctx) {
		super.exitHtml(ctx);

		HtmlDescriptor hd = (HtmlDescriptor) getDescriptor(ctx);
		hd.process();
	}

	/**
	 * <p>
	 * <b>style</b> : <b>STYLE</b> <b>body</b> <b>STYLE_END</b>
	 */
	@Override
	public void exitStyle(StyleContext ctx) {
		super.exitStyle(ctx);

		// Handled through the base type, with no cast to a specific descriptor class.
		BaseDescriptor bd = getDescriptor(ctx);
		bd.process();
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

		// Descriptors processed inside this body run in this scope. The scope is popped in
		// exitBody.
		state.symTable.pushScope();
	}

	/**
	 * <p>
	 * <b>style</b> : <b>STYLE</b> <b>body</b> <b>STYLE_END</b>
	 * <p>
	 * <b>body</b> : <b>statement</b>
	 * <p>
	 * <b>statement</b> : <b>html</b> <br>
	 * | <b>command</b> <br>
	 * | <b>instance</b>
	 */
	@Override
	public void exitBody(BodyContext ctx) {
		super.exitBody(ctx);

		BodyDescriptor bd = (BodyDescriptor) getDescriptor(ctx);
		// A body descriptor is initialized right before processing, after all its children have
		// been processed.
		bd.initialize();
		bd.process();

		// The pop comes after process(), so the body is processed while its own scope is still
		// current.
		state.symTable.popScope();
	}

	/**
	 * <p>
	 * <b>command</b> : <b>CMD_DEF</b> <b>identifier(name)</b> <b>attributes</b>?<br>
	 * | <b>CMD_INCLUDE</b> <b>string(path)</b> <b>attributes</b>?
	 */
	@Override
	public void exitCommand(CommandContext ctx) {
		super.exitCommand(ctx);

		CommandDescriptor cd = (CommandDescriptor) getDescriptor(ctx);
		// The processor must be set before process() is called.
		cd.setProcessor(processor);
		cd.process();
	}

	/**
	 * <p>
	 * <b>content</b> : (<b>text</b> | <b>html</b> | <b>structure</b>)
	 */
	@Override
	public void exitContent(ContentContext ctx) {
		super.exitContent(ctx);

		ContentDescriptor cd = (ContentDescriptor) getDescriptor(ctx);
		cd.setProcessor(processor);
		cd.process();
	}

	/**
	 * <p>
	 * <b>content</b> : (<b>text</b> | <b>html</b> | <b>structure</b>)<br>
	 * <p>
	 * <b>text</b> : TEXT
	 */
	@Override
	public void exitText(TextContext ctx) {
		super.exitText(ctx);

		TextDescriptor ttd = (TextDescriptor) getDescriptor(ctx);
		ttd.process();
	}

	/**
	 * <p>
	 * <b>content</b> : (<b>text</b> | <b>html</b> | <b>structure</b>)<br>
	 * <p>
	 * <b>text</b> : TEXT | TICK <b>expressionList</b> TICK
	 */
	@Override
	public void exitTemplate(TemplateContext ctx) {
		super.exitTemplate(ctx);

		TemplateDescriptor ttd = (TemplateDescriptor) getDescriptor(ctx);
		ttd.process();
	}

	/**
	 * <p>
	 * <b>statement</b> : <b>html</b><br>
	 * | <b>command</b><br>
	 * | <b>instance</b>
	 * <p>
	 * <b>open</b> : <b>TAG_NAME</b> <b>attributes</b>?
	 * <p>
	 * <b>attributes</b> : (<b>ATTR_NAME</b> | <b>ATTR_NAME</b> <b>attrEqual</b> <b>attrValue</b>)+
	 * <p>
	 * <b>attrEqual</b> : ATTR_EQ
	 * <p>
	 * <b>attrValue</b> : <b>TAG_ATTR</b> | <b>expressionList</b>
	 * <p>
	 * <b>expressionList</b> : <b>expression</b> (COMMA <b>expression</b>)*
	 */
	@Override
	public void exitExpressionList(ExpressionListContext ctx) {
		super.exitExpressionList(ctx);

		ExpressionListDescriptor eld = (ExpressionListDescriptor) getDescriptor(ctx);
		eld.process();
	}

	/**
	 * <p>
	 * <b>statement</b> : <b>html</b><br>
	 * | <b>command</b><br>
	 * | <b>instance</b>
	 * <p>
	 * <b>open(1)</b> : <b>TAG_NAME</b> <b>attributes(2)</b> <br>
	 * <p>
	 * <b>attributes(2)</b> : (<b>ATTR_NAME</b> | <b>ATTR_NAME</b> <b>attrEqual</b>
	 * <b>attrValue</b>)+<br>
	 * <p>
	 * <b>attrEqual</b> : ATTR_EQ<br>
	 * <p>
	 * <b>attrValue</b> :(<b>TAG_ATTR</b>[0] | <b>expressionList</b>[1]) <br>
	 * <p>
	 * <b>expressionList</b> : <b>expression</b> (COMMA <b>expression</b>)*<br>
	 * <p>
	 * <b>expressionList</b> : <b>expressionList</b>(<b>expression</b> (COMMA
	 * <b>expression</b>)*)
	 */
	@Override
	public void exitExpression(ExpressionContext ctx) {
		super.exitExpression(ctx);

		ExpressionDescriptor ed = (ExpressionDescriptor) getDescriptor(ctx);
		ed.process();
	}

	/**
	 * <p>
	 * <b>operands</b> : <b>operand</b><br>
	 * | <b>variable</b><br>
	 * <p>
	 * <b>operand</b> : <b>value</b><br>
	 * | <b>variable</b><br>
	 * | <b>expressionList</b><br>
	 * | <b>functional</b>
	 */
	@Override
	public void exitOperands(OperandsContext ctx) {
		super.exitOperands(ctx);

		OperandsDescriptor od = (OperandsDescriptor) getDescriptor(ctx);
		od.process();
	}

	/**
	 * <p>
	 * <b>value</b> : STRING<br>
	 * | NUMBER<br>
	 * | BOOL<br>
	 * | NULL
	 * <p>
	 * <b>variable</b> : VARIABLE
	 * <p>
	 * <b>operand</b> : <b>value</b><br>
	 * | <b>variable</b><br>
	 * | <b>expressionList</b><br>
	 * | <b>functional</b>
	 */
	@Override
	public void exitValue(ValueContext ctx) {
		super.exitValue(ctx);

		ValueDescriptor vd = (ValueDescriptor) getDescriptor(ctx);
		vd.process();
	}

	/**
	 * <p>
	 * <b>operand</b> : <b>value</b><br>
	 * | <b>variable</b><br>
	 * | <b>expressionList</b><br>
	 * | <b>functional</b>
	 * <p>
	 * <b>functional</b> : <b>IDENTIFIER</b> LPAREN (<b>argList</b>)? RPAREN
	 */
	@Override
	public void exitExecutable(ExecutableContext ctx) {
		super.exitExecutable(ctx);

		ExecutableDescriptor ed = (ExecutableDescriptor) getDescriptor(ctx);
		ed.process();
	}

	/**
	 * <p>
	 * <b>functional</b> : <b>IDENTIFIER</b> LPAREN <b>argList</b>? RPAREN
	 * <p>
	 * <b>argList</b> : <b>arg</b> (COMMA <b>arg</b>)*
	 */
	@Override
	public void exitArgList(ArgListContext ctx) {
		super.exitArgList(ctx);

		BaseDescriptor ad = getDescriptor(ctx);
		ad.process();
	}

	/**
	 * <p>
	 * <b>functional</b> : <b>IDENTIFIER</b> LPAREN <b>argList</b>? RPAREN
	 * <p>
	 * <b>argList</b> : <b>arg</b> (COMMA <b>arg</b>)*<br>
	 * <p>
	 * <b>variable</b><br>
	 * | <b>expressionList</b>
	 */
	@Override
	public void exitArg(ArgContext ctx) {
		super.exitArg(ctx);

		ArgDescriptor ad = (ArgDescriptor) getDescriptor(ctx);
		ad.process();
	}

	/**
	 * <p>
	 * <b>operand</b> : <b>value</b><br>
	 * | <b>variable</b><br>
	 * | <b>expressionList</b><br>
	 * | <b>functional</b>
	 * <p>
	 * <b>variable</b> : VARIABLE
	 */
	@Override
	public void exitVariable(VariableContext ctx) {
		super.exitVariable(ctx);

		VariableDescriptor vd = (VariableDescriptor) getDescriptor(ctx);
		vd.process();
	}
}
