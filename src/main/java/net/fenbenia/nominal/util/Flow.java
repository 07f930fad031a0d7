/*
 * Records the direct children of one parse-tree node, in order, as edges. Each edge holds the
 * child's rule index or token type, whether the child is a rule, and its offset. The offset is the
 * number of earlier siblings with the same type and kind. The list is filled once in the
 * constructor and read back by iteration or toString. A context without a parent gives an empty
 * list.
 */
package net.fenbenia.nominal.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.antlr.v4.runtime.ParserRuleContext;
import org.antlr.v4.runtime.tree.ParseTree;
import org.antlr.v4.runtime.tree.TerminalNode;

public class Flow implements Iterable<Flow.Edge> {

	private static final String eol = System.lineSeparator();

	private static final int RULE = 1;
	private static final int TERMINAL = 0;

	private final List<Edge> flowList = new ArrayList<>();
	/**
	 * Maps each key to the next offset to hand out, so it counts the siblings of each type and
	 * kind seen so far.
	 */
	private final Map<Integer, Integer> counters = new HashMap<>();

	public Flow(ParserRuleContext ctx) {
		processFlow(ctx);
	}

	@Override
	public Iterator<Edge> iterator() {
		return flowList.iterator();
	}

	private void processFlow(ParserRuleContext ctx) {
		if (ctx.getParent() != null) {
			for (ParseTree tree : ctx.children) {
				int type;
				if (tree instanceof ParserRuleContext) {
					type = ((ParserRuleContext) tree).getRuleIndex();
					add(type, RULE);
				} else {
					type = ((TerminalNode) tree).getSymbol().getType();
					add(type, TERMINAL);
				}
			}
		}
	}

	/**
	 * For children ID, comma, ID the edges get offsets 0, 0 and 1.
	 */
	private boolean add(int type, int kind) {
		int offset = 0;
		// rule indexes are shifted to keep them distinct from token types
		int key = (kind == RULE) ? type << 16 : type;

		if (counters.containsKey(key)) {
			offset = counters.get(key);
		}

		flowList.add(new Edge(type, kind, offset));
		// Stores the offset the next sibling of this key will receive.
		counters.put(key, ++offset);
		return true;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		for (Edge edge : flowList)
			sb.append(edge.toString() + eol);
		return sb.toString();
	}

	public static class Edge {

		private final int type;
		private final int kind;
		private final int offset;

		private Edge(int type, int kind, int offset) {
			this.type = type;
			this.kind = kind;
			this.offset = offset;
		}

		public int type() {
			return type;
		}

		public int offset() {
			return offset;
		}

		public boolean isRule() {
			return (kind == RULE);
		}

		@Override
		public String toString() {
			String k = (kind == RULE) ? "rule" : "terminal";
			return "Edge [type=" + type + ", kind=" + k + ", offset=" + offset + "]";
		}

	}

}
