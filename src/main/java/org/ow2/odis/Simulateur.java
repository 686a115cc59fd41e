/*
 * Proceed that returns a one-element list per call: the fixed message once setMessage has set one,
 * otherwise a numbered string.
 */
package org.ow2.odis;

import java.util.ArrayList;
import java.util.List;

import org.ow2.odis.engine.FWEvent;
import org.ow2.odis.engine.IProceed;

public class Simulateur implements IProceed
{
	int value = 0;
	String message=null;

	public Simulateur(){}
	
	public List proceed(Object obj)
	{
		List result = new ArrayList();
		// value is post-incremented, so the calls yield "message - 0", "message - 1" and so on,
		// and the numbering pauses while a message is set.
		if (message == null)
			result.add("message - " + value++);
		else 
			result.add(message);
		return result;
	}

	public boolean init(String config){return true;}
	public void close(){}
	public void notifyFWEvent(FWEvent event){}

	public void setMessage(String msg)
	{
		message = msg;
	}
}
