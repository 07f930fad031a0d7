/*
 * Bit flags that Tag adds into one int per tag and tests with (type & flag) > 0. Each flag is a
 * distinct power of two, so adding distinct flags equals OR-ing them: BREAKS + BLOCK + HEADING = 2
 * + 4 + 131072 = 131078.
 */
package net.fenbenia.nominal.types;

public interface TagAttrs {

	/**
	 * Zero sets no bit, so every flag test on it is false.
	 */
	@SuppressWarnings("javadoc") public static final int PAIRED			= 0;
	@SuppressWarnings("javadoc") public static final int VOID			= 1 << 0;
	@SuppressWarnings("javadoc") public static final int BREAKS			= 1 << 1;
	@SuppressWarnings("javadoc") public static final int BLOCK			= 1 << 2;
	@SuppressWarnings("javadoc") public static final int INLINE			= 1 << 3;
	@SuppressWarnings("javadoc") public static final int FLOW			= 1 << 4;
	@SuppressWarnings("javadoc") public static final int METADATA		= 1 << 8; // resource
	@SuppressWarnings("javadoc") public static final int SCRIPTING		= 1 << 9; // enabled
	@SuppressWarnings("javadoc") public static final int LIST			= 1 << 12; // list proper
	@SuppressWarnings("javadoc") public static final int LISTITEM		= 1 << 13; // item
	@SuppressWarnings("javadoc") public static final int SECTIONING		= 1 << 16; // section proper
	@SuppressWarnings("javadoc") public static final int HEADING		= 1 << 17; // section heading
	@SuppressWarnings("javadoc") public static final int SEPARATOR		= 1 << 18; // thematic break
	@SuppressWarnings("javadoc") public static final int PREFORMATTED	= 1 << 20;
	@SuppressWarnings("javadoc") public static final int NOINDENT		= 1 << 24; // flow-operation
	@SuppressWarnings("javadoc") public static final int STYLEABLE		= 1 << 25; // tag-styled
	@SuppressWarnings("javadoc") public static final int COMPACT		= 1 << 26; // data groups
	/**
	 * Keep flags below bit 31: 1 << 31 is negative and would fail Tag's > 0 test.
	 */
	@SuppressWarnings("javadoc") public static final int PHRASING		= 1 << 27; // flow context

	/**
	 * These reuse the values 1, 2 and 4 of VOID, BREAKS and BLOCK, so they cannot share an int
	 * with tag flags.
	 */
	@SuppressWarnings("javadoc") public static final int OpenBeg = 1;
	@SuppressWarnings("javadoc") public static final int OpenEnd = 2;
	@SuppressWarnings("javadoc") public static final int Empty = 4;
}
