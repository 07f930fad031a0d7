/*
 * Turns command-line options or a JSON config file into the settings for one Nominal run, then
 * performs that run's input and output. `process` or the `set*` methods fill the pending paths in
 * `opts` and the mode flags. `init` must run next: it checks the source, works out the output file
 * and locates the dictionary. `loadDictionary` builds the `builtins` map, and `loadData` and
 * `storeData` move the text in and out. The converter shares `builtins` through the lookup methods
 * and shares the indent depth through `indentIn`, `indentOut` and `genIndent`.
 */
package net.fenbenia.nominal;

import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;

import net.fenbenia.nominal.util.JsonHeaderFilter;
import net.fenbenia.nominal.util.Strings;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;
import org.apache.commons.io.IOUtils;

public class IOProcessor {

	/**
	 * Builtin keys that `loadDictionary` adds before the dictionary's own entries, so a dictionary
	 * key with the same name replaces them.
	 */
	private static final String CWD = "Cwd";
	private static final String CONTENT = "Content";
	private static final String PARTS = "Parts";

	private static final String dictionaryName = "HtmlDictionary.json";
	private static final String innerPath = "net/fenbenia/nominal";

	/**
	 * Pending values from the command line or config, in order: source path, target path,
	 * dictionary path. Each starts as an empty string.
	 */
	private String[] opts;
	private String source = "<stdio>";
	private String target;
	private String dictionary;
	private String _parts;

	private HashMap<String, String> builtins;

	/**
	 * Input and output mode flags; `init`, `loadData` and `storeData` pick their paths from these.
	 */
	private boolean FileIn;
	private boolean FileOut;
	private boolean StdIO;
	private boolean TextIn;

	/**
	 * Current nesting depth; `indentOut` does not stop at zero.
	 */
	private int indent = 0;
	private boolean tabIndent = true;
	private int indentCols = 4;

	/**
	 * Indent strings cached by depth, one map per indent style.
	 */
	private HashMap<Integer, String> tabCache = new HashMap<>();
	private HashMap<Integer, String> spaceCache = new HashMap<>();

	private String srcData;

	/** Initialize default values. */
	public IOProcessor() {
		this.opts = new String[3];
		this.opts[0] = this.opts[1] = this.opts[2] = "";
	}

	/**
	 * Handle any passed command parameters.
	 *
	 * @param args
	 *            of the format: [option] [value]
	 */
	public void process(String[] args) {
		// `printHelp` exits the JVM, so a call with no arguments ends here.
		if (args.length == 0) {
			printHelp();
		}

		// Options apply in order and later ones win; for example `-s -l info` leaves the level at
		// INFO. An option that takes a value, given last with no value, throws
		// ArrayIndexOutOfBoundsException.
		for (int idx = 0; idx < args.length; idx += 1) {
			switch (args[idx].trim().toLowerCase()) {
			case "-h":
				printHelp();
				break;

			case "-i":
				opts[0] = args[++idx].trim();
				FileIn = true;
				break;

			case "-o":
				opts[1] = args[++idx].trim();
				FileOut = true;
				break;

			case "-d":
				opts[2] = args[++idx].trim();
				break;

			case "-s":
				StdIO = true;
				// Standard-IO mode drops logging to ERROR, presumably so log text does not mix
				// with output on the same streams.
				Nominal.Log.setLevel(Level.ERROR);
				break;

			case "-t":
				srcData = args[++idx].trim();
				TextIn = true;
				break;

			case "-l":
				Nominal.Log.setLevel(args[++idx].trim());
				break;

			case "-q":
				Nominal.Log.setLevel(Level.QUIET);
				break;

			case "-w":
				// `-w s 2` consumes two values and indents with two spaces; `-w t` (or any value
				// other than `s`) consumes one value and keeps tabs.
				if (args[++idx].equals("s")) {
					tabIndent = false;
					++idx;
					indentCols = Integer.parseInt(args[idx]);
				}
				break;

			case "-c":
				// If loading succeeds, the option stops here; otherwise control falls into
				// `default` and `printHelp` exits.
				if (loadConfig(args[++idx].trim())) break;
				// config file could not be loaded: fall through to help

			default:
				printHelp();
				break;
			}
		}
	}

	private void printHelp() {
		System.out.println("Usage:");
		System.out.println("java -jar [cli_options]" + System.lineSeparator());
		System.out.println("-c < file>         read config parameters from Json file");
		System.out.println("-d < file>         read builtins dictionary from Json file");
		System.out.println("-h                print cli help");
		System.out.println("-i < file>         read nom source from file");
		System.out.println("-l <string>       set logging level to string: 'quiet', 'info', 'warn', or 'error'"
				+ " (default: 'warn')");
		System.out.println("-o < file>         write hmtl output to file");
		System.out.println("-q                set quiet ('silent') logging level");
		System.out.println("-s                read/write to standard IO (default)");
		System.out.println("-t <string>       use string as input nom source data");
		System.out.println("-w [t|s <cols>]   indent by 't'abs or by 's'paces using cols per indent");
		// Exits with status 0 even when reached through an unknown option.
		System.exit(0);
	}

	@SuppressWarnings("unchecked")
	private boolean loadConfig(String name) {
		String cData = readFile(name);
		if (cData != null) {
			Gson gson = new Gson();
			// Keys are matched case-insensitively; unknown keys are only logged, and the remaining
			// keys are still applied.
			HashMap<String, String> map = gson.fromJson(cData, HashMap.class);
			for (String key : map.keySet()) {
				String value = map.get(key);
				switch (key.toLowerCase()) {
				case "source":
					opts[0] = value.trim();
					FileIn = true;
					break;
				case "target":
					opts[1] = value.trim();
					FileOut = true;
					break;
				case "dictionary":
					opts[2] = value.trim();
					break;
				case "loglevel":
					Nominal.Log.setLevel(value.trim());
					break;
				case "indent":
					// An indent value such as `s 3` gives three spaces. A value not starting with
					// `s` leaves tab indenting unchanged.
					if (value.toLowerCase().startsWith("s")) {
						tabIndent = false;
						String[] v = value.split(" ");
						if (v.length > 1) value = v[1];
						indentCols = Integer.parseInt(value);
					}
					break;
				default:
					Nominal.Log.info("Unknown configuration key (" + key + ")");
				}
			}
			return true;

		} else {
			Nominal.Log.info("Configuration file not found");
			return false;
		}
	}

	/**
	 * `builtins` is null until `loadDictionary` has run, so both lookups need that call first.
	 */
	public boolean hasBuiltinKey(String arg) {
		if (arg == null) return false;
		return builtins.containsKey(arg);
	}

	public String getBuiltinData(String arg) {
		String result = builtins.get(arg);
		return (result != null) ? result : "";
	}

	/**
	 * With tabs, depth 2 gives two tab characters. With spaces and `indentCols` 4, depth 2 gives
	 * eight spaces. A depth of zero or less gives an empty string.
	 */
	public String genIndent() {
		String str = "";
		if (tabIndent) {
			str = tabCache.get(indent);
			if (str == null) {
				StringBuilder sb = new StringBuilder();
				for (int idx = 0; idx < indent; idx += 1) {
					sb.append("\t");
				}
				str = sb.toString();
				tabCache.put(indent, str);
			}
		} else {
			str = spaceCache.get(indent);
			if (str == null) {
				StringBuilder sb = new StringBuilder();
				for (int idx = 0; idx < indent * indentCols; idx += 1) {
					sb.append(" ");
				}
				str = sb.toString();
				spaceCache.put(indent, str);
			}
		}
		return str;
	}

	public void indentIn() {
		indent += 1;
	}

	public void indentOut() {
		indent -= 1;
	}

	/**
	 * Returns false, with a logged reason, when the source is missing or no dictionary can be
	 * found; otherwise it sets `source` and `target` as a side effect.
	 */
	public boolean init() {
		// A source is required: either -i/-c named a file, -s chose standard input, or -t gave the
		// text itself.
		if (!FileIn && !StdIO && !TextIn) {
			Nominal.Log.info("Need to specify a source.");
			return false;
		}

		if (FileIn) {
			source = opts[0];
			File srcFile = new File(source);
			if (!srcFile.exists()) {
				Nominal.Log.info("Source file does not exist (" + source + ")");
				return false;
			}
		}

		// An explicit target wins. Without one, a file source outside standard-IO mode gets a
		// target next to it; with `-s`, output goes to standard out.
		if (FileOut) {
			target = opts[1];
		} else if (FileIn && !StdIO) {
			FileOut = true; /* default */
			// The extension, if any, is replaced: "doc" yields "doc.html", "a/doc.nom" "a/doc.html".
			target = FilenameUtils.removeExtension(source) + ".html";
		}

		if (FileOut) {
			File dstFile = new File(target);
			// A directory target takes the source's base name, so this needs a file source.
			if (dstFile.isDirectory()) {
				if (!FileIn) {
					Nominal.Log.info("Need to specify a source.");
					return false;
				}
				File srcFile = new File(source);
				String name = FilenameUtils.removeExtension(srcFile.getName());
				// "out" or "out/" plus "page.nom" gives "out/page.html".
				target = Strings.concat(target, name + ".html");
				dstFile = new File(target);
			}

			// Any existing output file is deleted now, before the conversion runs.
			if (dstFile.isFile() && dstFile.exists()) {
				dstFile.delete();
				dstFile = new File(target);
			}
		}

		// Runs last, so a failed dictionary search is reported only after the source and target
		// have been checked.
		return findDictionary();
	}

	public String getSourceName() {
		return source;
	}

	public String loadData() {
		// A file source takes priority over `-s` and `-t`. For `-t`, `srcData` was already set in
		// `process`.
		if (FileIn) {
			String msg = "Error reading source data from file '" + source + "'";
			try {
				srcData = FileUtils.readFileToString(new File(source), "UTF-8");
			} catch (IOException e) {
				Nominal.Log.info(msg);
			}
		} else if (StdIO && !TextIn) {
			String msg = "Error reading source data from standard in";
			InputStream in = System.in;
			try {
				srcData = IOUtils.toString(System.in, "UTF-8");
			} catch (IOException e) {
				Nominal.Log.info(msg);
			} finally {
				IOUtils.closeQuietly(in);
			}
		} else if (TextIn) {
			// Text input has no file target, so this makes `storeData` write to standard out
			// unless `-o` was given.
			StdIO = true;
		}

		return srcData;
	}

	public void storeData(String data) {
		// A file target takes priority; if neither flag is set, nothing is written.
		if (FileOut) {
			try {
				FileUtils.writeStringToFile(new File(target), data, "UTF-8");
			} catch (IOException e) {
				Nominal.Log.info("Error writing result data to file '" + target + "': " + e.getMessage());
			}

		} else if (StdIO) {
			OutputStream out = System.out;
			try {
				IOUtils.write(data, out, "UTF-8");
			} catch (IOException e) {
				Nominal.Log.info("Error writing result data to standard out: " + e.getMessage());
			} finally {
				// Standard out is closed afterwards, so later writes to `System.out` are lost.
				IOUtils.closeQuietly(out);
			}
		}
	}

	@SuppressWarnings("unchecked")
	public boolean loadDictionary() {

		// Does nothing if `init` already resolved the dictionary, but lets the method also run on
		// its own.
		findDictionary();
		builtins = new HashMap<>();

		if (_parts != null) {
			builtins.put(PARTS, _parts);
		}

		if (FileIn) {
			// A source named `a.nom` has no parent and gives Cwd `./` and Content `./content/`;
			// backslashes become `/`, so `docs\a.nom` gives Cwd `docs/`.
			String parent = new File(source).getParent();
			if (parent == null) parent = ".";
			String cwd = parent.replaceAll("\\\\", "/");
			cwd += !cwd.endsWith("/") ? "/" : "";
			builtins.put(CWD, cwd);
			builtins.put(CONTENT, cwd + "content/");
		}

		// Returns true only when the dictionary file is read, filtered and parsed; the Parts, Cwd
		// and Content entries are kept even when it returns false.
		if (dictionary != null) {
			String settings = readFile(dictionary);
			if (settings != null) {
				settings = new JsonHeaderFilter().filter(settings);
				if (settings != null) {
					Gson gson = new Gson();
					HashMap<String, String> map = gson.fromJson(settings, HashMap.class);
					for (String key : map.keySet()) {
						String value = map.get(key);
						builtins.put(key, value);
					}

					return true;
				}
			}
		}

		return false;
	}

	private boolean findDictionary() {
		if (dictionary == null) {
			// Looks first at the user's path, then at the working directory, then at the two
			// package-relative folders; the first existing file wins, and later calls reuse it.
			dictionary = opts[2];
			dictionary = findDictionary(
					dictionary, ".", innerPath, "src/" + innerPath);
			if (dictionary.length() == 0) {
				Nominal.Log.info("Failed to find the dictionary (HtmlDictionary.json).");
				return false;
			}
		}
		return true;
	}

	private String findDictionary(String... paths) {
		for (String path : paths) {
			String pathName = "";
			// An empty path (the default when `-d` is not given) means the canonical working
			// directory.
			if (path.equals("") || path.equals(".")) {
				path = cwd();
			}
			pathName = path;
			// A path ending in `.json` is tried as given; any other path is treated as a folder
			// that holds `HtmlDictionary.json`.
			if (!path.endsWith(".json")) {
				pathName = Strings.concat(path, dictionaryName);
			}
			pathName = findDictionaryAt(pathName);
			if (pathName.length() != 0) {
				return pathName;
			}

			// If the direct form is missing, the second form built by `Strings.concatAsClassPath`
			// is tried before moving to the next path.
			pathName = Strings.concatAsClassPath(path, dictionaryName);
			pathName = findDictionaryAt(pathName);
			if (pathName.length() != 0) {
				return pathName;
			}
		}

		return "";
	}

	private String findDictionaryAt(String pathName) {
		File f = new File(pathName);
		if (f.exists()) {
			return f.getPath();
		}
		return "";
	}

	private String cwd() {
		String cwd = "";
		try {
			// If the canonical path cannot be resolved, this returns an empty string.
			cwd = new File(".").getCanonicalPath();
		} catch (IOException e) {}
		return cwd;
	}

	/**
	 * Returns null on any read error, which callers treat as "not found"; the logged message says
	 * "dictionary" even when a config file is being read.
	 */
	private String readFile(String filename) {
		File file = new File(filename);
		String data = null;
		try {
			data = FileUtils.readFileToString(file, "UTF-8");
		} catch (IOException e) {
			Nominal.Log.info("Error reading dictionary file: " + e.getMessage());
		}

		return data;
	}

	public void setInputFile(String in) {
		opts[0] = in;
		FileIn = true;
	}

	public void setOutputFile(String out) {
		opts[1] = out;
		FileOut = true;
	}

	public void setDictionary(String dict) {
		opts[2] = dict;
	}

	public void setPartsDir(String parts) {
		_parts = parts;
		// A trailing `/` is added so that builtin values can be joined directly with file names.
		if (!_parts.endsWith("/")) _parts += "/";
	}
}
