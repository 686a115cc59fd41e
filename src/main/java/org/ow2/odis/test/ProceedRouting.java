/*
 * A routing processor for tests. Each call to proceed builds one Tension with a random value from
 * 0 to 100 and a sequential id, wraps it in a RoutingObject from a factory bound to this instance,
 * and picks destinations from the value. The id counter and the destination list are static, so
 * all instances share them.
 */
package org.ow2.odis.test;

import java.util.ArrayList;
import java.util.List;

import org.objectweb.util.monolog.Monolog;
import org.objectweb.util.monolog.api.BasicLevel;
import org.objectweb.util.monolog.api.Logger;
import org.ow2.odis.engine.FWEvent;
import org.ow2.odis.engine.IProceed;
import org.ow2.odis.routing.IRouting;
import org.ow2.odis.routing.RoutingObject;
import org.ow2.odis.routing.RoutingObjectFactory;
import org.ow2.odis.testModel.Tension;

public class ProceedRouting implements IProceed,IRouting {

	/**
	 * Built on the first call to getLsDestinations and then shared by every instance.
	 */
	static List lsRouting = null; 
	static long nextId =0;
	RoutingObjectFactory factory = null;
	
	public ProceedRouting() {
		super();
		factory = new RoutingObjectFactory(this);
		LOGGER.log(BasicLevel.DEBUG,"create ProceedRouting");
	}

	static final Logger LOGGER = Monolog.initialize().getLogger(ProceedRouting.class.getName());
	private final String[] consummableClasses = new String[0];
	private final String[] generatedClasses = new String[] { Tension.class.getName() }; 

	public List proceed(Object obj) {
		LOGGER.log(BasicLevel.DEBUG,"proceed with routing");
		List result = new ArrayList();

		
		RoutingObject ro = factory.newRoutingObject();
		Tension tension = new Tension();
				
		double value = Math.random()*100;
		tension.setValue((int)Math.round(value));
		// nextId is static, so ids start at 0 and keep rising across all instances.
		tension.setId(nextId++);
		tension.setTelephone("");
		tension.setTime(0);
		
		ro.setPayload(tension);
		// Destinations are cleared first so the result holds only those chosen below.
		ro.clearDestination();
		// The checks use the unrounded value. At 25.3 both medecin and poubelle are added, at 50.0
		// only poubelle is added, and at 70 or more none is added, but the routing object is still
		// returned.
		if (value<30) {
			ro.addDestination("medecin");
			LOGGER.log(BasicLevel.DEBUG,"add medecin destination");
		}
		
		if (value<70) {
			ro.addDestination("poubelle");
			LOGGER.log(BasicLevel.DEBUG,"add poubelle destination");
		} else {
			LOGGER.log(BasicLevel.DEBUG,"no destination");
		}
		result.add(ro);
		return result;
	}

	public boolean init(String value) {
		return true;
	}

	public void close() {
	
	}

	public void notifyFWEvent(FWEvent event) {
		
	}

	public List getLsDestinations() {
		if (lsRouting == null) {
			lsRouting = new ArrayList();
			lsRouting.add("medecin");
			lsRouting.add("poubelle");
		}
		return lsRouting;
	}

	public String[] getConsumableClasses() {
		return this.consummableClasses;
	}

	public String[] getGenerateClasses() {
		return this.generatedClasses;
	}

}
