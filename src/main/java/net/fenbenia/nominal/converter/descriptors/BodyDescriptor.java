/*
 * Tracks whether every statement in a block has resolved and reports Value.TRUE or Value.FALSE;
 * the statements' own output stays in their descriptors, not in this value.
 */
package net.fenbenia.nominal.converter.descriptors;

import java.util.List;

import net.fenbenia.nominal.converter.BaseDescriptor;
import net.fenbenia.nominal.converter.Value;
import net.fenbenia.nominal.parser.gen.NominalParser.BodyContext;
import net.fenbenia.nominal.parser.gen.NominalParser.StatementContext;

public class BodyDescriptor extends BaseDescriptor {

	public BodyDescriptor(BodyContext ctx) {
		super(ctx);
	}

	@Override
	public void initialize() {
		resolved = true;
		if (statements() == null) {
			value = Value.TRUE;

		} else {
			for (StatementContext ctxStmt : statements()) {
				BaseDescriptor descStmt = getDescriptor(ctxStmt);
				// Takes each child's flag as it stands after getDescriptor, so the body starts
				// resolved only if all statements were already resolved.
				resolved = resolved && descStmt.resolved;
			}
		}
	}

	@Override
	public Value process() {
		if (!resolved) {
			resolved = true;
			for (StatementContext ctxStmt : statements()) {
				BaseDescriptor descStmt = getDescriptor(ctxStmt);
				descStmt.process();
				resolved = resolved && descStmt.resolved;
			}
		}
		// Set on every call, even when nothing was reprocessed.
		value = resolved ? Value.TRUE : Value.FALSE;
		return value;
	}

	public boolean hasStatements() {
		return statements().size() > 0;
	}

	private List<StatementContext> statements() {
		return context().statement();
	}

	private BodyContext context() {
		return (BodyContext) ctx;
	}
}
