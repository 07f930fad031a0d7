/*
 * Two processor kinds, each holding a lowercase extension; matches lowercases its argument first,
 * so "MD" matches Markdown.
 */
package net.fenbenia.nominal.types;

public enum ProcType {
	Markdown("md"),
	SmartyPants("sp");

	private String ext;

	private ProcType(String ext) {
		this.ext = ext;
	}

	public final String ext() {
		return ext;
	}

	public boolean matches(String ext) {
		return this.ext.equals(ext.toLowerCase());
	}

	@Override
	public String toString() {
		return ext;
	}
}
