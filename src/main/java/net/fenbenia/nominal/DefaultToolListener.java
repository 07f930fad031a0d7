package net.fenbenia.nominal;

/**
 * Prints each message on standard error when the level lets it through: QUIET prints nothing, any
 * other level prints the messages of its own and every later level.
 */
public class DefaultToolListener implements IToolListener {

	private Level level = Level.WARN;

	public Level getLevel() {
		return level;
	}

	public void setLevel(Level level) {
		this.level = level;
	}

	@Override
	public void info(String message) {
		print(Level.INFO, message);
	}

	@Override
	public void warn(Messages msg) {
		// The message is formatted before the level check, so arguments that do not fit the format
		// throw even when nothing prints.
		print(Level.WARN, "warning: " + msg);
	}

	@Override
	public void error(Messages msg) {
		print(Level.ERROR, "error: " + msg);
	}

	private void print(Level severity, String message) {
		// QUIET is tested by name rather than by order, so it silences every severity wherever it
		// is declared in Level.
		if (level != Level.QUIET && severity.compareTo(level) >= 0) {
			System.err.println(message);
		}
	}
}
