/*
 * Counter proceed that parses each payload's string form as an int, prints one divided by it, then
 * increments the inherited count.
 */
package org.ow2.odis;

import java.util.List;

import org.ow2.odis.engine.IProceed;

public class DividingProceed extends Compteur implements IProceed
{
	public List proceed(Object obj)
	{
		String sobj = obj.toString();
		System.out.println(sobj);
		int diviseur = Integer.parseInt(sobj);
		System.out.println(1/diviseur);
		setCount(getCount()+1);
		return null;
	}

}
