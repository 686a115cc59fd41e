/*
 * Proceed that casts each payload to Integer and prints one divided by it; a zero payload throws
 * ArithmeticException, and the result list is always null.
 */
package org.ow2.odis;

import java.util.List;

import org.ow2.odis.engine.FWEvent;
import org.ow2.odis.engine.IProceed;

public class GenerateurErreur implements IProceed {

	public List proceed(Object obj) {
		Integer value = (Integer) obj;
		System.out.println(1/value.intValue());
		return null;
	}

	public boolean init(String config) {
		return true;
	}

	public void close() {
	}
	public void notifyFWEvent(FWEvent event) {
	}	

}
