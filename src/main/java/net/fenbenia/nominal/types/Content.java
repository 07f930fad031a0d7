/*
 * Two-constant enum, STRING and TEMPLATE, with no fields or methods.
 */
package net.fenbenia.nominal.types;

public enum Content {
	STRING,
	TEMPLATE
}
