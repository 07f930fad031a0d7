/*
 * Evaluates every argument of a list through its ArgDescriptor and joins the results into one
 * comma-separated Value. The list stays unresolved while any argument is, so a later process call
 * evaluates all of them again.
 */
package net.fenbenia.nominal.converter.descriptors;

import java.util.ArrayList;
import java.util.List;

import net.fenbenia.nominal.converter.BaseDescriptor;
import net.fenbenia.nominal.converter.Value;
import net.fenbenia.nominal.parser.gen.NominalParser.ArgContext;
import net.fenbenia.nominal.parser.gen.NominalParser.ArgListContext;
import net.fenbenia.nominal.util.Strings;

public class ArgListDescriptor extends BaseDescriptor {

	private ArrayList<Value> values; // ordered, allow duplicate Values

	public ArgListDescriptor(ArgListContext ctx) {
		super(ctx);
	}

	@Override
	public void initialize() {
		values = new ArrayList<Value>();
	}

	@Override
	public Value process() {
		if (!resolved) {
			resolved = true;
			if (args() == null) {
				value = new Value("<<Unexpected empty argument list>>");

			} else {
				// Cleared first so a retry after an unresolved argument does not append duplicates
				// to earlier results.
				values.clear();
				for (ArgContext arg : args()) {
					ArgDescriptor descArg = (ArgDescriptor) getDescriptor(arg);
					values.add(descArg.process());
					resolved = resolved && descArg.resolved;
				}
				value = new Value(Strings.csvValueList(values));
			}
		}
		return value;
	}

	private List<ArgContext> args() {
		return context().arg();
	}

	private ArgListContext context() {
		return (ArgListContext) ctx;
	}

	@Override
	public String toString() {
		// Runs process before rendering, so printing the descriptor can resolve its arguments.
		process();
		String csv = Strings.csvValueList(values);
		return collectComments
			? commentLeft + csv + " " + commentRight
			: csv;
	}
}
