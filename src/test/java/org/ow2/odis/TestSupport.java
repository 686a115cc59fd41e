package org.ow2.odis;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.ow2.odis.engine.IProceed;
import org.ow2.odis.node.NodeManager;

public class TestSupport
{
	/** The proceed instance of a started node. */
	public static IProceed proceedOf(String node)
	{
		return NodeManager.getInstance().getNode(node).getEngineProceed().getAttribute().getProceedInstance();
	}

	/** Records what a logger and the loggers under it log, until closed. */
	public static class LogRecorder extends Handler
	{
		private final Logger logger;
		private final List records = new ArrayList();

		public LogRecorder(String name)
		{
			logger = Logger.getLogger(name);
			logger.addHandler(this);
		}

		public synchronized void publish(LogRecord record)
		{
			records.add(record);
		}

		/** How many records at this level hold this text. */
		public synchronized int count(Level level, String text)
		{
			int count = 0;
			for (Iterator it = records.iterator(); it.hasNext();)
			{
				LogRecord record = (LogRecord) it.next();
				if (record.getLevel() == level && record.getMessage().indexOf(text) >= 0)
					count++;
			}
			return count;
		}

		public void flush() {}

		public void close()
		{
			logger.removeHandler(this);
		}
	}
}
