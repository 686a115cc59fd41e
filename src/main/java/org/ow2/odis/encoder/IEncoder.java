/*
 * Turns one proceed result into the bytes a TO link sends.
 */
package org.ow2.odis.encoder;

public interface IEncoder
{
	public byte[] encode(Object obj);
}
