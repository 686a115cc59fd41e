package org.ow2.odis.test;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import junit.framework.TestCase;

import org.ow2.odis.admin.Launch;
import org.ow2.odis.testModel.Tension;
import org.ow2.odis.testModel.TensionOdd;
import org.ow2.odis.testModel.TensionPeer;

public class TensionPipelineTest extends TestCase
{
	public void testLecteurGetsTheTensions() throws Exception
	{
		final List records = new ArrayList();
		Handler recorder = new Handler()
		{
			public synchronized void publish(LogRecord record)
			{
				records.add(record);
			}
			public void flush() {}
			public void close() {}
		};
		Logger logger = Logger.getLogger("org.ow2.odis.test");
		logger.addHandler(recorder);
		try
		{
			Launch.main(new String[] { "conf/tension.xml" });
			Thread.sleep(2500);
			Launch.getInstance().stop();
		}
		finally
		{
			logger.removeHandler(recorder);
		}
		int sent = 0;
		int got = 0;
		for (Iterator it = records.iterator(); it.hasNext();)
		{
			LogRecord record = (LogRecord) it.next();
			assertFalse(record.getMessage(), record.getLevel() == Level.SEVERE);
			if (record.getMessage().startsWith("   => tension"))
				sent++;
			if (record.getMessage().startsWith("   <= get tension"))
				got++;
		}
		assertTrue("sent " + sent, sent >= 20);
		assertEquals(sent, got);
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
		assertNull(route.proceed(tension(new TensionOdd(), 4)));
		Tension odd = tension(new TensionOdd(), 5);
		assertSame(odd, route.proceed(odd).get(0));
		assertNull(route.proceed(tension(new TensionPeer(), 7)));
		Tension peer = tension(new TensionPeer(), 8);
		assertSame(peer, route.proceed(peer).get(0));
	}
}
