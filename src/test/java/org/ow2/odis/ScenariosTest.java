/*
 * Each test hands an inherited runner a configuration path under conf/, plus the contexts that
 * name the receivers for the contextual and one-to-two cases. The methods assert nothing
 * themselves, so any checking comes from the runners in BasicConnectionTest.
 */
package org.ow2.odis;

import org.ow2.odis.connection.context.Context;

/**
 * The delivery scenarios of BasicConnectionTest, each on its configuration in conf/.
 */
public class ScenariosTest extends BasicConnectionTest
{
	public void testOne2One()
	{
		runOne2One("conf/one2one.xml");
	}

	public void testTwo2One()
	{
		runTwo2One("conf/two2one.xml");
	}

	public void testDiffusion()
	{
		runOne2TwoAssertDiffusion("conf/diffusion.xml");
	}

	public void testRepartition()
	{
		runOne2TwoAssertRepartition("conf/repartition.xml");
	}

	public void testContextualOne2One()
	{
		// The Context joins the connection q with the receiving node Compteur, the same form the
		// echo and mock tests compare against.
		runContextualOne2One("conf/contextual-one2one.xml", new Context("q", "Compteur"));
	}

	public void testContextualOne2Two()
	{
		// One context per receiver, so Compteur1 and Compteur2 can be addressed separately.
		runContextualOne2Two("conf/contextual-one2two.xml", new Context("q", "Compteur1"), new Context("q", "Compteur2"));
	}

	public void testOne2Two()
	{
		runOne2Two("conf/one2two.xml", new Context("q", "Compteur1"), new Context("q", "Compteur2"));
	}

	public void testBench()
	{
		// The 1000 is handed to bench unchanged.
		bench("conf/bench.xml", 1000);
	}
}
