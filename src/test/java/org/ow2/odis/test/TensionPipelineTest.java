/*
 * Tests the tension pipeline in two ways. End to end, it counts the log lines recorded under
 * org.ow2.odis.test while conf/tension.xml runs. Directly, it feeds ProcessRouteTension tensions
 * of each kind with odd and even ids.
 */
package org.ow2.odis.test;

import java.util.logging.Level;

import junit.framework.TestCase;

import org.ow2.odis.TestSupport.LogRecorder;
import org.ow2.odis.admin.Launch;
import org.ow2.odis.testModel.Tension;
import org.ow2.odis.testModel.TensionOdd;
import org.ow2.odis.testModel.TensionPeer;

public class TensionPipelineTest extends TestCase
{
	public void testLecteurGetsTheTensions() throws Exception
	{
		// Attached before launch, so no send or receive line is missed.
		LogRecorder log = new LogRecorder("org.ow2.odis.test");
		try
		{
			Launch.main(new String[] { "conf/tension.xml" });
			Thread.sleep(2500);
			Launch.getInstance().stop();
		}
		finally
		{
			// Closed in finally so the handler is removed from the shared logger even when the
			// launch fails.
			log.close();
		}
		int sent = log.count(Level.INFO, "   => tension");
		assertTrue("sent " + sent, sent >= 20);
		// Every tension logged as sent must also be logged as received, and no SEVERE record may
		// appear at all.
		assertEquals(sent, log.count(Level.INFO, "   <= get tension"));
		assertEquals(0, log.count(Level.SEVERE, ""));
	}

	private static Tension tension(Tension tension, long id)
	{
		tension.setId(id);
		tension.setTelephone("");
		return tension;
	}

	public void testRouteRejectsTheWrongParity()
	{
		ProcessRouteTension route = new ProcessRouteTension();
		// A TensionOdd with the even id 4 gives null, while odd 5 comes back as the same object;
		// TensionPeer works the other way round with 7 and 8.
		assertNull(route.proceed(tension(new TensionOdd(), 4)));
		Tension odd = tension(new TensionOdd(), 5);
		assertSame(odd, route.proceed(odd).get(0));
		assertNull(route.proceed(tension(new TensionPeer(), 7)));
		Tension peer = tension(new TensionPeer(), 8);
		assertSame(peer, route.proceed(peer).get(0));
	}
}
