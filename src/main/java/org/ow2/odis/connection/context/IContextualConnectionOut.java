/*
 * Delivers a message only to the reader of its context.
 */
package org.ow2.odis.connection.context;

public interface IContextualConnectionOut
{
	public boolean send(ContextMessage msg);
}
