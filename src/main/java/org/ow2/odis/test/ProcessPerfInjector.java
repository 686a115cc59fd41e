/*
 * A Swing dialog that also acts as a processor for load tests. Pressing its Inject button sets a
 * flag, and the next call to proceed clears it and emits one String. init shows the dialog and
 * close hides it. The flag is the only state shared between the Swing event thread and whichever
 * thread calls proceed.
 */
package org.ow2.odis.test;

import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

import org.ow2.odis.engine.FWEvent;
import org.ow2.odis.engine.IProceed;

public class ProcessPerfInjector extends JDialog implements IProceed {

    private static final long serialVersionUID = 1L;

    private JPanel jContentPane = null;

    private JButton jButtonInjector = null;

    /**
     * Volatile, so a press on the Swing event thread is seen by the caller of proceed. Several
     * presses between two calls still yield only one String.
     */
    private volatile boolean inject = false;

    private final transient String[] consummableClasses = new String[0];

    private final transient String[] generatedClasses = new String[] { String.class
            .getName() };

 

    public List proceed(Object event) {
        // Returns null, not an empty list, when the button has not been pressed since the last
        // emission.
        if (inject) {
            inject = false;
            List result = new ArrayList();
            result.add(new String("perf"));
            return result;
        } else {
            return null;
        }

    }

    public boolean init(String proceedParamAsString) {
        setVisible(true);
        return true;
    }

    public void close() {
        setVisible(false);
    }

    public void notifyFWEvent(FWEvent event) {

    }

    /**
     * This is the default constructor
     */
    public ProcessPerfInjector() {
        super();
        initialize();
    }

    /**
     * This method initializes this
     * 
     * @return void
     */
    private void initialize() {
        this.setSize(300, 200);
        this.setContentPane(getJContentPane());

    }

    /**
     * This method initializes jContentPane
     * 
     * @return javax.swing.JPanel
     */
    private JPanel getJContentPane() {
        // Created once; later calls return the same panel.
        if (jContentPane == null) {
            jContentPane = new JPanel();
            // With a null layout, the button is placed only by the bounds set in
            // getJButtonInjector.
            jContentPane.setLayout(null);
            jContentPane.add(getJButtonInjector(), null);
        }
        return jContentPane;
    }

    private JButton getJButtonInjector() {
        if (jButtonInjector == null) {
            jButtonInjector = new JButton();
            jButtonInjector.setBounds(new Rectangle(70, 70, 152, 44));
            jButtonInjector.setText("Inject");
            jButtonInjector.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    inject = true;
                }
            });

        }
        return jButtonInjector;
    }

   

    public String[] getConsumableClasses() {
        return consummableClasses;
    }

    public String[] getGenerateClasses() {
        return generatedClasses;
    }
}
