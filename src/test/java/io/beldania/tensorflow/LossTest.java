/*
 * Computes losses on tiny tensors and compares each scalar result against a number worked by hand;
 * the Huber test reuses one config to show delta changing the result.
 */
package io.beldania.tensorflow;

import io.beldania.tensorflow.LossConstants.LossType;

public class LossTest extends TensorflowTestCase {

    public void testNewInstance() {
        Tensor labels = tensor(new int[] {2}, 1, 2);
        Tensor predictions = tensor(new int[] {2}, 1, 4);
        // Mean squared error of (1, 2) against (1, 4): (0 + 4) / 2 = 2.
        assertValues(Loss.newInstance(LossConfig.newInstance(LossType.MEAN_SQUARED_ERROR)
            .setLabels(labels).setPredictions(predictions)), new int[0], 2);
        // weighted: only the second difference counts
        assertValues(Loss.newInstance(LossConfig.newInstance(LossType.ABSOLUTE_DIFFERENCE)
            .setLabels(labels).setPredictions(predictions)
            .setWeights(tensor(new int[] {2}, 0, 1))), new int[0], 2);
    }

    public void testHuberDelta() {
        // An error of 3 is past both deltas, so both cases take the linear part of Huber.
        LossConfig config = LossConfig.newInstance(LossType.HUBER_LOSS)
            .setLabels(tensor(new int[] {1}, 0)).setPredictions(tensor(new int[] {1}, 3))
            .setWeights(tensor(new int[] {1}, 1));
        // default delta 1: 0.5 * 1 + 1 * 2
        assertValues(Loss.newInstance(config), new int[0], 2.5);
        // delta 2: 0.5 * 4 + 2 * 1
        assertValues(Loss.newInstance(config.setDelta(2)), new int[0], 4);
    }
}
