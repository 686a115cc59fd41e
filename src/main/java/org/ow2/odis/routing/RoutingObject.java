/*
 * Holds a payload and an ordered list of destinations for one result of an IRouting proceed;
 * Node.route sends the payload to each listed destination its routing allows. The constructor is
 * package-private, and RoutingObjectFactory calls it.
 */
package org.ow2.odis.routing;

import java.util.ArrayList;
import java.util.List;

/**
 * A result sent only to its destinations, among those its routing lists.
 */
public class RoutingObject
{
	private final IRouting routing;
	private Object payload = null;
	private final List destinations = new ArrayList();

	RoutingObject(IRouting routing)
	{
		this.routing = routing;
	}

	public IRouting getRouting()
	{
		return routing;
	}

	public Object getPayload()
	{
		return payload;
	}

	public void setPayload(Object payload)
	{
		this.payload = payload;
	}

	public List getDestinations()
	{
		return destinations;
	}

	public void addDestination(Destination destination)
	{
		destinations.add(destination);
	}

	/**
	 * Adds a destination without context, which Node sends with a plain send.
	 */
	public void addDestination(String name)
	{
		destinations.add(new Destination(name, null));
	}

	public void clearDestination()
	{
		destinations.clear();
	}
}
