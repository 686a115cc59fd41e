/*
 * Drives Domain with XML given as strings. A configuration that is malformed or wrongly wired must
 * be refused with a readable message and leave no node behind. A second start on a running domain
 * must keep the nodes that already exist and the messages waiting for them. Each test stops the
 * domain in finally, so the shared managers hold nothing from it afterwards.
 */
package org.ow2.odis.domain;

import static org.ow2.odis.TestSupport.proceedOf;

import java.nio.file.Files;
import java.nio.file.Paths;

import junit.framework.TestCase;

import org.ow2.odis.Compteur;
import org.ow2.odis.exception.OdisException;
import org.ow2.odis.node.Node;
import org.ow2.odis.node.NodeManager;
import org.ow2.odis.proceed.ProceedManager;

public class DomainTest extends TestCase
{
	/**
	 * Builds a one-node configuration whose single output goes to the named link, with one FIFO
	 * called q; any link other than q points at a connection that is not declared.
	 */
	private static String node(String name, String process, String link)
	{
		return "<odis><NODES><NODE name=\"" + name + "\"><ENGINE_PROCEED><PROCESS value=\"" + process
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
		// A refused start must not leave a half-built node registered; every refused configuration
		// here uses the name Faute.
		assertNull(NodeManager.getInstance().getNode("Faute"));
	}

	public void testConfigurationErrors()
	{
		try
		{
			// The XML is never closed, so the failure comes from parsing before any node is built.
			assertRefused("<odis><NODES>", "bad configuration");
			assertRefused(node("Faute", "org.ow2.odis.Absent", "q"), "node Faute: java.lang.ClassNotFoundException");
			assertRefused(node("Faute", "org.ow2.odis.Compteur", "nowhere"), "node Faute: no connection named nowhere");
		}
		finally
		{
			Domain.getInstance().stop();
		}
	}

	public void testWaitingMessagesAndNodesLeftAsTheyAre() throws Exception
	{
		Domain domain = Domain.getInstance();
		try
		{
			domain.initAndStartByString(node("Simulateur", "org.ow2.odis.Simulateur", "q"));
			Node simulateur = NodeManager.getInstance().getNode("Simulateur");
			// Three activations put messages on q before any reader exists, so they have to wait
			// there.
			for (int i = 0; i < 3; i++)
				ProceedManager.getInstance().activeProceed(proceedOf("Simulateur"));
			Thread.sleep(300);
			// Loads one2one.xml onto the running domain: Simulateur must stay the same object, and
			// Compteur must then receive the three waiting messages.
			domain.initAndStartByString(new String(Files.readAllBytes(Paths.get("conf/one2one.xml")), "UTF-8"));
			assertSame(simulateur, NodeManager.getInstance().getNode("Simulateur"));
			Thread.sleep(300);
			assertEquals(3, ((Compteur) proceedOf("Compteur")).getCount());
		}
		finally
		{
			domain.stop();
		}
	}
}
