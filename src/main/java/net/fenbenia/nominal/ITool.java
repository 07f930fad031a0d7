package net.fenbenia.nominal;

/**
 * Interface implemented by all tools in the Nominal framework.
 */

public interface ITool {

	/**
	 * Get the error manager used by this tool
	 *
	 * @return the error manager
	 */
	ErrorManager getErrMgr();
}
