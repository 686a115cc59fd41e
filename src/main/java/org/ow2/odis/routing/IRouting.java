package org.ow2.odis.routing;

import java.util.List;

import org.ow2.odis.engine.IProceed;

/**
 * A proceed that addresses its results: getLsDestinations names the destinations it may use.
 */
public interface IRouting extends IProceed
{
	public List getLsDestinations();
}
