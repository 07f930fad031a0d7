package net.fenbenia.nominal;

/**
 * Nominal message logging levels.
 */
public enum Level {
	/**
	 * Declaration order runs from QUIET to ERROR.
	 */
	QUIET, INFO, WARN, ERROR
}
