/*
 * Registers a MockConnexionOut on the domain before launching conf/mock.xml. It then activates one
 * plain simulator and one contextual one, and checks that the mock counted one message of each
 * kind. Both payloads decode with DefaultCodec to the first generated message.
 */
package org.ow2.odis.mock;

import static org.ow2.odis.TestSupport.proceedOf;

import junit.framework.TestCase;

import org.ow2.odis.SimulateurContextual;
import org.ow2.odis.admin.Launch;
import org.ow2.odis.connection.context.Context;
import org.ow2.odis.domain.Domain;
import org.ow2.odis.model.FifoAttribute;
import org.ow2.odis.proceed.ProceedManager;
import org.ow2.odis.util.DefaultCodec;

public class MockConnexionOutTest extends TestCase
{
	public void testPlainAndContextMessages() throws Exception
	{
		MockConnexionOut mock = new MockConnexionOut(new FifoAttribute("mock"));
		// Added before Launch.main; the assertions read the counters of this very instance.
		Domain.getInstance().addConnection(mock);
		Launch.main(new String[] { "conf/mock.xml" });
		try
		{
			ProceedManager.getInstance().activeProceed(proceedOf("Simulateur"));
			SimulateurContextual contextual = (SimulateurContextual) proceedOf("SimulateurContextual");
			// The context is set on the instance before activation and names the mock connection
			// and the Lecteur node; the mock must report that same context with the message.
			contextual.context = new Context("mock", "Lecteur");
			ProceedManager.getInstance().activeProceed(contextual);
			// The counters are read only once, after this pause, so a delivery slower than half a
			// second fails the test.
			Thread.sleep(500);
			assertEquals(1, mock.getNbMsgSent());
			assertEquals("message - 0", new DefaultCodec().decode(mock.getMsg()).get(0));
			assertEquals(1, mock.getNbContextMsgSent());
			assertEquals(new Context("mock", "Lecteur"), mock.getContextMsg().getContext());
			assertEquals("message - 0", new DefaultCodec().decode(mock.getContextMsg().getMessage()).get(0));
		}
		finally
		{
			Launch.getInstance().stop();
		}
	}
}
