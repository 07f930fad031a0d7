package net.fenbenia.nominal;

/**
 * The errors a tool reports, each with the format of its message.
 */
public enum ErrorType {
	INVALID_VERBOSE_LEVEL("invalid verbose level: %s"),
	/**
	 * The two %d take the line and the column and must be given integers.
	 */
	SYNTAX_ERROR("%s line %d:%d %s");

	private final String format;

	private ErrorType(String format) {
		this.format = format;
	}

	public String format() {
		return format;
	}
}
