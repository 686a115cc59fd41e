/*
 * Empty base type for connection lifecycle states; it declares no members.
 */
package org.ow2.odis.lifeCycle.connection;

public abstract class AbstractConnectionState
{
}
