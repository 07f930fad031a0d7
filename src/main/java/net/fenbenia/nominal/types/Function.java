/*
 * Pairs each operator symbol with an enum constant and an Op value; a static map built from
 * values() lets typeOf find a constant by symbol, and toString returns the symbol, so
 * typeOf(fn.toString()) returns fn.
 */
package net.fenbenia.nominal.types;

import java.util.HashMap;

public enum Function {

    EQ("=", Op.EQ),
    ADD("+=", Op.PLUS),
    SUB("-=", Op.MINUS),
    MUL("*=", Op.MULT),
    DIV("/=", Op.DIV),
    MOD("%=", Op.MOD),
    EQV("==", Op.EQV),
    NEQ("!=", Op.NEQ),
    LT("<", Op.LT),
    LTE("<=", Op.LTE),
    GT(">", Op.GT),
    GTE(">=", Op.GTE);

    private final String type;
    private final Op op;

    private Function(String type, Op op) {
        this.type = type;
        this.op = op;
    }

    public String type() {
        return type;
    }

    public Op op() {
        return op;
    }

    private static final HashMap<String, Function> types = new HashMap<>();
    static {
        for (Function fn : values()) {
            types.put(fn.type(), fn);
        }
    }

    public static Function typeOf(String type) {
        Function result = types.get(type);
        if (result != null) {
            return result;
        }

        // HashMap.get(null) just misses, so null is detected only after the lookup fails; any
        // other unknown symbol, such as "^=", throws IllegalArgumentException.
        if (type == null) {
            throw new NullPointerException("Type is null");
        }
        throw new IllegalArgumentException("No enum constant Function." + type);
    }

    @Override
    public String toString() {
        return type;
    }
}
