/*
 * A proceed that adds one to a volatile counter on every call, activations with null included, and
 * returns null so its node sends nothing; setCount resets it.
 */
package org.ow2.odis;

import java.util.List;

import org.ow2.odis.engine.FWEvent;
import org.ow2.odis.engine.IProceed;

/**
 * Counts the messages it gets and returns no results.
 */
public class Compteur implements IProceed
{
	private volatile int count = 0;

	public List proceed(Object obj)
	{
		count++;
		return null;
	}

	public int getCount()
	{
		return count;
	}

	public void setCount(int count)
	{
		this.count = count;
	}

	public boolean init(String config){return true;}
	public void close(){}
	public void notifyFWEvent(FWEvent event){}
}
