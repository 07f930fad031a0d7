/*
 * Carries out the two directives of the language: an include pulls in the named files, and a
 * define evaluates a list of expressions whose assignments update the shared variable state. Each
 * include file is read as UTF-8. A file with the nom extension is parsed by a nested Nominal run
 * over the same state and processor, so variables defined there stay visible here, while any other
 * file goes through the filter chain named by its extension.
 */
package net.fenbenia.nominal.converter.descriptors;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.fenbenia.nominal.Level;
import net.fenbenia.nominal.Nominal;
import net.fenbenia.nominal.converter.BaseDescriptor;
import net.fenbenia.nominal.converter.Value;
import net.fenbenia.nominal.parser.gen.NominalParser.CommandContext;
import net.fenbenia.nominal.parser.gen.NominalParser.ExpressionListContext;
import net.fenbenia.nominal.parser.gen.NominalParser.OperandsListContext;
import net.fenbenia.nominal.types.ValueType;
import net.fenbenia.nominal.util.Strings;

import org.antlr.v4.runtime.tree.TerminalNode;
import org.apache.commons.io.FileUtils;

public class CommandDescriptor extends BaseDescriptor {

	private ArrayList<Value> values; // ordered, allow duplicate Values

	public CommandDescriptor(CommandContext ctx) {
		super(ctx);
	}

	@Override
	public void initialize() {
		if (include() != null) {
			type = ValueType.INCLUDE;
			// Only includes need the list, which holds one rendered Value per included file.
			values = new ArrayList<>();

		} else if (define() != null) {
			type = ValueType.DEFINE;

		} else {
			type = ValueType.UNKNOWN;
		}
	}

	@Override
	public Value process() {
		if (!resolved) {
			BaseDescriptor descOperandsList;
			BaseDescriptor descExprList;
			switch (type) {

				// <COMMAND> : #include <FILE_OPERANDS_LIST>? ;
				// <OPERAND> : <Operand_String> ;
				case INCLUDE:
					descOperandsList = getDescriptor(operandsList());
					value = descOperandsList.process();
					// The command copies its operands' resolved flag, so an include waits until
					// every file name is known.
					resolved = descOperandsList.resolved;
					if (resolved) {
						// Relies on the operands value joining names with a comma and a space;
						// each piece is then treated as one file path.
						String[] args = value.basis.split(", ");
						values.clear();
						for (String arg : args) {
							values.add(processInclude(arg));
						}
						// Joins the per-file results with line ends; each result already ends with
						// one.
						value = new Value(Strings.csvValueList(values, Strings.eol));
					}
					break;

				// <COMMAND> : #define <EXPRESSION_LIST> ;
				case DEFINE:
					descExprList = getDescriptor(expressionList());
					value = descExprList.process();
					resolved = descExprList.resolved;
					break;

				default:
					value = new Value("<<Unknown Command>>" + Strings.eol);
					resolved = true;
					break;
			}
		}
		return value;
	}

	private Value processInclude(String arg) {
		File srcFile = new File(arg);
		// A name that is not an existing file is passed through as plain text.
		if (!srcFile.exists()) return new Value(arg);

		String srcData;
		String ext = Strings.ext(arg);
		try {
			srcData = FileUtils.readFileToString(srcFile, "UTF-8");
		} catch (IOException e) {
			String msg = "Failed to read include file (" + arg + ")";
			Nominal.Log.info(msg + ": " + e.getMessage());
			return new Value("<" + msg + ">" + Strings.eol);
		}

		if (srcData != null) {
			if ("nom".equals(ext)) {
				// the new instance takes over the logging, at the level chosen for this run
				Level level = Nominal.Log.getLevel();
				Nominal nominal = new Nominal();
				nominal.setLevel(level);
				Nominal.Log.info(state.symTable.toString());
				String resultData = nominal.start(srcData, state, getProcessor());
				if (resultData.length() == 0) {
					String msg = "Parse of include file generated no results (" + arg + ")";
					Nominal.Log.info(msg);
					srcData = ("<" + msg + ">");
				} else {
					srcData = resultData;
				}
			} else {
				List<String> ptypes = new ArrayList<>();
				ptypes.add(ext);
				// For example, an include of style.css runs filter with the single type css over
				// the file text.
				srcData = filter(ptypes, srcData);
			}

		} else {
			String msg = "Include file contained no data (" + arg + ")";
			Nominal.Log.info(msg);
			srcData = ("<" + msg + ">");
		}
		return new Value(srcData + Strings.eol);
	}

	private TerminalNode include() {
		return context().Include();
	}

	private TerminalNode define() {
		return context().Define();
	}

	private ExpressionListContext expressionList() {
		return context().expressionList();
	}

	private OperandsListContext operandsList() {
		return context().operandsList();
	}

	private CommandContext context() {
		return (CommandContext) ctx;
	}
}
