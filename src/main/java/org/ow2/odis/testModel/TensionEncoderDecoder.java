/*
 * Converts a Tension to bytes and back. encode turns id, time, telephone and value into byte
 * pieces, in that order, and joins them with getLinearByte. decode reads the same four fields in
 * the same order, so the two methods must change together. decode keeps reading until the shared
 * cursor reaches the end of the buffer, so one buffer can hold several records one after another
 * and yields a list of them.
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

public class TensionEncoderDecoder implements IEncoder, IDecoder 
{
	  private final static Logger LOGGER =Monolog.initialize().getLogger(TensionEncoderDecoder.class.getName());
	  public byte[] encode(Object tensionObj)
	  {
		byte[] resultEncode=null;
	    
		Tension tension = (Tension)tensionObj;
		byte[][] totalByte = null;
	    LOGGER.log(BasicLevel.DEBUG,"encode tension"+tension );
		try {
			 totalByte = new byte[4][];

			 totalByte[0]  = CodingDecoding.longTo8Bytes(tension.getId());
			 totalByte[1]  = CodingDecoding.longTo8Bytes(tension.getTime());
			 totalByte[2]  = CodingDecoding.stringToBytes(tension.getTelephone());
			 totalByte[3]  = CodingDecoding.intTo4Bytes(tension.getValue());
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}		  
		    
		resultEncode = CodingDecoding.getLinearByte(totalByte);
	    
	    LOGGER.log(BasicLevel.DEBUG,"encode tension size "+ resultEncode.length);

	    return resultEncode;
	  }

	  public String getType() 
	  {
		  return Tension.class.getName();
	  }
	  
	  public List decode(byte[] buffer) 
	  {	
		  // A null buffer gives null, while an empty array skips the loop and gives an empty list.
		  if (buffer==null)
		  {
			  LOGGER.log(BasicLevel.ERROR,"message to decode is null");
			  return null;
		  }
		  
		  // The same cursor goes to every read, and the while test ends only once those reads have
		  // carried it to buffer.length.
		  IntegerModif cursor = new IntegerModif(0);
		  Tension tension = null;
		  List tensionList = new ArrayList();
		  
		  try
		  {
			
			  while(cursor.intValue() < buffer.length){  
				  LOGGER.log(BasicLevel.DEBUG,"Cursor "+ cursor.intValue() + " size buffer " +buffer.length);
				  
				  // A fresh object for each record, so the entries in the list never share fields.
				  tension = new Tension();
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
