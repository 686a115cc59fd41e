/*
 * Runs a node's proceed on one dedicated thread, fed by a queue shared with other threads:
 * receive, called by FIFO senders, and activate, called by the period timer or ProceedManager,
 * only add an item and notify. start registers the proceed with ProceedManager before the thread
 * begins; stop unregisters it, interrupts the thread and joins it. For each item the loop decodes
 * the bytes and calls proceed once per decoded object, with the reader's context visible through
 * getCurrentContext, then passes each result list to Node.send.
 */
package org.ow2.odis.engine;

import java.util.Iterator;
import java.util.LinkedList;

import org.objectweb.util.monolog.Monolog;
import org.objectweb.util.monolog.api.BasicLevel;
import org.objectweb.util.monolog.api.Logger;
import org.ow2.odis.connection.context.Context;
import org.ow2.odis.decoder.IDecoder;
import org.ow2.odis.model.EngineProceedAttribute;
import org.ow2.odis.node.Node;
import org.ow2.odis.proceed.ProceedManager;

/**
 * The thread of a node: it takes, in order, the messages received on the node's FROM links and
 * the activations, calls the proceed and hands its results to the node.
 */
public class EngineProceed implements Runnable
{
	private static final Logger LOGGER = Monolog.initialize().getLogger(EngineProceed.class.getName());

	/** Queued for an activation, which calls proceed(null). */
	private static final Object ACTIVATION = new Object();

	private final Node node;
	private final EngineProceedAttribute attribute;
	private final LinkedList queue = new LinkedList();
	private Thread thread = null;
	/**
	 * Checked at the top of each loop turn; stop clears it before the interrupt that wakes a
	 * waiting thread.
	 */
	private volatile boolean running = false;
	private volatile Context currentContext = null;

	public EngineProceed(Node node, EngineProceedAttribute attribute)
	{
		this.node = node;
		this.attribute = attribute;
	}

	public EngineProceedAttribute getAttribute()
	{
		return attribute;
	}

	/** The receive context of the message the proceed handles now; null during an activation. */
	public Context getCurrentContext()
	{
		return currentContext;
	}

	public void receive(byte[] message, IDecoder decoder, Context context)
	{
		// queued as { message, decoder, context }
		enqueue(new Object[] { message, decoder, context });
	}

	public void activate()
	{
		enqueue(ACTIVATION);
	}

	private void enqueue(Object item)
	{
		synchronized (queue)
		{
			queue.add(item);
			// Only run waits on this private queue, so waking one waiter is enough.
			queue.notify();
		}
	}

	public void start()
	{
		ProceedManager.getInstance().register(attribute.getProceedInstance(), this);
		running = true;
		thread = new Thread(this, "node " + node.getName());
		thread.start();
	}

	public void stop()
	{
		ProceedManager.getInstance().unregister(attribute.getProceedInstance());
		running = false;
		thread.interrupt();
		try
		{
			thread.join();
		}
		catch (InterruptedException e)
		{
			Thread.currentThread().interrupt();
		}
	}

	public void run()
	{
		while (running)
		{
			Object item;
			synchronized (queue)
			{
				try
				{
					while (queue.isEmpty())
						queue.wait();
				}
				catch (InterruptedException e)
				{
					// An interrupt while waiting ends the thread at once, leaving queued items
					// untaken; an interrupt during proceed only sets the flag, and the loop exits
					// because stop has already cleared running.
					return;
				}
				item = queue.removeFirst();
			}
			try
			{
				// Identity comparison with the private marker, so no received message can be taken
				// for an activation.
				if (item == ACTIVATION)
					handle(null, null);
				else
				{
					Object[] message = (Object[]) item;
					// A decoder returning three objects gives three proceed calls, all with the
					// same context and each with its own send.
					Iterator objects = ((IDecoder) message[1]).decode((byte[]) message[0]).iterator();
					while (objects.hasNext())
						handle(objects.next(), (Context) message[2]);
				}
			}
			catch (Exception e)
			{
				// Any exception from decoding, proceed or sending is logged and the loop takes the
				// next item; the rest of that message's decoded objects are skipped.
				LOGGER.log(BasicLevel.ERROR, "node " + node.getName() + ": " + e);
			}
		}
	}

	private void handle(Object obj, Context context)
	{
		// Cleared in finally even when proceed or send throws, so getCurrentContext is null
		// between messages.
		currentContext = context;
		try
		{
			node.send(attribute.getProceedInstance().proceed(obj));
		}
		finally
		{
			currentContext = null;
		}
	}
}
