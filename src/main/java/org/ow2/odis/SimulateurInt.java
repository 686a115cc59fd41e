/*
 * Proceed that returns a one-element list holding the current static value, which every instance
 * shares; proceed never changes it, so repeated calls return equal Integers.
 */
package org.ow2.odis;

import java.util.ArrayList;
import java.util.List;

import org.ow2.odis.engine.FWEvent;
import org.ow2.odis.engine.IProceed;

public class SimulateurInt implements IProceed
{
	public static int value = 0;

	public SimulateurInt(){}
	
	public List proceed(Object obj)
	{
		List result = new ArrayList();
		result.add(new Integer(value));
		return result;
	}

	public boolean init(String config){return true;}
	public void close(){}
	public void notifyFWEvent(FWEvent event){}
}
