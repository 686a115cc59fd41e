/*
 * Builds one node from its NODE element and wires it between connections. The constructor only
 * reads the element: FROM and TO links, each with an optional codec class and DESTINATION, plus
 * the PROCESS, PROPERTIES and PERIOD of the engine. start then creates and initialises the
 * proceed, resolves every link against Domain's connections, registers the engine as a reader of
 * each FROM FIFO, and starts the engine thread and, for a positive period, a timer that queues
 * activations; stop undoes these steps, timer first. send, called by the engine after each proceed
 * call, encodes results and writes them to TO links, plain objects to all of them and
 * RoutingObjects by destination.
 */
package org.ow2.odis.node;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.objectweb.util.monolog.Monolog;
import org.objectweb.util.monolog.api.BasicLevel;
import org.objectweb.util.monolog.api.Logger;
import org.ow2.odis.connection.FifoConnection;
import org.ow2.odis.connection.IConnectionOut;
import org.ow2.odis.connection.context.Context;
import org.ow2.odis.connection.context.ContextMessage;
import org.ow2.odis.connection.context.IContextualConnectionOut;
import org.ow2.odis.decoder.IDecoder;
import org.ow2.odis.domain.Domain;
import org.ow2.odis.encoder.IEncoder;
import org.ow2.odis.engine.EngineProceed;
import org.ow2.odis.engine.FWEvent;
import org.ow2.odis.engine.IProceed;
import org.ow2.odis.exception.OdisException;
import org.ow2.odis.model.EngineProceedAttribute;
import org.ow2.odis.routing.Destination;
import org.ow2.odis.routing.RoutingObject;
import org.ow2.odis.util.DefaultCodec;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * One NODE of the configuration: its proceed reads the FIFOs of its FROM links, and what it
 * returns goes to the connections of its TO links.
 */
public class Node
{
	private static final Logger LOGGER = Monolog.initialize().getLogger(Node.class.getName());

	private final String name;
	private final List fromLinks;
	private final List toLinks;
	private final EngineProceedAttribute attribute;
	private EngineProceed engineProceed = null;
	private Timer timer = null;

	public Node(Element node)
	{
		name = node.getAttribute("name");
		// Both searches reach every descendant of the NODE element, not only its direct children.
		fromLinks = links(node, "FROM", "DECODER");
		toLinks = links(node, "TO", "ENCODER");
		String properties = value(node, "PROPERTIES");
		String period = value(node, "PERIOD");
		// A missing PROPERTIES becomes an empty string and a missing PERIOD 0, meaning no
		// activations; a PERIOD that is not a whole number makes parseLong throw
		// NumberFormatException here, before Domain checks whether the name is already held.
		attribute = new EngineProceedAttribute(value(node, "PROCESS"), properties == null ? "" : properties,
				period == null ? 0 : Long.parseLong(period));
	}

	private static List links(Element node, String tag, String codecTag)
	{
		List links = new ArrayList();
		NodeList elements = node.getElementsByTagName(tag);
		for (int i = 0; i < elements.getLength(); i++)
		{
			Element element = (Element) elements.item(i);
			// The codec and DESTINATION come from child elements' value attributes, so either may
			// be null; a null codec becomes a DefaultCodec in resolve.
			links.add(new Link(element.getAttribute("link"), value(element, codecTag), value(element, "DESTINATION")));
		}
		return links;
	}

	/** The value attribute of the first element of this tag under parent; null when absent. */
	private static String value(Element parent, String tag)
	{
		NodeList elements = parent.getElementsByTagName(tag);
		// With several elements of the tag, only the first in document order counts.
		return elements.getLength() == 0 ? null : ((Element) elements.item(0)).getAttribute("value");
	}

	public String getName()
	{
		return name;
	}

	public EngineProceed getEngineProceed()
	{
		return engineProceed;
	}

	public void start() throws OdisException
	{
		try
		{
			// newInstance needs a public no-argument constructor; if PROCESS is not an IProceed
			// the cast throws ClassCastException, which is wrapped below.
			IProceed proceed = (IProceed) Class.forName(attribute.getProcess()).newInstance();
			attribute.setProceedInstance(proceed);
			if (!proceed.init(attribute.getProperties()))
				throw new OdisException("init of " + attribute.getProcess() + " failed");
			// Links resolve only after a successful init, and a missing connection or a bad codec
			// class aborts start before any engine or reader exists.
			resolve(toLinks);
			resolve(fromLinks);
			engineProceed = new EngineProceed(this, attribute);
			// Every FROM connection is cast to FifoConnection, so FROM takes only FIFOs; the
			// reader context (FIFO name, node name) is what a Destination context must equal to
			// reach this node.
			for (Iterator it = fromLinks.iterator(); it.hasNext();)
			{
				Link link = (Link) it.next();
				((FifoConnection) link.connection).addReader(new Context(link.name, name), engineProceed,
						(IDecoder) link.codec);
			}
			// Messages already waiting in a FIFO were moved by addReader into the engine's queue
			// and are taken once this thread runs.
			engineProceed.start();
			if (attribute.getPeriod() > 0)
			{
				// A daemon timer does not keep the JVM alive; the first activation comes one
				// period after start, then about one per period, e.g. PERIOD 500 queues them near
				// 500, 1000 and 1500 ms.
				timer = new Timer("period " + name, true);
				timer.schedule(new TimerTask()
				{
					public void run()
					{
						engineProceed.activate();
					}
				}, attribute.getPeriod(), attribute.getPeriod());
			}
			// START comes after the engine and timer run, so the proceed may already have handled
			// messages or activations.
			proceed.notifyFWEvent(new FWEvent("START"));
			LOGGER.log(BasicLevel.INFO, "node " + name + " started");
		}
		catch (Exception e)
		{
			// Any failure, checked or not, becomes an OdisException prefixed with the node name:
			// an OdisException keeps its message, anything else its toString with the class name.
			throw new OdisException("node " + name + ": " + (e instanceof OdisException ? e.getMessage() : e.toString()));
		}
	}

	private static void resolve(List links) throws Exception
	{
		for (Iterator it = links.iterator(); it.hasNext();)
		{
			Link link = (Link) it.next();
			link.connection = Domain.getInstance().getConnection(link.name);
			if (link.connection == null)
				throw new OdisException("no connection named " + link.name);
			// A link without a codec gets a DefaultCodec, which both encodes and decodes; a named
			// class needs a public no-argument constructor, and its type is checked only by the
			// casts in start and send.
			link.codec = link.codecClass == null ? new DefaultCodec() : Class.forName(link.codecClass).newInstance();
		}
	}

	public void stop()
	{
		// Cancelled first so the timer stops queueing activations.
		if (timer != null)
			timer.cancel();
		// stop waits for the engine thread to end, so STOP and close normally come after its last
		// proceed call.
		engineProceed.stop();
		for (Iterator it = fromLinks.iterator(); it.hasNext();)
			((FifoConnection) ((Link) it.next()).connection).removeReader(engineProceed);
		IProceed proceed = attribute.getProceedInstance();
		proceed.notifyFWEvent(new FWEvent("STOP"));
		proceed.close();
		LOGGER.log(BasicLevel.INFO, "node " + name + " stopped");
	}

	/**
	 * Sends each result: a RoutingObject to the TO links of its destinations that its routing
	 * lists, any other object to every TO link.
	 */
	public void send(List results)
	{
		// A null result list sends nothing, and so does an empty one.
		if (results == null)
			return;
		for (Iterator it = results.iterator(); it.hasNext();)
		{
			Object result = it.next();
			if (result instanceof RoutingObject)
				route((RoutingObject) result);
			else
				for (Iterator links = toLinks.iterator(); links.hasNext();)
				{
					Link link = (Link) links.next();
					// Each TO link encodes with its own codec, so two TO links give two encodings
					// and two sends of one result.
					link.connection.send(((IEncoder) link.codec).encode(result));
				}
		}
	}

	private void route(RoutingObject routingObject)
	{
		// A destination is used only if its name is in the routing's getLsDestinations list; any
		// other is logged and skipped.
		List listed = routingObject.getRouting().getLsDestinations();
		for (Iterator it = routingObject.getDestinations().iterator(); it.hasNext();)
		{
			Destination destination = (Destination) it.next();
			if (!listed.contains(destination.getName()))
			{
				LOGGER.log(BasicLevel.ERROR, "node " + name + ": destination " + destination.getName()
						+ " is not listed by its routing");
				continue;
			}
			for (Iterator links = toLinks.iterator(); links.hasNext();)
			{
				Link link = (Link) links.next();
				// A destination reaches every TO link whose DESTINATION equals its name; a TO link
				// with no DESTINATION never matches.
				if (!destination.getName().equals(link.destination))
					continue;
				// The payload, not the RoutingObject, is encoded, once per matching link.
				byte[] bytes = ((IEncoder) link.codec).encode(routingObject.getPayload());
				// With a context the connection must implement IContextualConnectionOut, as
				// FifoConnection does, and only the reader of an equal context gets the bytes;
				// without one, a FIFO hands them to its next reader in turn.
				if (destination.getContext() == null)
					link.connection.send(bytes);
				else
					((IContextualConnectionOut) link.connection).send(new ContextMessage(destination.getContext(), bytes));
			}
		}
	}

	/** A FROM or TO link: the connection's name, its codec class, its DESTINATION. */
	private static class Link
	{
		final String name;
		final String codecClass;
		final String destination;
		/**
		 * Set by resolve during start; null before.
		 */
		IConnectionOut connection = null;
		/**
		 * Used as IDecoder on FROM links and as IEncoder on TO links.
		 */
		Object codec = null;

		Link(String name, String codecClass, String destination)
		{
			this.name = name;
			this.codecClass = codecClass;
			this.destination = destination;
		}
	}
}
