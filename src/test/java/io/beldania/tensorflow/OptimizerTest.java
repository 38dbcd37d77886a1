/*
 * Trains the one-unit dense model from TensorflowTestCase for one epoch with each optimizer type
 * and checks that the first recorded loss is finite. All trainings run at the same time. A shared
 * counter lets the last callback to arrive end the asynchronous test.
 */
package io.beldania.tensorflow;

import io.beldania.tensorflow.OptimizerConstants.OptimizerType;

public class OptimizerTest extends TensorflowTestCase {

    /**
     * Counts trainings that have passed the check. A type whose training never emits, or fails the
     * check, keeps the count short, so the test times out.
     */
    int trained;

    /**
     * Every type, with a learning rate (and MOMENTUM a momentum), trains a step to a finite loss.
     */
    public void testNewInstanceTrains() {
        delayTestFinish(60000);
        for (OptimizerType type : OptimizerType.values()) {
            OptimizerConfig optimizer = OptimizerConfig.newInstance(type).setLearningRate(0.1f);
            if (type == OptimizerType.MOMENTUM) {
                optimizer.setMomentum(0.9f);
            }
            ModelConfig modelConfig = denseModel(optimizer);
            compiled(modelConfig).train(trainingData(ModelFitArgs.newInstance().setEpochs(1)))
                .subscribe(history -> check(() -> {
                    double loss = history(history, "loss")[0];
                    assertFalse(type + " loss " + loss, Double.isNaN(loss) || Double.isInfinite(loss));
                    if (++trained == OptimizerType.values().length) {
                        finishTest();
                    }
                }), this::reportUncaughtException);
        }
    }
}
