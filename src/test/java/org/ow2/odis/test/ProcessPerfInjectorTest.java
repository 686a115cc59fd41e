package org.ow2.odis.test;

import static org.ow2.odis.TestSupport.proceedOf;

import javax.swing.JButton;
import javax.swing.SwingUtilities;

import junit.framework.TestCase;

import org.ow2.odis.admin.Launch;

/** Needs a display (xvfb-run). */
public class ProcessPerfInjectorTest extends TestCase
{
	/**
	 * After conf/perf.xml starts, the Injecteur window must be visible. Each press of its first
	 * button must add exactly one to the static ProcessPerfMeasure.count, and stopping must hide
	 * the window.
	 */
	public void testEachClickInjectsOnePerf() throws Exception
	{
		Launch.main(new String[] { "conf/perf.xml" });
		final ProcessPerfInjector injector = (ProcessPerfInjector) proceedOf("Injecteur");
		try
		{
			assertTrue(injector.isVisible());
			Thread.sleep(300);
			// count is static and must start at 0, so no earlier perf run may share this JVM.
			assertEquals(0, ProcessPerfMeasure.count);
			for (int click = 1; click <= 2; click++)
			{
				// invokeAndWait returns once the click has run on the Swing event thread; only the
				// 300 ms sleep covers delivery to the measure.
				SwingUtilities.invokeAndWait(new Runnable()
				{
					public void run()
					{
						((JButton) injector.getContentPane().getComponent(0)).doClick();
					}
				});
				Thread.sleep(300);
				assertEquals(click, ProcessPerfMeasure.count);
			}
		}
		finally
		{
			Launch.getInstance().stop();
		}
		assertFalse(injector.isVisible());
	}
}
