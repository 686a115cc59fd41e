/*
 * Converts a TensionPeer to bytes and back, using the same layout as the plain Tension encoder:
 * id, time, telephone and value, in that order. encode joins the four byte pieces with
 * getLinearByte. decode reads them back in that order and repeats until the cursor reaches the end
 * of the buffer, returning a list of TensionPeer objects. Only the cast, getType and the class it
 * creates differ from the plain version.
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

public class TensionEncoderDecoderPeer implements IEncoder, IDecoder 
{
	  private final static Logger LOGGER =Monolog.initialize().getLogger(TensionEncoderDecoderPeer.class.getName());
	  public byte[] encode(Object tensionObj)
	  {
		byte[] resultEncode=null;
	    
		TensionPeer tension = (TensionPeer)tensionObj;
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

	  /**
	   * Returns the TensionPeer class name, which is also the name ProcessRouteTension compares
	   * against before its even-id check.
	   */
	  public String getType() 
	  {
		  return TensionPeer.class.getName();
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
		  TensionPeer tension = null;
		  List tensionList = new ArrayList();
		  
		  try
		  {
			
			  // The same cursor goes to every read, and this test ends only once those reads have
			  // carried it to buffer.length.
			  while(cursor.intValue() < buffer.length){  
				  LOGGER.log(BasicLevel.DEBUG,"Cursor "+ cursor.intValue() + " size buffer " +buffer.length);
				  
				  tension = new TensionPeer();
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
