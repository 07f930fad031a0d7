package net.fenbenia.nominal;

/**
 * One reported error: its type and the arguments that fill the type's message.
 */
public class Messages {

	public final ErrorType type;
	public final Object[] args;

	public Messages(ErrorType type, Object... args) {
		this.type = type;
		this.args = args;
	}

	@Override
	public String toString() {
		// Formatted anew on every call; arguments that do not fit the type's format throw here.
		return String.format(type.format(), args);
	}
}
