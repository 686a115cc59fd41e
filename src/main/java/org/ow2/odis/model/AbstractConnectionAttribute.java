/*
 * A connection's settings; its name is the key Domain stores the connection under.
 */
package org.ow2.odis.model;

public abstract class AbstractConnectionAttribute
{
	private final String name;

	public AbstractConnectionAttribute(String name)
	{
		this.name = name;
	}

	public String getName()
	{
		return name;
	}
}
