/*
 * Contract of a connection a node writes encoded bytes to; Domain.stop calls stopComponent, then
 * unloadComponent, on each one.
 */
package org.ow2.odis.connection;

import org.ow2.odis.exception.OdisConnectionException;
import org.ow2.odis.model.AbstractConnectionAttribute;

public interface IConnectionOut
{
	public boolean send(byte[] msg);

	public AbstractConnectionAttribute getAttribute();

	public void initComponent() throws OdisConnectionException;

	public void launchComponent() throws OdisConnectionException;

	public void stopComponent();

	public void unloadComponent();
}
