/*
 * Stand-in for the Monolog logging library, written for this project: its levels, mapped on
 * java.util.logging's.
 */
package org.objectweb.util.monolog.api;

import java.util.logging.Level;

public class BasicLevel
{
	public static final Level DEBUG = Level.FINE;
	public static final Level INFO = Level.INFO;
	public static final Level ERROR = Level.SEVERE;
}
