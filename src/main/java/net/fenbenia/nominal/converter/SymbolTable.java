package net.fenbenia.nominal.converter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import net.fenbenia.nominal.types.ScopeType;

/**
 * Variables by scope: one GLOBAL scope, generation 0, and a LOCAL scope pushed for each body. A
 * lookup goes from the current scope outward.
 */
public class SymbolTable {

	/**
	 * genId equals the scope's index in the list, because pushScope numbers a scope by the size
	 * before adding it.
	 */
	public static class Scope {

		public final int genId;
		public final ScopeType type;
		/**
		 * Keeps insertion order, so toString lists variables in the order they were first set.
		 */
		private final LinkedHashMap<String, Value> symbols = new LinkedHashMap<>();

		private Scope(int genId, ScopeType type) {
			this.genId = genId;
			this.type = type;
		}
	}

	private final List<Scope> scopes = new ArrayList<>();

	public SymbolTable() {
		scopes.add(new Scope(0, ScopeType.GLOBAL));
	}

	/**
	 * A copy of every scope of the other table, so that changes to either leave the other as it
	 * is.
	 */
	public SymbolTable(SymbolTable other) {
		for (Scope scope : other.scopes) {
			Scope copy = new Scope(scope.genId, scope.type);
			copy.symbols.putAll(scope.symbols);
			scopes.add(copy);
		}
	}

	public int getScopeDepth() {
		// Is 0 while only the GLOBAL scope is open.
		return scopes.size() - 1;
	}

	public int getCurrentGen() {
		return currentScope().genId;
	}

	public Scope currentScope() {
		return scopes.get(scopes.size() - 1);
	}

	public void pushScope() {
		// With only GLOBAL open, the first pushed scope gets genId 1.
		scopes.add(new Scope(scopes.size(), ScopeType.LOCAL));
	}

	public void popScope() {
		// Must pair with pushScope. Removing GLOBAL leaves no current scope, and currentScope
		// would then throw.
		scopes.remove(scopes.size() - 1);
	}

	/**
	 * Returns the value of the innermost scope that holds the name, or null.
	 */
	public Value get(String name) {
		Scope scope = find(name);
		return (scope != null) ? scope.symbols.get(name) : null;
	}

	/**
	 * Sets the variable in the innermost scope that holds it, or in the current scope.
	 */
	public void set(String name, Value value) {
		Scope scope = find(name);
		// An existing outer variable is overwritten in place, not shadowed.
		if (scope == null) scope = currentScope();
		scope.symbols.put(name, value);
	}

	private Scope find(String name) {
		// Searches innermost first, so an inner variable hides an outer one of the same name.
		for (int idx = scopes.size() - 1; idx >= 0; idx--) {
			if (scopes.get(idx).symbols.containsKey(name)) return scopes.get(idx);
		}
		return null;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("SymbolTable");
		for (Scope scope : scopes) {
			sb.append(" [" + scope.type + " " + scope.genId + ": " + scope.symbols + "]");
		}
		return sb.toString();
	}
}
