package org.ow2.odis.routing;

import org.ow2.odis.connection.context.Context;

/**
 * Where a RoutingObject goes: the TO links whose DESTINATION is this name, and with a context,
 * only the reader of that context.
 */
public class Destination
{
	private final String name;
	private final Context context;

	public Destination(String name, Context context)
	{
		this.name = name;
		this.context = context;
	}

	public String getName()
	{
		return name;
	}

	public Context getContext()
	{
		return context;
	}
}
