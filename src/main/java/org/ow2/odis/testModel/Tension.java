package org.ow2.odis.testModel;

/**
 * A blood pressure reading: an id, a time, the telephone it came from and its value.
 */
public class Tension
{
	private long id;
	private long time;
	private String telephone;
	private int value;

	public long getId()
	{
		return id;
	}

	public void setId(long id)
	{
		this.id = id;
	}

	public long getTime()
	{
		return time;
	}

	public void setTime(long time)
	{
		this.time = time;
	}

	public String getTelephone()
	{
		return telephone;
	}

	public void setTelephone(String telephone)
	{
		this.telephone = telephone;
	}

	public int getValue()
	{
		return value;
	}

	public void setValue(int value)
	{
		this.value = value;
	}

	public String toString()
	{
		return getClass().getName() + "[id=" + id + ", time=" + time + ", telephone=" + telephone
				+ ", value=" + value + "]";
	}
}
