package org.ow2.odis.engine;

import java.util.List;

/**
 * The work of a node: proceed gets each object read on the node's FROM links, or null on an
 * activation, and returns what the node sends on its TO links (null sends nothing).
 */
public interface IProceed
{
	public List proceed(Object obj);

	public boolean init(String config);

	public void close();

	public void notifyFWEvent(FWEvent event);
}
