/*
 * Checked error of configuration loading and node start, carrying only a message.
 */
package org.ow2.odis.exception;

public class OdisException extends Exception
{
	private static final long serialVersionUID = 1L;

	public OdisException(String message)
	{
		super(message);
	}
}
