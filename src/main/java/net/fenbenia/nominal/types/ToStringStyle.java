/*
 * Three-constant enum, MIN, BASIC and FULL, with no added behavior.
 */
package net.fenbenia.nominal.types;

public enum ToStringStyle {
	MIN,
	BASIC,
	FULL
}
