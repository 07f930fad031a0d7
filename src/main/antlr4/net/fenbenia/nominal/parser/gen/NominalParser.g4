parser grammar NominalParser;

options { tokenVocab = NominalLexer; }

nominal			: statement* EOF ;

statement		: html | command | content | instance ;

html			: Name style* body? ;

style			: Class | Id | Name Function value ;

body			: LBrace statement* RBrace ;

command			: Define expressionList | Include operandsList ;

content			: LMark text* RMark | HtmlCode+ ;

text			: Text | template ;

template		: Tick expressionList Tick ;

expressionList	: expression (Comma expression)* ;

expression		: variable Function operands | operands ;

variable		: Var ;

operandsList	: operands (Comma operands)* ;

operands		: value | variable | executable ;

value			: Literal | Number | Name ;

argList			: arg (Comma arg)* ;

arg				: Var | Literal | Name | Number ;

executable		: Executable LParen argList? RParen ;

instance		: (Var | Literal | Number) (Op (Var | Literal | Number))* ;
