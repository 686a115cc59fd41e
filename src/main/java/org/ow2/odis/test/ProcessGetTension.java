/*
 * Accepts Tension objects and logs each one. For TensionOdd and TensionPeer events, it also logs
 * an error when the parity of the id does not match the kind. It only checks and logs, and returns
 * null, so it emits nothing further.
 */
package org.ow2.odis.test;

import java.util.List;

import org.objectweb.util.monolog.Monolog;
import org.objectweb.util.monolog.api.BasicLevel;
import org.objectweb.util.monolog.api.Logger;
import org.ow2.odis.engine.FWEvent;
import org.ow2.odis.engine.IProceed;
import org.ow2.odis.testModel.Tension;
import org.ow2.odis.testModel.TensionOdd;
import org.ow2.odis.testModel.TensionPeer;

public class ProcessGetTension implements IProceed {
    private static final Logger LOGGER = Monolog.initialize().getLogger(
            ProcessGetTension.class.getName());

    private final String[] consummableClasses = new String[] { Tension.class
            .getName() };

    private final String[] generatedClasses = new String[0];

    /*
     * (non-Javadoc)
     * 
     * @see org.ow2.odis.engine.IProceed#proceed(java.lang.Object)
     */
    public List proceed(Object event) {
        LOGGER.log(BasicLevel.DEBUG, "Generate 1 new tension");
        // The cast throws ClassCastException for anything that is not a Tension. A null event
        // passes the cast and both instanceof checks, so it is only logged.
        Tension t = (Tension) event;
        LOGGER.log(BasicLevel.INFO, "   <= get tension: " + t);
        if (event instanceof TensionOdd) {
            // Java's % keeps the sign of the id. Id 7 gives 1 and passes, id 8 gives 0 and is
            // reported, and -7 gives -1 and is reported too.
            if (t.getId() % 2 != 1) {
                LOGGER.log(BasicLevel.ERROR, t.getId() + " is not Odd");
            }
        }
        if (event instanceof TensionPeer) {
            // Id 8 gives 0 and passes. Id 7 gives 1 and is reported, and so does -7, whose
            // remainder is -1.
            if (t.getId() % 2 != 0) {
                LOGGER.log(BasicLevel.ERROR, t.getId() + " is not Peer");
            }
        }
        return null;
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.ow2.odis.engine.IProceed#init(java.lang.String)
     */
    public boolean init(String proceedParamAsString) {
        return true;
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.ow2.odis.engine.IProceed#close()
     */
    public void close() {

    }

    /*
     * (non-Javadoc)
     * 
     * @see org.ow2.odis.engine.IProceed#notifyFWEvent(org.ow2.odis.engine.FWEvent)
     */
    public void notifyFWEvent(FWEvent event) {

    }

    /*
     * (non-Javadoc)
     * 
     * @see org.ow2.odis.engine.IProceed#getConsumableClasses()
     */
    public String[] getConsumableClasses() {
        return consummableClasses;
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.ow2.odis.engine.IProceed#getGenerateClasses()
     */
    public String[] getGenerateClasses() {
        return generatedClasses;
    }
}
