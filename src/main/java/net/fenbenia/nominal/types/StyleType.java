/*
 * Seven-constant enum with no fields or methods beyond the constants.
 */
package net.fenbenia.nominal.types;

public enum StyleType {
    TAG,
    STYLED,
    ACTION,
    COMMAND,
    CONTENT,
    LITERAL,
    VARIABLE
}
