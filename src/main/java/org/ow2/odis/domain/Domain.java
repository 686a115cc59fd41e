/*
 * Parses a configuration string and keeps one synchronized registry of connections, keyed by each
 * attribute's name. initAndStartByString first registers each FIFO the registry lacks, then builds
 * each NODE and starts it unless NodeManager already holds its name, so nodes resolve their links
 * against connections registered in the same call or earlier. stop works in the opposite order:
 * nodes first, then connections.
 */
package org.ow2.odis.domain;

import java.io.StringReader;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.objectweb.util.monolog.Monolog;
import org.objectweb.util.monolog.api.BasicLevel;
import org.objectweb.util.monolog.api.Logger;
import org.ow2.odis.connection.FifoConnection;
import org.ow2.odis.connection.IConnectionOut;
import org.ow2.odis.exception.OdisException;
import org.ow2.odis.model.FifoAttribute;
import org.ow2.odis.node.Node;
import org.ow2.odis.node.NodeManager;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Holds the connections by name and starts the nodes of a configuration.
 */
public class Domain
{
	private static final Logger LOGGER = Monolog.initialize().getLogger(Domain.class.getName());
	private static final Domain INSTANCE = new Domain();

	private final Map connections = new LinkedHashMap();

	public static Domain getInstance()
	{
		return INSTANCE;
	}

	/**
	 * Registers the FIFOs not registered yet, then starts each node whose name NodeManager does
	 * not hold yet.
	 */
	public synchronized void initAndStartByString(String xml) throws OdisException
	{
		Element root;
		try
		{
			root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
					.parse(new InputSource(new StringReader(xml))).getDocumentElement();
		}
		catch (Exception e)
		{
			// Any parser setup or parse failure becomes an OdisException carrying only its
			// message.
			throw new OdisException("bad configuration: " + e.getMessage());
		}
		// getElementsByTagName searches the whole tree, so a FIFO anywhere under the root counts,
		// not only a direct child.
		NodeList fifos = root.getElementsByTagName("FIFO");
		for (int i = 0; i < fifos.getLength(); i++)
		{
			String name = ((Element) fifos.item(i)).getAttribute("name");
			// A name already registered keeps its connection, so loading the same configuration
			// again adds no second FIFO.
			if (getConnection(name) == null)
				addConnection(new FifoConnection(new FifoAttribute(name)));
		}
		NodeList nodes = root.getElementsByTagName("NODE");
		for (int i = 0; i < nodes.getLength(); i++)
		{
			Node node = new Node((Element) nodes.item(i));
			// A node whose name is already held is built but neither started nor added, so a later
			// configuration adds nodes without restarting existing ones.
			if (NodeManager.getInstance().getNode(node.getName()) == null)
			{
				// start runs before addNode, so a node whose start throws is never registered, and
				// the exception ends the loop, leaving later nodes unstarted.
				node.start();
				NodeManager.getInstance().addNode(node);
			}
		}
	}

	/** The same on another thread, so that a proceed may call it; its error is logged. */
	public void initAndStartByStringLater(final String xml)
	{
		// The new thread waits for this object's lock, so the caller returns at once even while
		// another load or stop holds it.
		new Thread(new Runnable()
		{
			public void run()
			{
				try
				{
					initAndStartByString(xml);
				}
				catch (OdisException e)
				{
					LOGGER.log(BasicLevel.ERROR, e.getMessage());
				}
			}
		}).start();
	}

	public synchronized void addConnection(IConnectionOut connection)
	{
		connections.put(connection.getAttribute().getName(), connection);
	}

	public synchronized IConnectionOut getConnection(String name)
	{
		return (IConnectionOut) connections.get(name);
	}

	/** Stops every node, then every connection, and forgets them all. */
	public synchronized void stop()
	{
		// getNodes returns a copy, so stopping nodes does not touch NodeManager's map during the
		// iteration.
		for (Iterator it = NodeManager.getInstance().getNodes().iterator(); it.hasNext();)
			((Node) it.next()).stop();
		NodeManager.getInstance().clear();
		for (Iterator it = connections.values().iterator(); it.hasNext();)
		{
			IConnectionOut connection = (IConnectionOut) it.next();
			// For a FIFO, stopComponent drops the readers and unloadComponent the waiting
			// messages.
			connection.stopComponent();
			connection.unloadComponent();
		}
		connections.clear();
	}
}
