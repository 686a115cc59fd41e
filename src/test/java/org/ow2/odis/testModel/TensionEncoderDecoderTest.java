/*
 * Round-trips pairs of Tension, TensionPeer and TensionOdd values through their encoder-decoders.
 * Both encodings are joined with CodingDecoding.getLinearByte, and one decode call must split them
 * back into two objects of the first one's class. It also pins the encoded size of a plain tension
 * and of an odd tension.
 */
package org.ow2.odis.testModel;

import java.util.List;

import junit.framework.TestCase;

import org.ow2.odis.decoder.IDecoder;
import org.ow2.odis.encoder.IEncoder;
import org.ow2.odis.util.CodingDecoding;

public class TensionEncoderDecoderTest extends TestCase
{
	private static Tension fill(Tension tension, long id, long time, String telephone, int value)
	{
		tension.setId(id);
		tension.setTime(time);
		tension.setTelephone(telephone);
		tension.setValue(value);
		return tension;
	}

	/** Encodes both tensions, joins the bytes and decodes them back. */
	private static List roundTrip(Object codec, Tension first, Tension second)
	{
		IEncoder encoder = (IEncoder) codec;
		// With two records joined, one decode returning two objects shows the decoder finds each
		// record's end from the bytes alone.
		byte[] bytes = CodingDecoding.getLinearByte(new byte[][] { encoder.encode(first), encoder.encode(second) });
		IDecoder decoder = (IDecoder) codec;
		// Null gives null and an empty array gives an empty list; these are checked for every
		// codec.
		assertNull(decoder.decode(null));
		assertTrue(decoder.decode(new byte[0]).isEmpty());
		List decoded = decoder.decode(bytes);
		assertEquals(2, decoded.size());
		assertEquals(first.getClass(), decoded.get(0).getClass());
		// Fields are compared through toString, so only what toString prints is checked.
		assertEquals(first.toString(), decoded.get(0).toString());
		assertEquals(second.toString(), decoded.get(1).toString());
		return decoded;
	}

	public void testRoundTripOfTheThreeCodecs()
	{
		byte[] plain = new TensionEncoderDecoder().encode(fill(new Tension(), 1, 2, "0123", 3));
		// This tension encodes to 28 bytes.
		assertEquals(8 + 8 + 4 + 4 + 4, plain.length);

		// 1000L << 33 is 8,589,934,592,000, a time too large for 32 bits; the second tension adds
		// a negative id and value and an empty telephone.
		roundTrip(new TensionEncoderDecoder(), fill(new Tension(), 7, 1000L << 33, "O123456789", 456),
				fill(new Tension(), -8, 5, "", -1));
		// "été" holds non-ASCII characters, so the telephone must survive a multi-byte encoding.
		roundTrip(new TensionEncoderDecoderPeer(), fill(new TensionPeer(), 2, 3, "été", 120),
				fill(new TensionPeer(), 40, 0, "", 80));

		TensionOdd odd = (TensionOdd) fill(new TensionOdd(), 3, 4, "", 130);
		odd.setIsOdd(1);
		TensionOdd other = (TensionOdd) fill(new TensionOdd(), 5, 6, "06", 90);
		// isOdd is set to 1 and -2 and both are read back, so the sign must survive the encoding.
		other.setIsOdd(-2);
		List decoded = roundTrip(new TensionEncoderDecoderOdd(), odd, other);
		assertEquals(1, ((TensionOdd) decoded.get(0)).getIsOdd());
		assertEquals(-2, ((TensionOdd) decoded.get(1)).getIsOdd());
		// 4 + 8 + 8 + 4 + 2 + 4 gives 30 bytes for an odd tension whose telephone "06" has two
		// characters.
		assertEquals(4 + 8 + 8 + 4 + 2 + 4, new TensionEncoderDecoderOdd().encode(other).length);
	}
}
