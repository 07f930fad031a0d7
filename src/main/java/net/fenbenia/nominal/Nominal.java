/*
 * Runs the Nominal converter from the command line or from calling code. Construction publishes
 * the instance as the static `Log`, which `IOProcessor` uses to log and to set levels.
 * Constructing with arguments parses them and runs the whole pipeline at once. `start()` checks
 * the settings, loads the dictionary, reads the source, converts it and writes the result,
 * stopping with a logged message at the first failure.
 */
package net.fenbenia.nominal;

import net.fenbenia.nominal.converter.Converter;
import net.fenbenia.nominal.converter.PhaseState;

/**
 * CLI main runner for Nominal.
 */
public class Nominal extends ToolBase {

	/**
	 * The CLI options version information.
	 *
	 * @see #version
	 */
	public static final String VERSION = "0.8.0";

	/**
	 * The most recently constructed instance; it must be set before `IOProcessor.process` runs,
	 * because several options log or change the level through it.
	 */
	public static Nominal Log;

	private IOProcessor processor;

	/**
	 * The main method.
	 */
	public static void main(String[] args) {
		// With no arguments, a fixed set is used instead: a dictionary, an input file and tab
		// indenting.
		if (args.length == 0) {
			String proj = "D:/DevFiles/Eclipse/WebTools/net.fenbenia.nominal";
			String clargs = "-d " + proj + "/_parts/HtmlDictionary.json ";
			clargs += "-i " + proj + "/test/TestDefault.nom -w t";
			args = clargs.split("\\s+");
		}
		new Nominal(args);
	}

	/**
	 * Constructor.
	 *
	 * @param args
	 *            the provided command line args
	 */
	public Nominal(String[] args) {
		this();
		processor.process(args);
		start();
	}

	/**
	 * Sets `Log` before creating the processor, so logging works during option parsing.
	 */
	public Nominal() {
		Log = this;
		processor = new IOProcessor();
	}

	public void setInputFile(String in) {
		processor.setInputFile(in);
	}

	public void setOutputFile(String out) {
		processor.setOutputFile(out);
	}

	public void setDictionary(String dict) {
		processor.setDictionary(dict);
	}

	public void setPartsDir(String parts) {
		processor.setPartsDir(parts);
	}

	public Level getLevel() {
		return getDefaultListener().getLevel();
	}

	public void setLevel(Level level) {
		getDefaultListener().setLevel(level);
	}

	public void setLevel(String level) {
		try {
			// The name is trimmed and upper-cased, so `" warn "` gives WARN; an unknown name is
			// reported as INVALID_VERBOSE_LEVEL and the level is unchanged.
			getDefaultListener().setLevel(Level.valueOf(level.trim().toUpperCase()));
		} catch (IllegalArgumentException e) {
			errMgr.toolError(
					ErrorType.INVALID_VERBOSE_LEVEL, level);
		}
	}

	public void start() {
		if (processor.init()) {
			info("Nominal running...");

			// The result is checked only after the source is read, so standard input is consumed
			// even when the dictionary fails.
			boolean ok = processor.loadDictionary();

			String srcData = processor.loadData();
			// loadData returns null when the source could not be read.
			if (srcData == null || srcData.length() == 0 || !ok) {
				info("Startup failed.");
				return;
			}

			Converter converter = new Converter(processor);
			String resultData = converter.convert(srcData);

			processor.storeData(resultData);
			info("Done.");

		} else {
			info("Nominal Failed.");
		}
	}

	public String start(String srcData, PhaseState state, IOProcessor iop) {
		Converter converter = new Converter(iop);
		// Converts with a clone of the caller's state, not the state object itself.
		PhaseState srcState = state.clone();
		return converter.convert(srcData, srcState);
	}

	@Override
	public void version() {
		info("Nominal " + VERSION);
	}

}
