/*
 * Loads conf/errors.xml, then sets SimulateurInt.value before each activation of Source's proceed,
 * sleeping 300 ms for the nodes to react. Emitting 0 must make EngineProceed log one
 * ArithmeticException each for nodes Erreur and Diviseur; emitting 4 then raises Diviseur's count
 * to 1, and a further 0 leaves it there.
 */
package org.ow2.odis;

import static org.ow2.odis.TestSupport.proceedOf;

import java.util.logging.Level;

import junit.framework.TestCase;

import org.ow2.odis.TestSupport.LogRecorder;
import org.ow2.odis.admin.Launch;
import org.ow2.odis.engine.EngineProceed;
import org.ow2.odis.proceed.ProceedManager;

public class ErrorsTest extends TestCase
{
	private static void emit(int value) throws InterruptedException
	{
		SimulateurInt.value = value;
		ProceedManager.getInstance().activeProceed(proceedOf("Source"));
		// A fixed wait, with no signal that the nodes are done.
		Thread.sleep(300);
	}

	public void testEngineLogsAProceedErrorAndGoesOn() throws Exception
	{
		LogRecorder log = new LogRecorder(EngineProceed.class.getName());
		Launch.main(new String[] { "conf/errors.xml" });
		try
		{
			DividingProceed diviseur = (DividingProceed) proceedOf("Diviseur");
			emit(0);
			assertEquals(1, log.count(Level.SEVERE, "node Erreur: java.lang.ArithmeticException"));
			assertEquals(1, log.count(Level.SEVERE, "node Diviseur: java.lang.ArithmeticException"));
			emit(4);
			assertEquals(1, diviseur.getCount());
			emit(0);
			assertEquals(1, diviseur.getCount());
		}
		finally
		{
			// Stops every node and connection so later tests start from an empty Domain.
			Launch.getInstance().stop();
			log.close();
			SimulateurInt.value = 0;
		}
	}
}
