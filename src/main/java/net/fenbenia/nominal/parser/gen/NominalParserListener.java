package net.fenbenia.nominal.parser.gen;

import org.antlr.v4.runtime.tree.ParseTreeListener;

/**
 * This interface defines a complete listener for a parse tree produced by
 * {@link NominalParser}.
 */
public interface NominalParserListener extends ParseTreeListener {
	/**
	 * Enter a parse tree produced by {@link NominalParser#nominal}.
	 * 
	 * @param ctx the parse tree
	 */
	void enterNominal(NominalParser.NominalContext ctx);

	/**
	 * Exit a parse tree produced by {@link NominalParser#nominal}.
	 * 
	 * @param ctx the parse tree
	 */
	void exitNominal(NominalParser.NominalContext ctx);

	/**
	 * Enter a parse tree produced by {@link NominalParser#statement}.
	 * 
	 * @param ctx the parse tree
	 */
	void enterStatement(NominalParser.StatementContext ctx);

	/**
	 * Exit a parse tree produced by {@link NominalParser#statement}.
	 * 
	 * @param ctx the parse tree
	 */
	void exitStatement(NominalParser.StatementContext ctx);

	/**
	 * Enter a parse tree produced by {@link NominalParser#html}.
	 * 
	 * @param ctx the parse tree
	 */
	void enterHtml(NominalParser.HtmlContext ctx);

	/**
	 * Exit a parse tree produced by {@link NominalParser#html}.
	 * 
	 * @param ctx the parse tree
	 */
	void exitHtml(NominalParser.HtmlContext ctx);

	/**
	 * Enter a parse tree produced by {@link NominalParser#style}.
	 * 
	 * @param ctx the parse tree
	 */
	void enterStyle(NominalParser.StyleContext ctx);

	/**
	 * Exit a parse tree produced by {@link NominalParser#style}.
	 * 
	 * @param ctx the parse tree
	 */
	void exitStyle(NominalParser.StyleContext ctx);

	/**
	 * Enter a parse tree produced by {@link NominalParser#body}.
	 * 
	 * @param ctx the parse tree
	 */
	void enterBody(NominalParser.BodyContext ctx);

	/**
	 * Exit a parse tree produced by {@link NominalParser#body}.
	 * 
	 * @param ctx the parse tree
	 */
	void exitBody(NominalParser.BodyContext ctx);

	/**
	 * Enter a parse tree produced by {@link NominalParser#command}.
	 * 
	 * @param ctx the parse tree
	 */
	void enterCommand(NominalParser.CommandContext ctx);

	/**
	 * Exit a parse tree produced by {@link NominalParser#command}.
	 * 
	 * @param ctx the parse tree
	 */
	void exitCommand(NominalParser.CommandContext ctx);

	/**
	 * Enter a parse tree produced by {@link NominalParser#content}.
	 * 
	 * @param ctx the parse tree
	 */
	void enterContent(NominalParser.ContentContext ctx);

	/**
	 * Exit a parse tree produced by {@link NominalParser#content}.
	 * 
	 * @param ctx the parse tree
	 */
	void exitContent(NominalParser.ContentContext ctx);

	/**
	 * Enter a parse tree produced by {@link NominalParser#text}.
	 * 
	 * @param ctx the parse tree
	 */
	void enterText(NominalParser.TextContext ctx);

	/**
	 * Exit a parse tree produced by {@link NominalParser#text}.
	 * 
	 * @param ctx the parse tree
	 */
	void exitText(NominalParser.TextContext ctx);

	/**
	 * Enter a parse tree produced by {@link NominalParser#template}.
	 * 
	 * @param ctx the parse tree
	 */
	void enterTemplate(NominalParser.TemplateContext ctx);

	/**
	 * Exit a parse tree produced by {@link NominalParser#template}.
	 * 
	 * @param ctx the parse tree
	 */
	void exitTemplate(NominalParser.TemplateContext ctx);

	/**
	 * Enter a parse tree produced by {@link NominalParser#expressionList}.
	 * 
	 * @param ctx the parse tree
	 */
	void enterExpressionList(NominalParser.ExpressionListContext ctx);

	/**
	 * Exit a parse tree produced by {@link NominalParser#expressionList}.
	 * 
	 * @param ctx the parse tree
	 */
	void exitExpressionList(NominalParser.ExpressionListContext ctx);

	/**
	 * Enter a parse tree produced by {@link NominalParser#expression}.
	 * 
	 * @param ctx the parse tree
	 */
	void enterExpression(NominalParser.ExpressionContext ctx);

	/**
	 * Exit a parse tree produced by {@link NominalParser#expression}.
	 * 
	 * @param ctx the parse tree
	 */
	void exitExpression(NominalParser.ExpressionContext ctx);

	/**
	 * Enter a parse tree produced by {@link NominalParser#variable}.
	 * 
	 * @param ctx the parse tree
	 */
	void enterVariable(NominalParser.VariableContext ctx);

	/**
	 * Exit a parse tree produced by {@link NominalParser#variable}.
	 * 
	 * @param ctx the parse tree
	 */
	void exitVariable(NominalParser.VariableContext ctx);

	/**
	 * Enter a parse tree produced by {@link NominalParser#operandsList}.
	 * 
	 * @param ctx the parse tree
	 */
	void enterOperandsList(NominalParser.OperandsListContext ctx);

	/**
	 * Exit a parse tree produced by {@link NominalParser#operandsList}.
	 * 
	 * @param ctx the parse tree
	 */
	void exitOperandsList(NominalParser.OperandsListContext ctx);

	/**
	 * Enter a parse tree produced by {@link NominalParser#operands}.
	 * 
	 * @param ctx the parse tree
	 */
	void enterOperands(NominalParser.OperandsContext ctx);

	/**
	 * Exit a parse tree produced by {@link NominalParser#operands}.
	 * 
	 * @param ctx the parse tree
	 */
	void exitOperands(NominalParser.OperandsContext ctx);

	/**
	 * Enter a parse tree produced by {@link NominalParser#value}.
	 * 
	 * @param ctx the parse tree
	 */
	void enterValue(NominalParser.ValueContext ctx);

	/**
	 * Exit a parse tree produced by {@link NominalParser#value}.
	 * 
	 * @param ctx the parse tree
	 */
	void exitValue(NominalParser.ValueContext ctx);

	/**
	 * Enter a parse tree produced by {@link NominalParser#argList}.
	 * 
	 * @param ctx the parse tree
	 */
	void enterArgList(NominalParser.ArgListContext ctx);

	/**
	 * Exit a parse tree produced by {@link NominalParser#argList}.
	 * 
	 * @param ctx the parse tree
	 */
	void exitArgList(NominalParser.ArgListContext ctx);

	/**
	 * Enter a parse tree produced by {@link NominalParser#arg}.
	 * 
	 * @param ctx the parse tree
	 */
	void enterArg(NominalParser.ArgContext ctx);

	/**
	 * Exit a parse tree produced by {@link NominalParser#arg}.
	 * 
	 * @param ctx the parse tree
	 */
	void exitArg(NominalParser.ArgContext ctx);

	/**
	 * Enter a parse tree produced by {@link NominalParser#executable}.
	 * 
	 * @param ctx the parse tree
	 */
	void enterExecutable(NominalParser.ExecutableContext ctx);

	/**
	 * Exit a parse tree produced by {@link NominalParser#executable}.
	 * 
	 * @param ctx the parse tree
	 */
	void exitExecutable(NominalParser.ExecutableContext ctx);

	/**
	 * Enter a parse tree produced by {@link NominalParser#instance}.
	 * 
	 * @param ctx the parse tree
	 */
	void enterInstance(NominalParser.InstanceContext ctx);

	/**
	 * Exit a parse tree produced by {@link NominalParser#instance}.
	 * 
	 * @param ctx the parse tree
	 */
	void exitInstance(NominalParser.InstanceContext ctx);
}
