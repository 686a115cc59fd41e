/*
 * Raised by Launch.stop when main has not marked it started.
 */
package org.ow2.odis.exception;

public class StateException extends OdisException
{
	private static final long serialVersionUID = 1L;

	public StateException(String message)
	{
		super(message);
	}
}
