package org.ow2.odis.model;

import org.ow2.odis.engine.IProceed;

/**
 * The ENGINE_PROCEED of a node: the PROCESS class, its PROPERTIES, the PERIOD of its activations
 * in ms (0: none), and the proceed instance once the node has created it.
 */
public class EngineProceedAttribute
{
	private final String process;
	private final String properties;
	private final long period;
	private IProceed proceedInstance = null;

	public EngineProceedAttribute(String process, String properties, long period)
	{
		this.process = process;
		this.properties = properties;
		this.period = period;
	}

	public String getProcess()
	{
		return process;
	}

	public String getProperties()
	{
		return properties;
	}

	public long getPeriod()
	{
		return period;
	}

	public IProceed getProceedInstance()
	{
		return proceedInstance;
	}

	public void setProceedInstance(IProceed proceedInstance)
	{
		this.proceedInstance = proceedInstance;
	}
}
