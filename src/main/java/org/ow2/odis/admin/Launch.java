package org.ow2.odis.admin;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.ow2.odis.domain.Domain;
import org.ow2.odis.exception.OdisException;
import org.ow2.odis.exception.StateException;

/**
 * The program's start: Launch.main loads a configuration file into the Domain and returns, the
 * node threads running on; stop stops them all.
 */
public class Launch
{
	private static final Launch INSTANCE = new Launch();

	private boolean started = false;

	public static Launch getInstance()
	{
		return INSTANCE;
	}

	/** args[0] is the configuration file. */
	public static void main(String[] args) throws OdisException
	{
		if (args.length == 0)
			throw new OdisException("no configuration file given");
		String xml;
		try
		{
			xml = new String(Files.readAllBytes(Paths.get(args[0])), "UTF-8");
		}
		catch (IOException e)
		{
			throw new OdisException("cannot read configuration file " + args[0] + ": " + e);
		}
		synchronized (INSTANCE)
		{
			INSTANCE.started = true;
		}
		Domain.getInstance().initAndStartByString(xml);
	}

	public synchronized void stop() throws StateException
	{
		if (!started)
			throw new StateException("Launch is not started");
		Domain.getInstance().stop();
		started = false;
	}
}
