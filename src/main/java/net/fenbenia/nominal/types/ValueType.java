package net.fenbenia.nominal.types;

/**
 * What a descriptor's value was made from.
 */
public enum ValueType {
	INCLUDE,
	DEFINE,
	UNKNOWN,
	TEXT,
	ASSIGN,
	OP,
	LITERAL,
	NAME,
	NUMBER,
	VARIABLE,
	CLASS,
	ID
}
