/*
 * Checks that Launch.main refuses a call with no argument and a file it cannot read, each with an
 * OdisException whose message names the problem, and that stopping a Launch that was never started
 * throws StateException.
 */
package org.ow2.odis.admin;

import junit.framework.TestCase;

import org.ow2.odis.exception.OdisException;
import org.ow2.odis.exception.StateException;

public class LaunchTest extends TestCase
{
	public void testMistakes()
	{
		try
		{
			Launch.main(new String[0]);
			fail("no argument accepted");
		}
		catch (OdisException e)
		{
			assertTrue(e.getMessage(), e.getMessage().indexOf("no configuration file") >= 0);
		}
		try
		{
			Launch.main(new String[] { "conf/absent.xml" });
			fail("missing file accepted");
		}
		catch (OdisException e)
		{
			assertTrue(e.getMessage(), e.getMessage().indexOf("cannot read configuration file conf/absent.xml") >= 0);
		}
		try
		{
			// Relies on no earlier test in this JVM leaving Launch started; the empty catch is the
			// passing case.
			Launch.getInstance().stop();
			fail("stop accepted when not started");
		}
		catch (StateException e)
		{
		}
	}
}
