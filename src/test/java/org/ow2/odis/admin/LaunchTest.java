package org.ow2.odis.admin;

import static org.ow2.odis.TestSupport.proceedOf;

import junit.framework.TestCase;

import org.ow2.odis.Compteur;
import org.ow2.odis.exception.OdisException;
import org.ow2.odis.exception.StateException;
import org.ow2.odis.node.NodeManager;
import org.ow2.odis.proceed.ProceedManager;

public class LaunchTest extends TestCase
{
	public void testStartActivateStopTwice() throws Exception
	{
		for (int run = 0; run < 2; run++)
		{
			Launch.main(new String[] { "conf/one2one.xml" });
			Compteur compteur = (Compteur) proceedOf("Compteur");
			ProceedManager.getInstance().activeProceed(proceedOf("Simulateur"));
			Thread.sleep(1000);
			Launch.getInstance().stop();
			assertEquals(1, compteur.getCount());
			assertNull(NodeManager.getInstance().getNode("Simulateur"));
			assertNull(NodeManager.getInstance().getNode("Compteur"));
		}
	}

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
			Launch.getInstance().stop();
			fail("stop accepted when not started");
		}
		catch (StateException e)
		{
		}
	}
}
