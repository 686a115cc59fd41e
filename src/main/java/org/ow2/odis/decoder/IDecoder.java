/*
 * Turns one received byte message into the objects proceed gets.
 */
package org.ow2.odis.decoder;

import java.util.List;

public interface IDecoder
{
	public List decode(byte[] buffer);
}
