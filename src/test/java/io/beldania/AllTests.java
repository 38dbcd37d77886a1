/*
 * Gathers the module's GWT test case classes into one GWTTestSuite, so they share a single browser
 * session; suite() is the entry point JUnit looks for.
 */
package io.beldania;

import com.google.gwt.junit.tools.GWTTestSuite;

import io.beldania.tensorflow.LayerTest;
import io.beldania.tensorflow.LossTest;
import io.beldania.tensorflow.MetricsTest;
import io.beldania.tensorflow.ModelTest;
import io.beldania.tensorflow.OptimizerTest;
import io.beldania.tensorflow.ReductionTest;
import io.beldania.tensorflow.WorkflowTest;
import io.beldania.tensorflow.components.visor.VisorTest;

import junit.framework.Test;

/**
 * All GWTTestCase classes of the module, run in one browser session.
 */
public class AllTests extends GWTTestSuite {

    public static Test suite() {
        // The name is the suite's label; its order below is the order the classes run.
        GWTTestSuite suite = new GWTTestSuite("io.beldania.tensorflow");
        suite.addTestSuite(LayerTest.class);
        suite.addTestSuite(LossTest.class);
        suite.addTestSuite(MetricsTest.class);
        suite.addTestSuite(ModelTest.class);
        suite.addTestSuite(OptimizerTest.class);
        suite.addTestSuite(ReductionTest.class);
        suite.addTestSuite(WorkflowTest.class);
        suite.addTestSuite(VisorTest.class);
        return suite;
    }
}
