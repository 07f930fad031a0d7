/*
 * Runs an external program and returns its standard output as text. The public cmd overloads call
 * cmdInternal. cmdInternal builds the argument list from a template, starts the process in the
 * program's own directory, and serves all three pipes at once. Failures from starting or talking
 * to the process are logged, and the caller gets an empty string instead of an exception.
 */
package net.fenbenia.nominal.util;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.fenbenia.nominal.Nominal;
import net.fenbenia.nominal.converter.Value;

/**
 * A simplified interface for external command execution
 */
public class Exec {

	/**
	 * Matches a positional placeholder such as $2$ inside a template entry.
	 */
	private static final Pattern positionPattern = Pattern.compile("\\$\\d+\\$");

	public static String cmd(List<String> cmd, List<String> args) {
		return cmd(null, cmd, args, null);
	}

	public static String cmd(List<String> cmd, List<String> args, String data) {
		return cmd(null, cmd, args, data);
	}

	/**
	 * A nonzero exit code still returns the captured output; only an exception gives the empty
	 * string.
	 */
	public static String cmd(Map<String, String> env, List<String> cmd, List<String> args, String data) {
		String result = "";
		try {
			result = cmdInternal(env, cmd, args, data);
		} catch (InterruptedException | IOException | ExecutionException e) {
			Nominal.Log.info("Command execution failed: " + e.getMessage());
		}
		return result;
	}

	/**
	 * The first entry of cmd is the program and is passed as is; the remaining entries are the
	 * template. A non-null args list must be modifiable, because consumed entries are overwritten
	 * in it.
	 */
	private static String cmdInternal(Map<String, String> env, List<String> cmd, List<String> args, String data)
			throws InterruptedException, IOException, ExecutionException {
		List<String> command = new ArrayList<>();

		String cmdPath;
		String cmdStr = cmd.get(0);
		// The working directory is the current directory, or the program text before its last path
		// separator if it has one.
		cmdPath = new File(".").getCanonicalPath();
		int pos = cmdStr.lastIndexOf(Strings.pathSep);
		if (pos >= 0) {
			cmdPath = cmdStr.substring(0, pos);
		}
		command.add(cmdStr);

		if (args != null) {
			// substitute $n$ placeholders with the corresponding args; consumed args are blanked
			for (int idx = 1; idx < cmd.size(); idx++) {
				String argStr = cmd.get(idx);
				Matcher m = positionPattern.matcher(argStr);
				if (m.find()) {
					// The dollar signs are stripped to get the index, and only the first
					// placeholder in an entry is replaced. Example: template --out=$1$ with args
					// [a, b] becomes --out=b, args turns into [a, ""], and a is appended later.
					int jdx = Integer.parseInt(argStr.substring(m.start() + 1, m.end() - 1));
					if (jdx >= 0 && jdx < args.size()) {
						argStr = replaceStr(argStr, m, args.get(jdx));
						args.set(jdx, "");
					} else {
						// An out-of-range index, such as $5$ with two args, puts a visible marker
						// in the argument rather than failing.
						argStr = replaceStr(argStr, m, "<Invalid position=" + jdx + ">");
					}
				}
				command.add(argStr);
			}
			// Arguments not taken by a placeholder follow the template entries, in their original
			// order.
			for (String str : args) {
				if (str != "") {
					command.add(str);
				}
			}
		}

		ProcessBuilder pb = new ProcessBuilder(command);
		pb.directory(new File(cmdPath));

		// conditionally add environment elements
		Map<String, String> pbEnv = pb.environment();
		if (env != null) {
			// These entries are added to the inherited environment and replace variables of the
			// same name.
			for (String key : env.keySet()) {
				String value = env.get(key);
				pbEnv.put(key, value);
			}
		}

		Process process = pb.start();
		try {
			// Stdin is written and closed, and stderr drained, on their own threads while stdout is
			// read here, so a child that fills one pipe cannot block the others; with no data,
			// standard input is still closed.
			FutureTask<Void> feeder = new FutureTask<>(() -> {
				feedStream(process.getOutputStream(), data != null ? data : "");
				return null;
			});
			FutureTask<String> errReader = new FutureTask<>(() -> captureStream(process.getErrorStream()));
			new Thread(feeder).start();
			new Thread(errReader).start();

			// Once both output streams are drained, the exit code is awaited; any exit code is only
			// logged, and stdout is returned regardless.
			String result = captureStream(process.getInputStream());
			// Joining both helper threads makes their exceptions surface here as
			// ExecutionException.
			feeder.get();
			String errors = errReader.get();

			int exitValue = process.waitFor();
			if (exitValue != 0 || (errors != null && errors.length() > 0)) {
				Nominal.Log.info("Execution of " + cmd + " resulted in errors: <" + exitValue + "> " + errors);
			}
			return result;
		} finally {
			// Ends the process when a stream or the wait failed; after a normal exit it does nothing.
			process.destroy();
		}
	}

	/**
	 * Rebuilds the string with the matched span replaced by rep, keeping the text on both sides.
	 */
	private static String replaceStr(String argStr, Matcher m, String rep) {
		String beg = argStr.substring(0, m.start());
		String end = "";
		if (m.end() < argStr.length()) {
			end = argStr.substring(m.end());
		}
		return beg + rep + end;
	}

	/**
	 * Closing the writer and the stream signals end of input to the child, even when data is
	 * empty.
	 */
	private static void feedStream(OutputStream os, String data) throws IOException {
		if (os != null) {
			BufferedWriter buffer = new BufferedWriter(new OutputStreamWriter(os));
			StringReader source = new StringReader(data);
			int datum;
			try {
				while ((datum = source.read()) != -1) {
					buffer.write(datum);
				}
			} finally {
				buffer.close();
				os.close();
			}
		}
	}

	/**
	 * Reads until end of stream, decoding as UTF-8; a null stream yields an empty string.
	 */
	private static String captureStream(InputStream is) throws IOException {
		if (is != null) {
			Writer dataSink = new StringWriter();
			BufferedReader buffer = new BufferedReader(new InputStreamReader(is, "UTF-8"));
			int ch;
			try {
				while ((ch = buffer.read()) != -1) {
					dataSink.write(ch);
				}
			} finally {
				buffer.close();
				is.close();
			}
			return dataSink.toString();
		}
		return "";
	}

	private static List<Value> padArray(List<Value> args, int posCnt, String fill) {
		int cnt = args.size();
		while (cnt < posCnt) {
			args.add(new Value(fill));
			cnt++;
		}
		return args;
	}

	private static String[] padArray(String[] src, int newSize, String fill) {
		if (src.length < newSize) {
			String[] dest = new String[newSize];
			Arrays.fill(dest, fill);
			System.arraycopy(src, 0, dest, 0, src.length);
			return dest;
		}
		return src;
	}

}
