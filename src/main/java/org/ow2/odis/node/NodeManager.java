/*
 * One registry of started nodes keyed by name, with every method synchronized; adding a second
 * node of the same name replaces the first, and getNodes returns a copy in insertion order.
 */
package org.ow2.odis.node;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The started nodes, by name.
 */
public class NodeManager
{
	private static final NodeManager INSTANCE = new NodeManager();

	private final Map nodes = new LinkedHashMap();

	public static NodeManager getInstance()
	{
		return INSTANCE;
	}

	/** The node of this name; null when absent. */
	public synchronized Node getNode(String name)
	{
		return (Node) nodes.get(name);
	}

	public synchronized void addNode(Node node)
	{
		nodes.put(node.getName(), node);
	}

	public synchronized List getNodes()
	{
		return new ArrayList(nodes.values());
	}

	public synchronized void clear()
	{
		nodes.clear();
	}
}
