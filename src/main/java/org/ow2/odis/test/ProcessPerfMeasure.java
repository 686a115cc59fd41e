/*
 * Counts received events and logs the best throughput seen so far, in events per second, measured
 * from the first event. It emits nothing.
 */
package org.ow2.odis.test;

import java.util.List;

import org.objectweb.util.monolog.Monolog;
import org.objectweb.util.monolog.api.BasicLevel;
import org.objectweb.util.monolog.api.Logger;
import org.ow2.odis.engine.FWEvent;
import org.ow2.odis.engine.IProceed;

public class ProcessPerfMeasure implements IProceed {

    private static final Logger LOGGER = Monolog.initialize().getLogger(
            ProcessPerfMeasure.class.getName());

    private long start = -1;

    /**
     * Static and public, so all instances share one count, and init on any instance resets it for
     * all of them.
     */
    public static long count = 0;

    private double perfs = 0;


    public List proceed(Object event) {
        if (start == -1) {
            start = System.currentTimeMillis();
        }
        count++;

        // Skipped while no millisecond has passed since the first event, which avoids dividing by
        // zero.
        if (System.currentTimeMillis() - start != 0) {
            // Long division truncates before the result becomes a double: 5 events in 3 ms gives
            // 1666.0, not 1666.67.
            double nPerfs = (count * 1000)
                    / (System.currentTimeMillis() - start);
            if (nPerfs > perfs) {
                perfs = nPerfs;
                LOGGER.log(BasicLevel.INFO, "" + perfs);
            }
        }
        return null;
    }

    public boolean init(String proceedParamAsString) {
        count = 0;
        return true;
    }

    public void close() {

    }

    public void notifyFWEvent(FWEvent event) {

    }
}
