/*
 * FIFO settings: only the name, taken from the FIFO element's name attribute.
 */
package org.ow2.odis.model;

public class FifoAttribute extends AbstractConnectionAttribute
{
	public FifoAttribute(String name)
	{
		super(name);
	}
}
