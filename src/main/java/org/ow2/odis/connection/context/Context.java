package org.ow2.odis.connection.context;

import java.util.Arrays;

/**
 * Names one reader of a connection: a FIFO reader's context is (FIFO name, node name).
 */
public class Context
{
	private final String[] parts;

	public Context(String first, String second)
	{
		parts = new String[] { first, second };
	}

	public Context(String first, String second, String third)
	{
		parts = new String[] { first, second, third };
	}

	public boolean equals(Object obj)
	{
		return obj instanceof Context && Arrays.equals(parts, ((Context) obj).parts);
	}

	public int hashCode()
	{
		return Arrays.hashCode(parts);
	}

	public String toString()
	{
		return Arrays.asList(parts).toString();
	}
}
