package org.ow2.odis.connection;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.objectweb.util.monolog.Monolog;
import org.objectweb.util.monolog.api.BasicLevel;
import org.objectweb.util.monolog.api.Logger;
import org.ow2.odis.connection.context.Context;
import org.ow2.odis.connection.context.ContextMessage;
import org.ow2.odis.connection.context.IContextualConnectionOut;
import org.ow2.odis.decoder.IDecoder;
import org.ow2.odis.engine.EngineProceed;
import org.ow2.odis.model.AbstractConnectionAttribute;
import org.ow2.odis.model.FifoAttribute;

/**
 * An in-memory FIFO. Its readers are the nodes that name it in a FROM link: a message goes to
 * the next reader in turn, or waits in order until a reader attaches; a context message goes to
 * the reader of that context.
 */
public class FifoConnection implements IConnectionOut, IContextualConnectionOut
{
	private static final Logger LOGGER = Monolog.initialize().getLogger(FifoConnection.class.getName());

	private final FifoAttribute attribute;
	private final List readers = new ArrayList();
	private final LinkedList waiting = new LinkedList();
	private int next = 0;

	public FifoConnection(FifoAttribute attribute)
	{
		this.attribute = attribute;
	}

	public AbstractConnectionAttribute getAttribute()
	{
		return attribute;
	}

	/** A node's engine reads this FIFO from now on; the waiting messages go to the readers. */
	public synchronized void addReader(Context context, EngineProceed engine, IDecoder decoder)
	{
		readers.add(new Reader(context, engine, decoder));
		while (!waiting.isEmpty())
			send((byte[]) waiting.removeFirst());
	}

	public synchronized void removeReader(EngineProceed engine)
	{
		for (Iterator it = readers.iterator(); it.hasNext();)
		{
			if (((Reader) it.next()).engine == engine)
				it.remove();
		}
	}

	public synchronized boolean send(byte[] msg)
	{
		if (readers.isEmpty())
		{
			waiting.add(msg);
			return true;
		}
		next = (next + 1) % readers.size();
		((Reader) readers.get(next)).deliver(msg);
		return true;
	}

	public synchronized boolean send(ContextMessage msg)
	{
		for (Iterator it = readers.iterator(); it.hasNext();)
		{
			Reader reader = (Reader) it.next();
			if (reader.context.equals(msg.getContext()))
			{
				reader.deliver(msg.getMessage());
				return true;
			}
		}
		LOGGER.log(BasicLevel.ERROR, "FIFO " + attribute.getName() + ": no reader of context " + msg.getContext());
		return false;
	}

	/** Nothing to prepare: the FIFO lives in memory. */
	public void initComponent() {}

	public void launchComponent() {}

	public synchronized void stopComponent()
	{
		readers.clear();
	}

	public synchronized void unloadComponent()
	{
		waiting.clear();
	}

	private static class Reader
	{
		final Context context;
		final EngineProceed engine;
		final IDecoder decoder;

		Reader(Context context, EngineProceed engine, IDecoder decoder)
		{
			this.context = context;
			this.engine = engine;
			this.decoder = decoder;
		}

		void deliver(byte[] msg)
		{
			engine.receive(msg, decoder, context);
		}
	}
}
