/*
 * Two-constant enum, GLOBAL and LOCAL, with no fields or methods.
 */
package net.fenbenia.nominal.types;

public enum ScopeType {
    GLOBAL,
    LOCAL
}
