/*
 * Lists the operators that Value.compute applies. Their source text is mapped to constants by a
 * table built once when the class loads.
 */
package net.fenbenia.nominal.types;

import java.util.HashMap;

/**
 * Maps each operator string to an Op; the operator strings must stay unique because they key the
 * lookup table.
 */
public enum Op {

    EQ("="),
    PLUS("+"),
    MINUS("-"),
    MULT("*"),
    DIV("/"),
    MOD("%"),
    EQV("=="),
    NEQ("!="),
    LT("<"),
    LTE("<="),
    GT(">"),
    GTE(">=");

    private final String type;

    private Op(String type) {
        this.type = type;
    }

    public String type() {
        return type;
    }

    private static final HashMap<String, Op> types = new HashMap<>();
    static {
        for (Op op : values()) {
            types.put(op.type(), op);
        }
    }

    /**
     * Looks up the exact text, so "<=" gives LTE. The null check comes after the lookup, and both
     * null and unknown text throw.
     */
    public static Op typeOf(String type) {
        Op result = types.get(type);
        if (result != null) {
            return result;
        }

        if (type == null) {
            throw new NullPointerException("Type is null");
        }
        throw new IllegalArgumentException("No enum constant Op." + type);
    }

    @Override
    public String toString() {
        // Gives the symbol rather than the constant name, so printing PLUS shows +.
        return type;
    }
}
