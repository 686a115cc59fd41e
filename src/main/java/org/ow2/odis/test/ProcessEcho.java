/*
 * Prints each received object with the context it came from, taken from ProceedManager for this
 * instance. It returns null, so it produces nothing downstream.
 */
package org.ow2.odis.test;

import java.util.List;

import org.ow2.odis.connection.context.Context;
import org.ow2.odis.engine.FWEvent;
import org.ow2.odis.engine.IProceed;
import org.ow2.odis.proceed.ProceedManager;

public class ProcessEcho implements IProceed {
    StringBuffer received = new StringBuffer();

    public void close() {

    }

    public boolean init(String proceedParamAsString) {
        return true;
    }

    public void notifyFWEvent(FWEvent event) {

    }

    public List proceed(Object event) {
        received.append(event + "\n\r");
        Context context = ProceedManager.getCurrentReceiveContext(this);
        System.out.println("receive Object:" + event + " from "
                + context.toString());
        // The buffer is replaced after each event, so it never holds more than the current one.
        received = new StringBuffer();
        return null;
    }
}
