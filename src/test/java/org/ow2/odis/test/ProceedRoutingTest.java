/*
 * Runs conf/routing.xml and compares how many messages reach Medecin and Poubelle with how many
 * values ProceedRouting generated. That number is read from its static nextId counter before and
 * after the run. The second test edits the routing list and sets lsRouting to null in finally, so
 * the removal is not left in static state.
 */
package org.ow2.odis.test;

import static org.ow2.odis.TestSupport.proceedOf;

import junit.framework.TestCase;

import org.ow2.odis.Compteur;
import org.ow2.odis.admin.Launch;

public class ProceedRoutingTest extends TestCase
{
	/** Runs conf/routing.xml for a while; gives the counts of Medecin and Poubelle. */
	private static int[] runRouting() throws Exception
	{
		Launch.main(new String[] { "conf/routing.xml" });
		Compteur medecin = (Compteur) proceedOf("Medecin");
		Compteur poubelle = (Compteur) proceedOf("Poubelle");
		Thread.sleep(2000);
		Launch.getInstance().stop();
		return new int[] { medecin.getCount(), poubelle.getCount() };
	}

	public void testDestinationsByValue() throws Exception
	{
		long before = ProceedRouting.nextId;
		int[] counts = runRouting();
		// nextId is static, so the difference counts only this run's values; for example 40 before
		// and 100 after means 60 generated.
		long generated = ProceedRouting.nextId - before;
		assertTrue("nothing for medecin", counts[0] > 0);
		assertTrue("medecin " + counts[0] + " > poubelle " + counts[1], counts[1] >= counts[0]);
		// If Poubelle had every generated value, none went to Medecin.
		assertTrue("values of 70 or more were sent", counts[1] < generated);
	}

	public void testUnlistedDestinationIsNotSent() throws Exception
	{
		// A fresh ProceedRouting is made only to reach the list; the removal must be seen by the
		// run below and is undone through lsRouting in finally.
		new ProceedRouting().getLsDestinations().remove("medecin");
		try
		{
			int[] counts = runRouting();
			assertEquals(0, counts[0]);
			assertTrue(counts[1] > 0);
		}
		finally
		{
			ProceedRouting.lsRouting = null;
		}
	}
}
