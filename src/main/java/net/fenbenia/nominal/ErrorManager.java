package net.fenbenia.nominal;

/**
 * Hands the errors of a tool to its default listener.
 */
public class ErrorManager {

	private final ToolBase tool;

	public ErrorManager(ToolBase tool) {
		this.tool = tool;
	}

	public void toolError(ErrorType type, Object... args) {
		// Errors go only to the default listener, so its level decides whether they print.
		tool.getDefaultListener().error(new Messages(type, args));
	}
}
