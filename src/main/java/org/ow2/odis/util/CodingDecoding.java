/*
 * Writers return new arrays that getLinearByte concatenates into one message; readers share an
 * IntegerModif cursor, so successive calls walk the same buffer, e.g. a long at 0 moves the cursor
 * to 8 for a string read next.
 */
package org.ow2.odis.util;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;

/**
 * Big-endian coding of longs, ints and strings (a 4-byte length, then the UTF-8 bytes). Each
 * reader starts at the cursor and moves it past what it read.
 */
public class CodingDecoding
{
	public static byte[] longTo8Bytes(long value)
	{
		return ByteBuffer.allocate(8).putLong(value).array();
	}

	public static byte[] intTo4Bytes(int value)
	{
		return ByteBuffer.allocate(4).putInt(value).array();
	}

	public static byte[] stringToBytes(String value) throws UnsupportedEncodingException
	{
		byte[] bytes = value.getBytes("UTF-8");
		// The length counts UTF-8 bytes, not characters: "ab" gives 00 00 00 02 61 62, six bytes
		// in all.
		return getLinearByte(new byte[][] { intTo4Bytes(bytes.length), bytes });
	}

	public static byte[] getLinearByte(byte[][] parts)
	{
		int size = 0;
		for (int i = 0; i < parts.length; i++)
			size += parts[i].length;
		ByteBuffer result = ByteBuffer.allocate(size);
		for (int i = 0; i < parts.length; i++)
			result.put(parts[i]);
		return result.array();
	}

	public static long getLongFrom8bytes(byte[] buffer, IntegerModif cursor)
	{
		// Reading past the end makes wrap throw IndexOutOfBoundsException, and the cursor stays
		// where it was.
		long value = ByteBuffer.wrap(buffer, cursor.intValue(), 8).getLong();
		cursor.add(8);
		return value;
	}

	public static int getIntFrom4bytes(byte[] buffer, IntegerModif cursor)
	{
		int value = ByteBuffer.wrap(buffer, cursor.intValue(), 4).getInt();
		cursor.add(4);
		return value;
	}

	public static String getString(byte[] buffer, IntegerModif cursor)
			throws UnsupportedEncodingException
	{
		int length = getIntFrom4bytes(buffer, cursor);
		// The cursor is already past the 4-byte length here, so the text starts right after it.
		String value = new String(buffer, cursor.intValue(), length, "UTF-8");
		cursor.add(length);
		return value;
	}
}
