/*
 * A connection lifecycle state with no members or behaviour of its own.
 */
package org.ow2.odis.lifeCycle.connection;

public class StateConnectionLoaded extends AbstractConnectionState
{
}
