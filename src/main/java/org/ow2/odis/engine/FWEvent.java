package org.ow2.odis.engine;

/**
 * A framework event told to a proceed, such as START or STOP of its node.
 */
public class FWEvent
{
	private final String name;

	public FWEvent(String name)
	{
		this.name = name;
	}

	public String toString()
	{
		return name;
	}
}
