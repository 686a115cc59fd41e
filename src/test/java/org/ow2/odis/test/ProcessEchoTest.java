/*
 * Captures System.out while conf/echo.xml runs, then checks that the first two messages were each
 * printed followed by the Context they came from.
 */
package org.ow2.odis.test;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import junit.framework.TestCase;

import org.ow2.odis.admin.Launch;
import org.ow2.odis.connection.context.Context;

public class ProcessEchoTest extends TestCase
{
	public void testEchoPrintsEachMessageWithItsReceiveContext() throws Exception
	{
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Autoflush is on, so each println reaches the buffer at once.
		System.setOut(new PrintStream(printed, true));
		try
		{
			Launch.main(new String[] { "conf/echo.xml" });
			Thread.sleep(2500);
			Launch.getInstance().stop();
		}
		finally
		{
			// Restored in finally, so a failing launch does not leave the JVM's output captured.
			System.setOut(out);
		}
		// The expected suffix uses Context.toString for queue q and node Echo, so it follows
		// whatever that method prints.
		String from = " from " + new Context("q", "Echo");
		assertTrue(printed.toString(), printed.toString().indexOf("receive Object:message - 0" + from) >= 0);
		assertTrue(printed.toString(), printed.toString().indexOf("receive Object:message - 1" + from) >= 0);
	}
}
