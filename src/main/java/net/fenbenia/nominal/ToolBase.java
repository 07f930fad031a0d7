package net.fenbenia.nominal;

/**
 * Common base of the Nominal tools: owns the error manager and the default listener that prints
 * what the logging level lets through.
 */
public abstract class ToolBase implements ITool {

	/**
	 * ErrorManager only keeps the reference, so passing this before construction ends calls
	 * nothing on the tool.
	 */
	public final ErrorManager errMgr = new ErrorManager(this);

	private final DefaultToolListener defaultListener = new DefaultToolListener();

	public DefaultToolListener getDefaultListener() {
		return defaultListener;
	}

	@Override
	public ErrorManager getErrMgr() {
		return errMgr;
	}

	public void info(String message) {
		defaultListener.info(message);
	}

	/**
	 * Reports the tool's version.
	 */
	public abstract void version();
}
