/*
 * Descriptor contract: initialize, then process into a Value, optionally by key.
 */
package net.fenbenia.nominal.converter;

public interface IDescriptor {

	void initialize();

	Value process();

	Value process(String key);

	@Override
	public String toString();
}
