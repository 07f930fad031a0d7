package net.fenbenia.nominal.parser.gen;

import org.antlr.v4.runtime.tree.ParseTreeVisitor;

/**
 * This interface defines a complete generic visitor for a parse tree produced
 * by {@link NominalParser}.
 *
 * @param <T> The return type of the visit operation. Use {@link Void} for
 *            operations with no return type.
 */
public interface NominalParserVisitor<T> extends ParseTreeVisitor<T> {
	/**
	 * Visit a parse tree produced by {@link NominalParser#nominal}.
	 * 
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitNominal(NominalParser.NominalContext ctx);

	/**
	 * Visit a parse tree produced by {@link NominalParser#statement}.
	 * 
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitStatement(NominalParser.StatementContext ctx);

	/**
	 * Visit a parse tree produced by {@link NominalParser#html}.
	 * 
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitHtml(NominalParser.HtmlContext ctx);

	/**
	 * Visit a parse tree produced by {@link NominalParser#style}.
	 * 
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitStyle(NominalParser.StyleContext ctx);

	/**
	 * Visit a parse tree produced by {@link NominalParser#body}.
	 * 
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitBody(NominalParser.BodyContext ctx);

	/**
	 * Visit a parse tree produced by {@link NominalParser#command}.
	 * 
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitCommand(NominalParser.CommandContext ctx);

	/**
	 * Visit a parse tree produced by {@link NominalParser#content}.
	 * 
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitContent(NominalParser.ContentContext ctx);

	/**
	 * Visit a parse tree produced by {@link NominalParser#text}.
	 * 
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitText(NominalParser.TextContext ctx);

	/**
	 * Visit a parse tree produced by {@link NominalParser#template}.
	 * 
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitTemplate(NominalParser.TemplateContext ctx);

	/**
	 * Visit a parse tree produced by {@link NominalParser#expressionList}.
	 * 
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitExpressionList(NominalParser.ExpressionListContext ctx);

	/**
	 * Visit a parse tree produced by {@link NominalParser#expression}.
	 * 
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitExpression(NominalParser.ExpressionContext ctx);

	/**
	 * Visit a parse tree produced by {@link NominalParser#variable}.
	 * 
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitVariable(NominalParser.VariableContext ctx);

	/**
	 * Visit a parse tree produced by {@link NominalParser#operandsList}.
	 * 
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitOperandsList(NominalParser.OperandsListContext ctx);

	/**
	 * Visit a parse tree produced by {@link NominalParser#operands}.
	 * 
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitOperands(NominalParser.OperandsContext ctx);

	/**
	 * Visit a parse tree produced by {@link NominalParser#value}.
	 * 
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitValue(NominalParser.ValueContext ctx);

	/**
	 * Visit a parse tree produced by {@link NominalParser#argList}.
	 * 
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitArgList(NominalParser.ArgListContext ctx);

	/**
	 * Visit a parse tree produced by {@link NominalParser#arg}.
	 * 
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitArg(NominalParser.ArgContext ctx);

	/**
	 * Visit a parse tree produced by {@link NominalParser#executable}.
	 * 
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitExecutable(NominalParser.ExecutableContext ctx);

	/**
	 * Visit a parse tree produced by {@link NominalParser#instance}.
	 * 
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitInstance(NominalParser.InstanceContext ctx);
}
