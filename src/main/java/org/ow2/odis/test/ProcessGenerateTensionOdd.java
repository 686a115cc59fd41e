/*
 * Ignores its input and, on each call, returns ten TensionOdd objects with odd ids, the current
 * time and a fixed telephone and value. The id counter belongs to each instance, so two instances
 * produce the same ids. ProcessGetTension logs an error when such an id is not odd.
 */
package org.ow2.odis.test;

import java.util.ArrayList;
import java.util.List;

import org.objectweb.util.monolog.Monolog;
import org.objectweb.util.monolog.api.BasicLevel;
import org.objectweb.util.monolog.api.Logger;
import org.ow2.odis.engine.FWEvent;
import org.ow2.odis.engine.IProceed;
import org.ow2.odis.testModel.TensionOdd;

public class ProcessGenerateTensionOdd implements IProceed {
    private static final Logger LOGGER = Monolog.initialize().getLogger(
            ProcessGenerateTensionOdd.class.getName());

    /**
     * Counts the objects made by this instance. Each id is twice this count plus one, so it is
     * odd.
     */
    private long nbGenerated = 0;

    private final String[] consummableClasses = new String[0];

    private final String[] generatedClasses = new String[] { TensionOdd.class
            .getName() };

    /*
     * (non-Javadoc)
     * 
     * @see org.ow2.odis.engine.IProceed#proceed(java.lang.Object)
     */
    public List proceed(Object event) {
        // The log text and the loop bound are fixed at 10. Unlike ProcessGenerateTension, init
        // takes no batch size.
        LOGGER.log(BasicLevel.DEBUG, "Generate 10 new tension");
        List result = new ArrayList();
        for (int i = 0; i < 10; i++) {
            nbGenerated++;
            TensionOdd t = new TensionOdd();
            // nbGenerated is already 1 here, so the first call gives ids 3, 5 … 21 and the second
            // gives 23 … 41. Id 1 is never produced.
            t.setId(2 * nbGenerated + 1);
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
        // The parameter is ignored, and nothing needs to be set before proceed.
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
