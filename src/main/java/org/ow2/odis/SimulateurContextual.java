/*
 * Routing proceed that wraps each payload in a RoutingObject addressed to the String class name
 * under the current context field. The context comes from init or from direct assignment, and
 * proceed reads it at call time.
 */
package org.ow2.odis;

import java.util.ArrayList;
import java.util.List;

import org.ow2.odis.connection.context.Context;
import org.ow2.odis.engine.FWEvent;
import org.ow2.odis.routing.Destination;
import org.ow2.odis.routing.IRouting;
import org.ow2.odis.routing.RoutingObject;
import org.ow2.odis.routing.RoutingObjectFactory;

public class SimulateurContextual implements IRouting
{
	
	int value = 0;
	public Context context;
	List destinations = new ArrayList();
	String message=null;

	
	public SimulateurContextual(){}

	
	public List proceed(Object obj)
	{
		RoutingObjectFactory factory = new RoutingObjectFactory(this);
		List result = new ArrayList();
		
		RoutingObject ro = factory.newRoutingObject();
		String payload = message;
		// As in Simulateur, a null message gives numbered payloads starting at "message - 0".
		if (message==null)
			payload = "message - " + value++;
		ro.setPayload(payload);
		
		Destination destination = new Destination(String.class.getName(),context);
		ro.addDestination(destination);
		result.add(ro);
		return result;
	}

	public boolean init(String config)
	{
		// Splits on the § character: two parts build a two-argument Context, three parts a
		// three-argument one, and any other count leaves context as it was.
		String[] args = config.split("§");
		System.out.println("" + args.length + args.toString());
		if (args.length==2)
			context = new Context(args[0],args[1]);
		if (args.length==3)
			context = new Context(args[0],args[1],args[2]);
		return true;
	}
	
	public  void close(){}
	
	public void notifyFWEvent(FWEvent event){}

	public List getLsDestinations()
	{
		// Each call replaces destinations with a fresh one-element list.
		destinations = new ArrayList(1);
		destinations.add(String.class.getName());
		return destinations;
	}
}
