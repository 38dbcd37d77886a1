/*
 * Exercises LayersModel compile, train, fit, predict and fitDataset on a small four-example data
 * set. The asynchronous tests call delayTestFinish first and finishTest in their last callback,
 * and route errors to reportUncaughtException so a failure ends the test.
 */
package io.beldania.tensorflow;

import io.beldania.client.core.react.NativeObject;
import io.beldania.tensorflow.MetricsConstants.MetricsType;
import io.beldania.tensorflow.OptimizerConstants.OptimizerType;

import jsinterop.annotations.JsMethod;
import jsinterop.base.Js;

public class ModelTest extends TensorflowTestCase {

    /**
     * Written by testFitCallbacks; each callback adds its own power of ten, so the total shows how
     * often each fired.
     */
    int calls;

    /**
     * Binds BeldaNia.tf.data.array, used to build a Dataset from plain objects.
     */
    @JsMethod(namespace = "BeldaNia.tf.data")
    static native Object array(Object[] items);

    /**
     * A LossConfig loss, and a MetricsConfig loss with a MetricsType metric, compile and train for
     * the epochs asked, validating on the test set.
     */
    public void testCompileAndTrain() {
        delayTestFinish(60000);
        // Three epochs give three entries in loss and in val_loss; val_loss exists because train
        // validates on the test set.
        compiled(adam()).train(trainingData(ModelFitArgs.newInstance().setEpochs(3).setBatchSize(2)))
            .subscribe(history -> check(() -> {
                assertEquals(3, history(history, "loss").length);
                assertEquals(3, history(history, "val_loss").length);
                ModelConfig softmax = ModelConfig.newInstance(ModelConfig.ModelType.SEQUENTIAL)
                    .addLayer(LayerConfig.newInstance(LayerConstants.LayerType.BASIC_DENSE)
                        .set(LayerConstants.ParamType.units, 2)
                        .set(LayerConstants.ParamType.activation, LayerConstants.Activation.softmax)
                        .set(LayerConstants.ParamType.inputShape, new int[] {2}))
                    .setOptimizer(OptimizerConfig.newInstance(OptimizerType.SGD).setLearningRate(0.1f))
                    .setLoss(MetricsConfig.newInstance(MetricsType.CATEGORICAL_CROSSENTROPY))
                    .setMetrics(MetricsType.ACCURACY);
                TrainingData data = trainingData(ModelFitArgs.newInstance().setEpochs(2));
                // Four one-hot rows of two classes match the two-unit softmax, so categorical
                // crossentropy and accuracy apply.
                data.dataSet.setLabels(tensor(new int[] {4, 2}, 0, 1, 1, 0, 0, 1, 1, 0));
                compiled(softmax).fit(data, data.modelFitArgs).subscribe(
                    categorical -> check(() -> {
                        assertEquals(2, history(categorical, "acc").length);
                        finishTest();
                    }), this::reportUncaughtException);
            }), this::reportUncaughtException);
    }

    /**
     * A fit that tfjs rejects, here on labels of another shape than the model's output, reaches
     * the subscriber's error callback.
     */
    public void testFitRejected() {
        delayTestFinish(60000);
        TrainingData data = trainingData(ModelFitArgs.newInstance().setEpochs(1));
        data.dataSet.setLabels(tensor(new int[] {4, 2}, 0, 1, 1, 0, 0, 1, 1, 0));
        // Success here is the failure case; only the error callback finishes the test.
        compiled(adam()).train(data).subscribe(
            history -> reportUncaughtException(new AssertionError("fit resolved")),
            error -> finishTest());
    }

    /**
     * A TrainingCallbacksConfig's callbacks fire during fit; the two default sets run too.
     */
    public void testFitCallbacks() {
        delayTestFinish(60000);
        TrainingCallbacksConfig callbacks = TrainingCallbacksConfig.newInstance()
            .setOnTrainBegin(logs -> calls += 1000)
            .setOnEpochBegin((epoch, logs) -> calls += 100)
            .setOnBatchEnd((batch, logs) -> calls += 10)
            .setOnEpochEnd((epoch, logs) -> calls += logs.getDouble("loss") >= 0 ? 1 : 0);
        LayersModel model = compiled(adam());
        model.train(trainingData(ModelFitArgs.newInstance().setEpochs(2).setBatchSize(2)
            .setCallbacks(callbacks))).subscribe(history -> check(() -> {
                // Traced: 1000 for train begin, 2 epochs times 100, 2 epochs times 2 batches (4
                // examples at batch size 2) times 10, and 1 per epoch end with a loss: 1242.
                assertEquals(1000 + 2 * 100 + 2 * 2 * 10 + 2, calls);
                // The two default callback sets run one after the other, each train started from
                // the previous one's success.
                model.train(trainingData(ModelFitArgs.newInstance().setEpochs(1)
                    .setCallbacks(ModelFitArgsConstants.kTRAINING_CALLBACKS_ALL_DEFAULT)))
                    .subscribe(all -> model.train(trainingData(ModelFitArgs.newInstance()
                        .setEpochs(1).setCallbacks(ModelFitArgsConstants.kTRAINING_CALLBACKS_EPOCH_END_DEFAULT)))
                        .subscribe(epochEnd -> finishTest(), this::reportUncaughtException),
                        this::reportUncaughtException);
            }), this::reportUncaughtException);
    }

    public void testPredict() {
        LayersModel model = compiled(adam());
        Tensor x = trainingData(null).dataSet.getData();
        Tensor[] scores = new Tensor[2];
        model.predict(x, 0, false).subscribe(s -> scores[0] = s, this::reportUncaughtException);
        model.predict(x, 3, true).subscribe(s -> scores[1] = s, this::reportUncaughtException);
        // There is no delayTestFinish, so these checks rely on predict having emitted before
        // subscribe returned; both calls give four rows of one score.
        assertValues(view(scores[0]).shape, 4, 1);
        assertValues(view(scores[1]).shape, 4, 1);
    }

    public void testFitDataset() {
        delayTestFinish(60000);
        TrainingData data = trainingData(null);
        Object[] items = new Object[4];
        // unstack splits data and labels into four per-example tensors, paired as xs and ys for
        // the dataset.
        for (int i = 0; i < 4; i++) {
            items[i] = NativeObject.with(
                "xs", view(data.dataSet.getData()).unstack()[i],
                "ys", view(data.dataSet.getLabels()).unstack()[i]);
        }
        // Batching by 2 turns the four items into two batches per epoch.
        Dataset dataset = Js.uncheckedCast(view(array(items)).batch(2));
        compiled(adam()).fitDataset(dataset, ModelFitDatasetArgs.newInstance().setEpochs(3))
            .then(history -> {
                check(() -> {
                    assertEquals(3, history(history, "loss").length);
                    finishTest();
                });
                return null;
            });
    }
}
