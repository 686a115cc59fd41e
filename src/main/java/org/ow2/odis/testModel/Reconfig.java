/*
 * Builds a one-node XML configuration in init and hands it to the shared Domain instance. Each
 * later proceed call hands over the same text again and ignores the object it receives. The node
 * reads from a FIFO link named console, decodes with TensionEncoderDecoder and processes with
 * ProcessGetTension.
 */
package org.ow2.odis.testModel;

import java.util.List;

import org.ow2.odis.domain.Domain;
import org.ow2.odis.engine.FWEvent;
import org.ow2.odis.engine.IProceed;

public class Reconfig implements IProceed {
	/**
	 * Set only by init, and proceed reads it without a check, so init must run before proceed.
	 */
	StringBuffer buffer = null;

	public void close() {}

	public boolean init(String params) {
		// Creating configuration
		buffer = new StringBuffer();
		buffer.append("<odis>");
		// nodes
		buffer.append("<NODES>");
		buffer.append("<NODE name=\"console1\" description=\"affiche \">");
		buffer.append("<USE_PERSISTENCE value=\"NO\" />");
		// This link name has to match the FIFO declared under CONNECTIONS below.
		buffer.append("<FROM link=\"console\">");
		buffer.append("<PRIORITY value=\"1\" />");
		buffer.append("<DECODER ");
		buffer.append("value=\"org.ow2.odis.testModel.TensionEncoderDecoder\" />");
		buffer.append("</FROM>");
		buffer.append("<ENGINE_PROCEED>");
		buffer.append("<PROCESS");
		buffer.append(" value=\"org.ow2.odis.test.ProcessGetTension\" />");
		buffer.append("<PROPERTIES value=\"\" />");
		buffer.append("</ENGINE_PROCEED>");
		buffer.append("</NODE>");
		buffer.append("</NODES>");
	    // connections
		buffer.append("<CONNECTIONS>");
	    buffer.append("<FIFO name=\"console\"/>");
	    buffer.append("</CONNECTIONS>");
	    buffer.append("</odis>");

	    Domain domain = Domain.getInstance();
	    System.out.println("During init() : " +buffer.toString());
	    domain.initAndStartByStringLater(buffer.toString());
		return true;
	}

	public void notifyFWEvent(FWEvent event) {
		System.out.println(event);
	}

	public List proceed(Object obj) {
		Domain domain = Domain.getInstance();
	    System.out.println(buffer.toString());
	    domain.initAndStartByStringLater(buffer.toString());
		return null;
	}

}
