/*
 * Runs an external command. At initialization the quoted command text is split on whitespace into
 * words, and each process call evaluates the argument list and hands both to Exec.cmd, whose
 * output becomes the value.
 */
package net.fenbenia.nominal.converter.descriptors;

import java.util.ArrayList;
import java.util.List;

import net.fenbenia.nominal.converter.BaseDescriptor;
import net.fenbenia.nominal.converter.Value;
import net.fenbenia.nominal.parser.gen.NominalParser.ArgContext;
import net.fenbenia.nominal.parser.gen.NominalParser.ArgListContext;
import net.fenbenia.nominal.parser.gen.NominalParser.ExecutableContext;
import net.fenbenia.nominal.util.Exec;
import net.fenbenia.nominal.util.Strings;

import org.antlr.v4.runtime.tree.TerminalNode;

public class ExecutableDescriptor extends BaseDescriptor {

	private List<String> command;
	private List<String> replace;

	public ExecutableDescriptor(ExecutableContext ctx) {
		super(ctx);
	}

	@Override
	public void initialize() {
		command = new ArrayList<>();
		replace = new ArrayList<>();

		String text = executable().getText();
		// For example, the quoted text "sort -r" becomes the words sort and -r.
		String[] parts = Strings.deQuote(text).trim().split("\\s+");
		for (String part : parts) {
			command.add(part);
		}
	}

	@Override
	public Value process() {
		if (!resolved) {
			resolved = true;
			// Cleared so an earlier unresolved attempt leaves no stale arguments.
			replace.clear();
			if (argList() != null) {
				for (ArgContext arg : args()) {
					BaseDescriptor descArg = getDescriptor(arg);
					replace.add(descArg.process().basis);
					resolved = resolved && descArg.resolved;
				}
			}

			// The command runs only once every argument is resolved; until then value keeps its
			// previous contents.
			if (resolved) {
				String result = Exec.cmd(command, replace);
				value = new Value(result);
			}
		}
		return value;
	}

	private List<ArgContext> args() {
		return argList().arg();
	}

	private ArgListContext argList() {
		return context().argList();
	}

	private TerminalNode executable() {
		return context().Executable();
	}

	private ExecutableContext context() {
		return (ExecutableContext) ctx;
	}

	@Override
	public String toString() {
		// Calling toString runs process and so may run the command; the result is shown in
		// brackets, followed by the arguments in parentheses.
		process();
		String str = Strings.csvList(replace);
		str = "[" + value.basis + "](" + str + ") ";
		return this.collectComments
			? commentLeft + str + " " + commentRight
			: str;
	}
}
