package net.fenbenia.nominal;

/**
 * Interface implemented by clients that wish to respond to Nominal messages.
 */
public interface IToolListener {

	/**
	 * Called by the tool with messages tagged with the INFO message signature.
	 *
	 * @param message
	 *            the message string
	 */
	void info(String message);

	/**
	 * Called by the tool with messages tagged with the WARN message signature.
	 *
	 * @param msg
	 *            the message object
	 */
	void warn(Messages msg);

	/**
	 * Called by the tool with messages tagged with the ERROR message signature.
	 *
	 * @param msg
	 *            the message object
	 */
	void error(Messages msg);
}
