/*
 * Stand-in for the Monolog logging library, written for this project: only what the project
 * calls, handing on to java.util.logging.
 */
package org.objectweb.util.monolog;

import org.objectweb.util.monolog.api.Logger;

public class Monolog
{
	private static final Monolog INSTANCE = new Monolog();

	public static Monolog initialize()
	{
		return INSTANCE;
	}

	public Logger getLogger(String name)
	{
		return new Logger(java.util.logging.Logger.getLogger(name));
	}
}
