package org.ow2.odis.proceed;

import java.util.HashMap;
import java.util.Map;

import org.objectweb.util.monolog.Monolog;
import org.objectweb.util.monolog.api.BasicLevel;
import org.objectweb.util.monolog.api.Logger;
import org.ow2.odis.connection.context.Context;
import org.ow2.odis.engine.EngineProceed;
import org.ow2.odis.engine.IProceed;

/**
 * Knows the engine that runs each proceed instance of a started node.
 */
public class ProceedManager
{
	private static final Logger LOGGER = Monolog.initialize().getLogger(ProceedManager.class.getName());
	private static final ProceedManager INSTANCE = new ProceedManager();

	private final Map engines = new HashMap();

	public static ProceedManager getInstance()
	{
		return INSTANCE;
	}

	public synchronized void register(IProceed proceed, EngineProceed engine)
	{
		engines.put(proceed, engine);
	}

	public synchronized void unregister(IProceed proceed)
	{
		engines.remove(proceed);
	}

	private synchronized EngineProceed getEngine(IProceed proceed)
	{
		return (EngineProceed) engines.get(proceed);
	}

	/** Queues one activation, proceed(null), on the engine running this proceed. */
	public void activeProceed(IProceed proceed)
	{
		EngineProceed engine = getEngine(proceed);
		if (engine == null)
			LOGGER.log(BasicLevel.ERROR, "no started node runs " + proceed);
		else
			engine.activate();
	}

	/** The receive context of the message this proceed handles now; null during an activation. */
	public static Context getCurrentReceiveContext(IProceed proceed)
	{
		EngineProceed engine = INSTANCE.getEngine(proceed);
		return engine == null ? null : engine.getCurrentContext();
	}
}
