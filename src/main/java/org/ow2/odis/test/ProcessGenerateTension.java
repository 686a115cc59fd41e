/*
 * Ignores its input and, on each call, creates a batch of Tension objects with a fixed telephone
 * and value, the current time and increasing ids. The batch size comes from the init parameter, so
 * init should run before proceed. Until then, or if the parameter is not an integer, the size is
 * 10.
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

public class ProcessGenerateTension implements IProceed {
    private static final Logger LOGGER = Monolog.initialize().getLogger(
            ProcessGenerateTension.class.getName());

    /**
     * Static, so ids keep rising across every instance and call: two calls of 10 give ids 1 to 10,
     * then 11 to 20.
     */
    private static long nbGenerated = 0;

    private final String[] consummableClasses = new String[0];

    private final String[] generatedClasses = new String[] { Tension.class
            .getName() };

    /**
     * Batch size. Zero or a negative number from init makes proceed return an empty list.
     */
    private int nbrTension = 10;

    /*
     * (non-Javadoc)
     * 
     * @see org.ow2.odis.engine.IProceed#proceed(java.lang.Object)
     */
    public List proceed(Object event) {
        LOGGER.log(BasicLevel.DEBUG, "Generate " + nbrTension
                + " new tension");
        List result = new ArrayList();
        for (int i = 0; i < nbrTension; i++) {
            nbGenerated++;
            Tension t = new Tension();
            t.setId(nbGenerated);
            t.setTime(System.currentTimeMillis());
            t.setTelephone("O123456789");
            t.setValue(456);
            LOGGER.log(BasicLevel.INFO, "   => tension (" + i + ")" + t);
            result.add(t);
        }
        return result;
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.ow2.odis.engine.IProceed#init(java.lang.String)
     */
    public boolean init(String proceedParamAsString) {
        try {
            // A null parameter also throws NumberFormatException and falls back to 10. init
            // returns true either way.
            nbrTension = Integer.parseInt(proceedParamAsString);
        } catch (NumberFormatException e) {
            LOGGER
                    .log(BasicLevel.INFO,
                            "param proceed invalid : number of tension set by default ");
            nbrTension = 10;
        }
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
