package org.ow2.odis.testModel;

/**
 * A tension with an odd id.
 */
public class TensionOdd extends Tension
{
	private int isOdd;

	public int getIsOdd()
	{
		return isOdd;
	}

	public void setIsOdd(int isOdd)
	{
		this.isOdd = isOdd;
	}
}
