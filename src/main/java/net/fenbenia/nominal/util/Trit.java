package net.fenbenia.nominal.util;

/**
 * A ternary style logic bit.
 */
public enum Trit {

	TRUE(1, true),
	FALSE(0, false),
	/**
	 * UNKNOWN carries a null Boolean, so unboxing its value throws.
	 */
	UNKNOWN(-1, null);

	int ordinal;
	Boolean value;

	Trit(int ordinal, Boolean value) {
		this.ordinal = ordinal;
		this.value = value;
	}

}
