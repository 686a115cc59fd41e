/*
 * Converts a TensionOdd to bytes and back, using the plain Tension layout with an extra isOdd int
 * at the front. encode turns isOdd, id, time, telephone and value into byte pieces, in that order,
 * and joins them with getLinearByte. decode reads the five fields in the same order and repeats
 * until the cursor reaches the end of the buffer. One buffer can therefore hold several records
 * and yields a list of TensionOdd objects.
 */
package org.ow2.odis.testModel;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.objectweb.util.monolog.Monolog;
import org.objectweb.util.monolog.api.BasicLevel;
import org.objectweb.util.monolog.api.Logger;
import org.ow2.odis.decoder.IDecoder;
import org.ow2.odis.encoder.IEncoder;
import org.ow2.odis.util.CodingDecoding;
import org.ow2.odis.util.IntegerModif;

public class TensionEncoderDecoderOdd implements IEncoder, IDecoder 
{
	  private final static Logger LOGGER =Monolog.initialize().getLogger(TensionEncoderDecoderOdd.class.getName());
	  public byte[] encode(Object tensionObj)
	  {
		byte[] resultEncode=null;
	    
		TensionOdd tension = (TensionOdd)tensionObj;
		byte[][] totalByte = null;
	    LOGGER.log(BasicLevel.DEBUG,"encode tension"+tension );
		try {
			 // Five pieces: isOdd first, then the same four fields as the plain Tension encoder,
			 // and decode must read them back in exactly this order.
			 totalByte = new byte[5][];

			 totalByte[0]  = CodingDecoding.intTo4Bytes(tension.getIsOdd());
			 totalByte[1]  = CodingDecoding.longTo8Bytes(tension.getId());
			 totalByte[2]  = CodingDecoding.longTo8Bytes(tension.getTime());
			 totalByte[3]  = CodingDecoding.stringToBytes(tension.getTelephone());
			 totalByte[4]  = CodingDecoding.intTo4Bytes(tension.getValue());
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}		  
		    
		resultEncode = CodingDecoding.getLinearByte(totalByte);
	    
	    LOGGER.log(BasicLevel.DEBUG,"encode tension size "+ resultEncode.length);

	    return resultEncode;
	  }

	  public String getType() 
	  {
		  return TensionOdd.class.getName();
	  }
	  
	  public List decode(byte[] buffer) 
	  {	
		  // A null buffer gives null, while an empty array skips the loop and gives an empty list.
		  if (buffer==null)
		  {
			  LOGGER.log(BasicLevel.ERROR,"message to decode is null");
			  return null;
		  }
		  
		  IntegerModif cursor = new IntegerModif(0);
		  TensionOdd tension = null;
		  List tensionList = new ArrayList();
		  
		  try
		  {
			
			  // The same cursor goes to all five reads, and this test ends only once those reads
			  // have carried it to buffer.length.
			  while(cursor.intValue() < buffer.length){  
				  LOGGER.log(BasicLevel.DEBUG,"Cursor "+ cursor.intValue() + " size buffer " +buffer.length);
				  
				  tension = new TensionOdd();
				  tension.setIsOdd(CodingDecoding.getIntFrom4bytes(buffer,cursor));
				  tension.setId(CodingDecoding.getLongFrom8bytes(buffer,cursor));
				  tension.setTime(CodingDecoding.getLongFrom8bytes(buffer,cursor));
				  tension.setTelephone(CodingDecoding.getString(buffer,cursor));
				  tension.setValue(CodingDecoding.getIntFrom4bytes(buffer,cursor));
				  LOGGER.log(BasicLevel.DEBUG,"decode tension "+ tension);
				  tensionList.add(tension);
				  }
			  
		  }
		  catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		  }
	    
		  return tensionList;
	  }
		  
}
