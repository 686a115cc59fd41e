package org.ow2.odis.domain;

import junit.framework.TestCase;

import org.ow2.odis.exception.OdisException;
import org.ow2.odis.node.NodeManager;

public class DomainTest extends TestCase
{
	private static String node(String process, String link)
	{
		return "<odis><NODES><NODE name=\"Faute\"><ENGINE_PROCEED><PROCESS value=\"" + process
				+ "\" /></ENGINE_PROCEED><TO link=\"" + link + "\" /></NODE></NODES>"
				+ "<CONNECTIONS><FIFO name=\"q\" /></CONNECTIONS></odis>";
	}

	private static void assertRefused(String xml, String expected)
	{
		try
		{
			Domain.getInstance().initAndStartByString(xml);
			fail("accepted: " + xml);
		}
		catch (OdisException e)
		{
			assertTrue(e.getMessage(), e.getMessage().indexOf(expected) >= 0);
		}
		assertNull(NodeManager.getInstance().getNode("Faute"));
	}

	public void testConfigurationErrors()
	{
		try
		{
			assertRefused("<odis><NODES>", "bad configuration");
			assertRefused(node("org.ow2.odis.Absent", "q"), "node Faute: java.lang.ClassNotFoundException");
			assertRefused(node("org.ow2.odis.Compteur", "nowhere"), "node Faute: no connection named nowhere");
		}
		finally
		{
			Domain.getInstance().stop();
		}
	}
}
