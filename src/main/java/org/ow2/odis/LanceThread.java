/*
 * Runnable that splits the config on single spaces into arguments and runs Launch.main with them,
 * printing any OdisException.
 */
package org.ow2.odis;

import org.ow2.odis.admin.Launch;
import org.ow2.odis.exception.OdisException;

public class LanceThread implements Runnable{
	String[] args;

	public LanceThread(Launch pInstance,String config){
		args = config.split(" ");
	}

	public void run() {
		try {
			Launch.main(args);
		} catch (OdisException e) {
			e.printStackTrace();
		}
	}
}
