/*
 * Java serialization for links with no codec: encode writes one object, and decode returns a
 * one-element list, so each message gives exactly one proceed call. A failure either way becomes
 * IllegalArgumentException, which EngineProceed logs when it happens while handling a message.
 */
package org.ow2.odis.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.ow2.odis.decoder.IDecoder;
import org.ow2.odis.encoder.IEncoder;

/**
 * The codec of a link with no ENCODER or DECODER: one Java-serialized object a message.
 */
public class DefaultCodec implements IEncoder, IDecoder
{
	public byte[] encode(Object obj)
	{
		try
		{
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			ObjectOutputStream out = new ObjectOutputStream(bytes);
			out.writeObject(obj);
			// Closing flushes the stream's buffered data before the bytes are taken.
			out.close();
			return bytes.toByteArray();
		}
		catch (IOException e)
		{
			throw new IllegalArgumentException("cannot serialize " + obj + ": " + e);
		}
	}

	public List decode(byte[] buffer)
	{
		try
		{
			List result = new ArrayList(1);
			result.add(new ObjectInputStream(new ByteArrayInputStream(buffer)).readObject());
			return result;
		}
		catch (Exception e)
		{
			throw new IllegalArgumentException("cannot deserialize the message: " + e);
		}
	}
}
