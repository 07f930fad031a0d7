/*
 * Three-constant enum, RULE, TERMINAL and ERROR, with no added behavior.
 */
package net.fenbenia.nominal.types;

public enum StmtType {
    RULE,
    TERMINAL,
    ERROR
}
