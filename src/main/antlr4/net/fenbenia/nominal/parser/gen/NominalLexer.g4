lexer grammar NominalLexer;

options { superClass = LexerAdaptor; }

// The order fixes the token types, and so the order in which syntax errors list expected tokens.
tokens {
	Define, Include, Var, Class, Id, Executable, Function, Name, Number, Comma, Literal, LParen,
	RParen, LMark, RMark, LBrace, RBrace, Tick, Text, HtmlCode, LineComment, BlockComment, Op
}

@header {
import net.fenbenia.nominal.parser.LexerAdaptor;
}

Define		: '#define' ;
Include		: '#include' ;
Var			: '$' NameChars ;
Class		: '.' NameChars ;
Id			: '#' NameChars ;
Executable	: '`' ~[`]* '`' ;
Function	: Assign ;
Op			: Operator ;
Number		: Digits ;
Name		: NameStart NameChars? ;
Literal		: Quoted ;
Comma		: ',' ;
LParen		: '(' ;
RParen		: ')' ;
LBrace		: '{' ;
RBrace		: '}' ;

// Raw html code is only taken right after a body begins, which tells it from the '<' function;
// it ends at its last '>' before a '{', '|' or '}', so that the statements after it convert.
HtmlCode	: {atBodyBeg()}? '<' [a-zA-Z!/] (~[|{}]* '>')? ;

// '|' and '<|' take the content as it is; '<md, sp|' names the filters to pass it through.
LMark		: ('|' | '<' [a-zA-Z0-9_, ]* '|') -> pushMode(CONTENT) ;

LineComment	: '//' ~[\r\n]* -> channel(HIDDEN) ;
BlockComment: '/*' .*? '*/' -> channel(HIDDEN) ;
WS			: [ \t\r\n]+ -> channel(HIDDEN) ;

fragment Assign		: '=' | '+=' | '-=' | '*=' | '/=' | '%=' | '==' | '!=' | '<' | '<=' | '>' | '>=' ;
fragment Operator	: [+\-*/%] ;
fragment Digits		: [0-9]+ ('.' [0-9]+)? ;
fragment NameStart	: [a-zA-Z_] ;
fragment NameChars	: [a-zA-Z0-9_\-]+ ;
fragment Quoted		: '"' ~["]* '"' | '\'' ~[']* '\'' ;

mode CONTENT;

RMark		: '|' -> popMode ;
Tick		: '`' -> pushMode(TEMPLATE) ;
Text		: ~[|`]+ ;

mode TEMPLATE;

TickEnd		: '`' -> type(Tick), popMode ;
TVar		: '$' NameChars -> type(Var) ;
TFunction	: Assign -> type(Function) ;
TOp			: Operator -> type(Op) ;
TNumber		: Digits -> type(Number) ;
TName		: NameStart NameChars? -> type(Name) ;
TLiteral	: Quoted -> type(Literal) ;
TComma		: ',' -> type(Comma) ;
TWS			: [ \t\r\n]+ -> channel(HIDDEN) ;
