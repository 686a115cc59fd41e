package org.ow2.odis.connection.context;

/**
 * A message for the one reader of a connection whose context equals this one.
 */
public class ContextMessage
{
	private final Context context;
	private final byte[] message;

	public ContextMessage(Context context, byte[] message)
	{
		this.context = context;
		this.message = message;
	}

	public Context getContext()
	{
		return context;
	}

	public byte[] getMessage()
	{
		return message;
	}
}
