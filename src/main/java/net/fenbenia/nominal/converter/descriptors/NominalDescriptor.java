/*
 * Drives the whole program: processes each top-level statement and reports Value.TRUE once all
 * have resolved, or Value.FALSE while any has not, so it can be called again to retry.
 */
package net.fenbenia.nominal.converter.descriptors;

import java.util.List;

import net.fenbenia.nominal.converter.BaseDescriptor;
import net.fenbenia.nominal.converter.Value;
import net.fenbenia.nominal.parser.gen.NominalParser.NominalContext;
import net.fenbenia.nominal.parser.gen.NominalParser.StatementContext;

public class NominalDescriptor extends BaseDescriptor {

	public NominalDescriptor(NominalContext ctx) {
		super(ctx);
	}

	@Override
	public void initialize() {
		if (statements().size() == 0) {
			resolved = true;
			// A program with no statements resolves at once as INVALID.
			value = Value.INVALID;
		}
	}

	@Override
	public Value process() {
		if (!resolved) {
			resolved = true;
			for (StatementContext statement : statements()) {
				BaseDescriptor descStmt = getDescriptor(statement);
				descStmt.process();
				resolved = resolved && descStmt.resolved;
			}
			value = resolved ? Value.TRUE : Value.FALSE;
		}
		return value;
	}

	private List<StatementContext> statements() {
		return context().statement();
	}

	private NominalContext context() {
		return (NominalContext) ctx;
	}
}
