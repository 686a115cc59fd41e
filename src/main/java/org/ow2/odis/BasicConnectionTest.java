/*
 * Integration checks that start the message framework from a config string on a background thread
 * through LanceThread, then drive it by fixed sleeps. Each helper waits for the nodes to be built
 * and looks them up by name in NodeManager. It triggers simulator proceeds through ProceedManager,
 * waits for delivery, stops the Launch singleton and asserts on the counts held by the Compteur
 * instances. Every helper depends on that order: launch, sleep, look up, activate, sleep, read,
 * stop, assert. A node lookup made before its sleep ends can return null, and a count read too
 * early can fall short.
 */
package org.ow2.odis;

import junit.framework.TestCase;

import org.ow2.odis.admin.Launch;
import org.ow2.odis.connection.context.Context;
import org.ow2.odis.engine.IProceed;
import org.ow2.odis.exception.StateException;
import org.ow2.odis.node.Node;
import org.ow2.odis.node.NodeManager;
import org.ow2.odis.proceed.ProceedManager;

/**
 * There are no methods whose names start with test; every check is a public helper that takes the
 * Launch config string (and sometimes contexts) and asserts on counter results.
 */
public class BasicConnectionTest extends TestCase
{	
  /**
   * Passes the name on to TestCase, which uses it to pick the test method to run.
   */
  public BasicConnectionTest(String name)
  {
   	super(name);
  }

  public BasicConnectionTest()
  {
  }
  
  //*****************************************************	
  public void bench(String config, int min)
  {
  	// The benchmark waits 10 s, reads the Compteur count, stops the instance, pauses 2 s, then
  	// fails if the count is below min; for example, min 1000 and count 998 fail with "just 998
  	// (1000 expected)".
  	System.out.println("Load");
  	Launch instance = Launch.getInstance();
    	LanceThread lance = new LanceThread(instance, config);	
    	System.out.println("Start ");
	int count = 0;

    	new Thread(lance).start();
    	try 
    	{
    		// These ten seconds are the whole measuring window, and no activation is issued here,
    		// so the count covers only what the configured nodes produce on their own.
    		Thread.sleep(10000);    
    		Node node = NodeManager.getInstance().getNode("Compteur");
    		assertNotNull("Node Compteur not created", node);
      	// Assumes the proceed instance behind the "Compteur" node is a Compteur; any other type
      	// throws ClassCastException.
      	Compteur compteur = (Compteur) node.getEngineProceed().getAttribute().getProceedInstance();
		count =  compteur.getCount();
		System.out.println("number of msg received by counter :" +count);
    	} 
    	catch (InterruptedException ex) {ex.printStackTrace();}
    	
    	// A StateException from stop is only printed, so the count check below still runs.
    	try
    	{
    		instance.stop();
    	}
    	catch (StateException e){e.printStackTrace();}
    	try 
    	{
    		Thread.sleep(2000);    
    	} 
    	catch (InterruptedException ex) {ex.printStackTrace();}
    	        
    	// The count was read before stop, so messages that arrive during shutdown are not counted.
    	if (count < min)
    		fail("not enough message arrive : just " + count + " (" + min + " expected)");
    	System.out.println("startStop end");
  }
  //*****************************************************	  
  public void runOne2One(String config)
  {
  	// One activation of the "Simulateur" proceed must produce exactly one message at "Compteur".
  	Launch instance = Launch.getInstance();
    	LanceThread lance = new LanceThread(instance, config);	
    	
    	new Thread(lance).start();
    	try 
	{
    		// Gives the launch thread 3 s to build the nodes; if they are not ready, the asserts
    		// below fail with the "not created" messages.
    		Thread.sleep(3000);    
    	} 
    	catch (InterruptedException ex) {ex.printStackTrace();}
    
    	Node nodeSimu = NodeManager.getInstance().getNode("Simulateur");
    	Node nodeCompteur = NodeManager.getInstance().getNode("Compteur");
    	assertNotNull("Node Compteur not created", nodeCompteur);
    	assertNotNull("Node Simulateur not created", nodeSimu);
    	
    	IProceed simu = nodeSimu.getEngineProceed().getAttribute().getProceedInstance();
    	// Each activeProceed call in these helpers is counted as one expected message in the final
    	// assertions.
    	ProceedManager.getInstance().activeProceed(simu);
    	    	
    	try 
	{
    		// Delivery window: messages that reach the counter after these 5 s are missed by the
    		// assertion.
    		Thread.sleep(5000);    
    	} 
    	catch (InterruptedException ex) {ex.printStackTrace();}
    	
    	IProceed compt = nodeCompteur.getEngineProceed().getAttribute().getProceedInstance();

    	try
    	{
    		instance.stop();
    	}
    	catch (StateException e){e.printStackTrace();}
    	System.out.println("receive " + ((Compteur)compt).getCount() + " msg");
    	// Here the count is read after stop, unlike bench.
    	assertEquals("Error in the number of waited messages",1,((Compteur)compt).getCount());
  }
  
  //*****************************************************
  public void runContextualOne2One(String config,Context context)
  {
  	// Same flow as runOne2One, but the sender is a SimulateurContextual whose context is chosen by
  	// the caller.
  	Launch instance = Launch.getInstance();
    	LanceThread lance = new LanceThread(instance, config);	
    	
    	new Thread(lance).start();
    	try 
	{
    		Thread.sleep(3000);    
    	} 
    	catch (InterruptedException ex) {ex.printStackTrace();}
    
    	Node nodeSimu = NodeManager.getInstance().getNode("SimulateurContextuel");
    	Node nodeCompteur = NodeManager.getInstance().getNode("Compteur");
    	assertNotNull("Node Compteur not created", nodeCompteur);
    	assertNotNull("Node SimulateurContextuel not created", nodeSimu);
    	
    	SimulateurContextual simu = (SimulateurContextual) nodeSimu.getEngineProceed().getAttribute().getProceedInstance();
    	 // Set before activation because proceed reads this field when it builds the destination
    	 // of the routing object.
    	 simu.context = context;
    	ProceedManager.getInstance().activeProceed(simu);
    	    	
    	try 
	{
    		Thread.sleep(5000);    
    	} 
    	catch (InterruptedException ex) {ex.printStackTrace();}
    	
    	IProceed compt = nodeCompteur.getEngineProceed().getAttribute().getProceedInstance();

    	try
    	{
    		instance.stop();
    	}
    	catch (StateException e){e.printStackTrace();}
    	System.out.println("receive " + ((Compteur)compt).getCount() + " msg");
    	assertEquals("Error in the number of waited messages",1,((Compteur)compt).getCount());
  }

//*****************************************************
	public void runTwo2One(String config)
	{
	  	// Two separate simulators are each activated once, and both feed one Compteur that must
	  	// end at 2.
	  	Launch instance = Launch.getInstance();
	    	LanceThread lance = new LanceThread(instance, config);	
	    	
	    	new Thread(lance).start();
	    	try 
		{
	    		Thread.sleep(3000);    
	    	} 
	    	catch (InterruptedException ex) {ex.printStackTrace();}
	    
	    	Node nodeSimu1 = NodeManager.getInstance().getNode("Simulateur1");
	 	    Node nodeSimu2 = NodeManager.getInstance().getNode("Simulateur2");
	    	Node nodeCompteur = NodeManager.getInstance().getNode("Compteur");
	    	
	    	assertNotNull("Node Compteur not created", nodeCompteur);
	    	assertNotNull("Node Simulateur1 not created", nodeSimu1);
	    	assertNotNull("Node Simulateur2 not created", nodeSimu2);
	    	
	    	IProceed simu = nodeSimu1.getEngineProceed().getAttribute().getProceedInstance();
	    	ProceedManager.getInstance().activeProceed(simu);
	    	
	    	simu = nodeSimu2.getEngineProceed().getAttribute().getProceedInstance();
	    	ProceedManager.getInstance().activeProceed(simu);
	    	    	
	    	try 
		{
	    		Thread.sleep(5000);    
	    	} 
	    	catch (InterruptedException ex) {ex.printStackTrace();}
	    	
	    	IProceed compt = nodeCompteur.getEngineProceed().getAttribute().getProceedInstance();

	    	try
	    	{
	    		instance.stop();
	    	}
	    	catch (StateException e){e.printStackTrace();}
	    	System.out.println("receive " + ((Compteur)compt).getCount() + " msg");
	    	assertEquals("Error in the number of waited messages",2,((Compteur)compt).getCount());
	}

//*****************************************************    
	public void runOne2TwoAssertDiffusion(String config)
	{
		// Diffusion check: a single activation must reach both counters, so each must show exactly
		// 1.
		Launch instance = Launch.getInstance();
		LanceThread lance = new LanceThread(instance, config);
	    
		new Thread(lance).start();
		try
		{
			Thread.sleep(3000);
		}
		catch (InterruptedException ex) {ex.printStackTrace();}
	
		Node nodeSimu = NodeManager.getInstance().getNode("Simulateur");
		Node nodeCompteur1 = NodeManager.getInstance().getNode("Compteur1");	    
		Node nodeCompteur2 = NodeManager.getInstance().getNode("Compteur2");
		
		IProceed simu = nodeSimu.getEngineProceed().getAttribute().getProceedInstance();
		ProceedManager.getInstance().activeProceed(simu);
	
		try
		{
			Thread.sleep(5000);
		}
		catch (InterruptedException ex) {ex.printStackTrace();}
		
	   	  	
		// Unlike the other helpers, this one does not assert that the nodes exist, so a missing
		// node fails as a NullPointerException when it is dereferenced.
		IProceed compt1 = nodeCompteur1.getEngineProceed().getAttribute().getProceedInstance();
		IProceed compt2 = nodeCompteur2.getEngineProceed().getAttribute().getProceedInstance();
	
		try
		{
		    instance.stop();
		}
		catch (StateException e){e.printStackTrace();}
		
		System.out.println("receive " + ((Compteur)compt1).getCount() + " msg on compteur 1");
		System.out.println("receive " + ((Compteur)compt2).getCount() + " msg on compteur 2");
		assertEquals("Compteur1 : Error in the number of waited messages",1,((Compteur)compt1).getCount());
		
		assertEquals("Compteur2 : Error in the number of waited messages",1,((Compteur)compt2).getCount());
	}
  
//*****************************************************   
public void runContextualOne2Two(String config, Context context1,Context context2)
  {
  	Launch instance = Launch.getInstance();
    	LanceThread lance = new LanceThread(instance, config);	
    	
    	new Thread(lance).start();
    	try 
	{
    		Thread.sleep(3000);    
    	} 
    	catch (InterruptedException ex) {ex.printStackTrace();}
    
    	Node nodeSimu = NodeManager.getInstance().getNode("SimulateurContextual");
    	Node nodeCompteur1 = NodeManager.getInstance().getNode("Compteur1");
    	Node nodeCompteur2 = NodeManager.getInstance().getNode("Compteur2");
    	
    	SimulateurContextual simu = (SimulateurContextual) nodeSimu.getEngineProceed().getAttribute().getProceedInstance();

    	// The first message is routed with context1; the 3 s pause lets it run before the shared
    	// context field is replaced.
    	simu.context = context1;
    	ProceedManager.getInstance().activeProceed(simu);
    	
    	try 
		{
    		Thread.sleep(3000);    
    	} 
    	catch (InterruptedException ex) {ex.printStackTrace();}
    	
    	// The second activation routes with context2, so each counter is expected to receive one
    	// message.
    	simu.context = context2;
    	ProceedManager.getInstance().activeProceed(simu);
    	    	
    	try 
	{
    		Thread.sleep(5000);    
    	} 
    	catch (InterruptedException ex) {ex.printStackTrace();}
    	
    	   	  	
    	IProceed compt1 = nodeCompteur1.getEngineProceed().getAttribute().getProceedInstance();
    	IProceed compt2 = nodeCompteur2.getEngineProceed().getAttribute().getProceedInstance();

    	try
    	{
    		instance.stop();
    	}
    	catch (StateException e){e.printStackTrace();}
    	
    	System.out.println("receive " + ((Compteur)compt1).getCount() + " msg on compteur 1");
    	System.out.println("receive " + ((Compteur)compt2).getCount() + " msg on compteur 2");
    	assertEquals("Compteur1 : Error in the number of waited messages",1,((Compteur)compt1).getCount());
    	assertEquals("Compteur2 : Error in the number of waited messages",1,((Compteur)compt2).getCount());
    }
  
//*****************************************************
public void runOne2Two(String config, Context context1, Context context2)
  {
  	// Sends 10 activations routed with context1 and then 20 with context2, and expects counts of
  	// exactly 10 and 20.
  	Launch instance = Launch.getInstance();
    	LanceThread lance = new LanceThread(instance, config);	
    	
    	new Thread(lance).start();
    	try 
	{
    		Thread.sleep(3000);    
    	} 
    	catch (InterruptedException ex) {ex.printStackTrace();}
    
    	Node nodeSimu = NodeManager.getInstance().getNode("Simulateur");
    	Node nodeCompteur1 = NodeManager.getInstance().getNode("Compteur1");
    	Node nodeCompteur2 = NodeManager.getInstance().getNode("Compteur2");
    	
    	SimulateurContextual simu = (SimulateurContextual) nodeSimu.getEngineProceed().getAttribute().getProceedInstance();

    	for(int i=0;i<10;i++)
    	{
	    	// Context assignment and activation share the one simulator instance, so all ten use
	    	// context1 only if they run before the field changes at the second loop.
	    	simu.context = context1;
	    	ProceedManager.getInstance().activeProceed(simu);
    	}
    	
    	try 
		{
    		// The pause separates the two batches so that no context1 activation still pending
    		// sees context2.
    		Thread.sleep(3000);    
    	} 
    	catch (InterruptedException ex) {ex.printStackTrace();}
    	
    	for(int i=0;i<20;i++)
    	{
	    	simu.context = context2;
	    	ProceedManager.getInstance().activeProceed(simu);
    	}
    	    	
    	try 
	{
    		Thread.sleep(5000);    
    	} 
    	catch (InterruptedException ex) {ex.printStackTrace();}
    	
    	   	  	
    	IProceed compt1 = nodeCompteur1.getEngineProceed().getAttribute().getProceedInstance();
    	IProceed compt2 = nodeCompteur2.getEngineProceed().getAttribute().getProceedInstance();

    	try
    	{
    		instance.stop();
    	}
    	catch (StateException e){e.printStackTrace();}
    	
    	int result1 = ((Compteur)compt1).getCount();
    	int result2 = ((Compteur)compt2).getCount();
    	System.out.println("receive " + result1 + " msg on compteur 1");
    	System.out.println("receive " + result2 + " msg on compteur 2");
    	
    	// Exact counts prove that each context routes only to its own counter, for example 10 and
    	// 20 rather than 15 and 15.
    	assertEquals("Compteur1 : Error in the number of waited messages",10,result1);
    	assertEquals("Compteur2 : Error in the number of waited messages",20,result2);
    }
  
//*****************************************************  
  public void runOne2TwoAssertRepartition(String config)
  {
  	// Repartition check: 100 activations with no context must be split between the two counters
  	// with none lost.
  	Launch instance = Launch.getInstance();
    	LanceThread lance = new LanceThread(instance, config);	
    	
    	new Thread(lance).start();
    	try 
		{
    		Thread.sleep(3000);    
    	} 
    	catch (InterruptedException ex) {ex.printStackTrace();}
    
    	Node nodeSimu = NodeManager.getInstance().getNode("Simulateur");
    	Node nodeCompteur1 = NodeManager.getInstance().getNode("Compteur1");
    	Node nodeCompteur2 = NodeManager.getInstance().getNode("Compteur2");
    	
    	IProceed simu = nodeSimu.getEngineProceed().getAttribute().getProceedInstance();

    	for(int i=0;i<100;i++)
    	{
	    	ProceedManager.getInstance().activeProceed(simu);
    	}
    	    	
    	try 
		{
    		Thread.sleep(5000);    
    	} 
    	catch (InterruptedException ex) {ex.printStackTrace();}
    	
    	   	  	
    	IProceed compt1 = nodeCompteur1.getEngineProceed().getAttribute().getProceedInstance();
    	IProceed compt2 = nodeCompteur2.getEngineProceed().getAttribute().getProceedInstance();

    	try
    	{
    		instance.stop();
    	}
    	catch (StateException e){e.printStackTrace();}
    	    	
    	
    	int result1 = ((Compteur)compt1).getCount();
    	int result2 = ((Compteur)compt2).getCount();
    	System.out.println("receive " + result1 + " msg on compteur 1");
    	System.out.println("receive " + result2 + " msg on compteur 2");
    	
    	// Both counters must get something, so 48 and 52 pass while 100 and 0 fail the first two
    	// asserts.
    	assertTrue("Compteur1 : Error in the number of waited messages",result1>0);
    	assertTrue("Compteur2 : Error in the number of waited messages",result2>0);
    	// The sum must be exactly 100, which rules out duplicated or dropped messages.
    	assertEquals("Error in the number of waited messages",100,result1+result2);
    }
}
