/*
 * Creates RoutingObjects tied to one IRouting from outside this package.
 */
package org.ow2.odis.routing;

public class RoutingObjectFactory
{
	private final IRouting routing;

	public RoutingObjectFactory(IRouting routing)
	{
		this.routing = routing;
	}

	public RoutingObject newRoutingObject()
	{
		return new RoutingObject(routing);
	}
}
