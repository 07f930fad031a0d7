package net.fenbenia.nominal.converter;

import java.util.regex.Pattern;

import net.fenbenia.nominal.types.Op;

/**
 * An immutable value, held as its text. A text that reads as a number computes as a number.
 */
public class Value {

	public static final Value TRUE = new Value("true");
	public static final Value FALSE = new Value("false");
	public static final Value EMPTY = new Value("");
	public static final Value INVALID = new Value("<<Invalid>>");

	/**
	 * Plain decimals only: "-3" and "2.50" match. A leading '+', an exponent or a bare ".5" does
	 * not.
	 */
	private static final Pattern number = Pattern.compile("-?\\d+(\\.\\d+)?");

	public final String basis;

	public Value(String basis) {
		this.basis = basis;
	}

	/**
	 * Returns the result of this value, as the left operand, and the other value under the op. EQ
	 * gives the other value; the comparisons give TRUE or FALSE; PLUS joins texts; the other
	 * arithmetic ops give INVALID unless both values are numbers.
	 */
	public Value compute(Op op, Value other) {
		switch (op) {
			case EQ:
				// EQ is assignment, so the result is the right operand unchanged.
				return other;
			case EQV:
				return valueOf(compare(other) == 0);
			case NEQ:
				return valueOf(compare(other) != 0);
			case LT:
				return valueOf(compare(other) < 0);
			case LTE:
				return valueOf(compare(other) <= 0);
			case GT:
				return valueOf(compare(other) > 0);
			case GTE:
				return valueOf(compare(other) >= 0);
			default:
				break;
		}

		if (!isNumber() || !other.isNumber()) {
			// Any non-number operand makes PLUS join texts: "1" + "a" gives "1a".
			return (op == Op.PLUS) ? new Value(basis + other.basis) : INVALID;
		}
		double a = toNumber();
		double b = other.toNumber();
		double result;
		switch (op) {
			case PLUS:
				result = a + b;
				break;
			case MINUS:
				result = a - b;
				break;
			case MULT:
				result = a * b;
				break;
			case DIV:
				result = a / b;
				break;
			default:
				// Remainder keeps the sign of the left operand: -7 % 3 gives -1.
				result = a % b;
				break;
		}
		// Whole results print without a fraction: 6 / 3 gives "2". 7 / 2 gives "3.5", 5 / 0 gives
		// "Infinity", and 5 % 0 gives "NaN".
		if (result == Math.rint(result) && Math.abs(result) < 1e15) {
			return new Value(String.valueOf((long) result));
		}
		return new Value(String.valueOf(result));
	}

	public boolean isNumber() {
		// Surrounding whitespace is ignored, so " 42 " counts as a number.
		return number.matcher(basis.trim()).matches();
	}

	private double toNumber() {
		return Double.parseDouble(basis.trim());
	}

	private int compare(Value other) {
		if (isNumber() && other.isNumber()) {
			return Double.compare(toNumber(), other.toNumber());
		}
		// Mixed or non-number texts compare by character code: "B" is less than "a", and "10" is
		// less than "9x".
		return basis.compareTo(other.basis);
	}

	private static Value valueOf(boolean test) {
		return test ? TRUE : FALSE;
	}

	@Override
	public String toString() {
		return basis;
	}
}
