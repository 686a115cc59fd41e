/*
 * Stand-in for the Monolog logging library, written for this project: a logger handing each
 * message on to java.util.logging.
 */
package org.objectweb.util.monolog.api;

import java.util.logging.Level;

public class Logger
{
	private final java.util.logging.Logger target;

	public Logger(java.util.logging.Logger target)
	{
		this.target = target;
	}

	public void log(Level level, Object message)
	{
		target.logp(level, target.getName(), null, String.valueOf(message));
	}
}
