/*
 * Checks whether incoming tension objects fall on the correct side of an odd/even split on their
 * id and passes them on unchanged. proceed logs and returns null for a TensionOdd whose id is not
 * odd, or for a TensionPeer whose id is not even. Otherwise it wraps the object in a one-element
 * list. The getters report those two classes as consumed and Tension as produced.
 */
package org.ow2.odis.test;

import java.util.ArrayList;
import java.util.List;

import org.objectweb.util.monolog.Monolog;
import org.objectweb.util.monolog.api.BasicLevel;
import org.objectweb.util.monolog.api.Logger;
import org.ow2.odis.engine.FWEvent;
import org.ow2.odis.engine.IProceed;
import org.ow2.odis.testModel.Tension;
import org.ow2.odis.testModel.TensionOdd;
import org.ow2.odis.testModel.TensionPeer;

public class ProcessRouteTension implements IProceed {
	private final static Logger LOGGER =Monolog.initialize().getLogger(ProcessRouteTension.class.getName());

	private final String[] consummableClasses = {TensionOdd.class.getName(),TensionPeer.class.getName()};
	private final String[] generatedClasses = {Tension.class.getName()};

	public List proceed(Object param) {
		List tensionsRoute = new ArrayList();
		// The class test compares exact names, so a plain Tension or any subclass of TensionOdd or
		// TensionPeer skips both parity checks.
		Tension obj = (Tension)param;
		if((param.getClass().getName().equals(TensionOdd.class.getName()))&&
			((obj.getId() % 2) != 1)){
			LOGGER.log(BasicLevel.ERROR,obj.getId()+" is not Odd: "+obj.getTelephone());
			return null;
		}
		if((param.getClass().getName().equals(TensionPeer.class.getName()))&&
			((obj.getId() % 2) != 0)){
			LOGGER.log(BasicLevel.ERROR,obj.getId()+" is not Peer: "+obj.getTelephone());
			return null;
		}
		tensionsRoute.add(param);
		return tensionsRoute;
	}



	public boolean init(String configurationParam) {
		return true;
	}

	public void close() {}

	public void notifyFWEvent(FWEvent event) {	}

	public String[] getConsumableClasses() {
	  return consummableClasses;
	}
	  
	public String[] getGenerateClasses() {
	  return generatedClasses;
	}
}
