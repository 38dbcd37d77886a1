package io.beldania.tensorflow;

import io.beldania.tensorflow.MetricsConstants.MetricsType;

import jsinterop.base.Js;

public class MetricsTest extends TensorflowTestCase {

    public void testNewInstance() {
        // Three of the four predictions match, so the accuracy is 3 / 4 = 0.75.
        assertValues(Metrics.newInstance(MetricsConfig.newInstance(MetricsType.BINARY_ACCURACY)
            .setYTrue(tensor(new int[] {4}, 1, 0, 1, 1))
            .setYPred(tensor(new int[] {4}, 1, 0, 0, 1))), new int[0], 0.75);
        // accuracy() returns the metric name even on a plain object cast to Metrics.
        assertEquals("accuracy", Js.<Metrics>uncheckedCast(new Object()).accuracy());
    }

    /**
     * ACCURACY lists no parameters: the check fails (on a null list, a TypeError in the browser).
     */
    public void testUnlistedParameterThrows() {
        try {
            Metrics.newInstance(MetricsConfig.newInstance(MetricsType.ACCURACY));
            fail();
        } catch (RuntimeException expected) {
        }
    }
}
