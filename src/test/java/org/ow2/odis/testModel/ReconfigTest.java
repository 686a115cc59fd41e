/*
 * Starts conf/reconfig.xml and waits until console1 exists and ProcessGetTension has logged a
 * received tension. It then activates the Reconfiguration node and checks that console1 is still
 * the very same Node object.
 */
package org.ow2.odis.testModel;

import static org.ow2.odis.TestSupport.proceedOf;

import java.util.logging.Level;

import junit.framework.TestCase;

import org.ow2.odis.TestSupport.LogRecorder;
import org.ow2.odis.admin.Launch;
import org.ow2.odis.node.Node;
import org.ow2.odis.node.NodeManager;
import org.ow2.odis.proceed.ProceedManager;
import org.ow2.odis.test.ProcessGetTension;

public class ReconfigTest extends TestCase
{
	public void testReconfigStartsConsole1Once() throws Exception
	{
		// Listens only on the ProcessGetTension logger, attached before launch.
		LogRecorder log = new LogRecorder(ProcessGetTension.class.getName());
		Launch.main(new String[] { "conf/reconfig.xml" });
		try
		{
			Thread.sleep(1500);
			Node console = NodeManager.getInstance().getNode("console1");
			assertNotNull(console);
			assertTrue(log.count(Level.INFO, "   <= get tension") > 0);
			ProceedManager.getInstance().activeProceed(proceedOf("Reconfiguration"));
			Thread.sleep(500);
			// assertSame rather than assertNotNull, so a node rebuilt under the same name fails
			// here.
			assertSame(console, NodeManager.getInstance().getNode("console1"));
		}
		finally
		{
			Launch.getInstance().stop();
			log.close();
		}
	}
}
