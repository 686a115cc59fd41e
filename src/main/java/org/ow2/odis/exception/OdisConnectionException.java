/*
 * Thrown by a connection's initComponent or launchComponent.
 */
package org.ow2.odis.exception;

public class OdisConnectionException extends OdisException
{
	private static final long serialVersionUID = 1L;

	public OdisConnectionException(String message)
	{
		super(message);
	}
}
