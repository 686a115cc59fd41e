package org.ow2.odis.util;

/**
 * An int that the byte readers of CodingDecoding move past what they read.
 */
public class IntegerModif
{
	private int value;

	public IntegerModif(int value)
	{
		this.value = value;
	}

	public int intValue()
	{
		return value;
	}

	public void add(int count)
	{
		value += count;
	}
}
