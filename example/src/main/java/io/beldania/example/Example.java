/*
 * Builds a small sequential conv net for 16x16 grey sprite images of three shapes, hands it to a
 * ShapesConfig with training and test data configs, and starts the workflow. Every state change
 * re-enters ShapesConfig.workflow, which shows the model summary as training starts and, at DONE,
 * passes the prediction to showResults. showResults computes overall and per class accuracy one
 * after the other as promises, then writes the first to the page and draws the second in the
 * visor. kCLASSES ties these together: its length sets the data's class count and the last layer's
 * units, and its names label the chart.
 */
package io.beldania.example;

import com.google.gwt.core.client.EntryPoint;

import elemental2.dom.DomGlobal;

import io.beldania.client.core.react.NativeObject;
import io.beldania.tensorflow.DatasetConfig;
import io.beldania.tensorflow.InferenceConfig;
import io.beldania.tensorflow.LayerConfig;
import io.beldania.tensorflow.LayerConstants.Activation;
import io.beldania.tensorflow.LayerConstants.LayerType;
import io.beldania.tensorflow.LayerConstants.ParamType;
import io.beldania.tensorflow.MetricsConfig;
import io.beldania.tensorflow.MetricsConstants.MetricsType;
import io.beldania.tensorflow.ModelConfig;
import io.beldania.tensorflow.ModelFitArgs;
import io.beldania.tensorflow.OptimizerConfig;
import io.beldania.tensorflow.OptimizerConstants.OptimizerType;
import io.beldania.tensorflow.TensorSet;
import io.beldania.tensorflow.components.visor.Metrics;
import io.beldania.tensorflow.components.visor.Show;

import jsinterop.base.Js;

/**
 * Trains a small conv model on 16x16 sprite images of three shapes, then predicts the classes of
 * a test set and shows the accuracy.
 */
public class Example implements EntryPoint {

    /**
     * Its length 3 is used both as numClasses for the data and as units of the output layer, so
     * data with another class count needs this list changed too; entry i labels position i of the
     * per class chart.
     */
    static final String[] kCLASSES = {"square", "disk", "plus"};

    /**
     * The workflow, with the visor shown as it goes.
     */
    static class ShapesConfig extends InferenceConfig {
        @Override
        public void workflow() {
            // TrainingConfig sets workflowState before re-entering workflow(), so this override
            // sees each new state; it runs before super so the summary shows before training
            // starts.
            if (this.workflowState == State.TRAIN) {
                Show.modelSummary("Model", this.model);
            } else if (this.workflowState == State.DONE) {
                showResults(getInferenceData().getPrediction());
            }
            super.workflow();
        }
    }

    /**
     * At 16x16 each element is one 256 pixel row of the PNG, and the labels file holds
     * kCLASSES.length one-hot bytes per element.
     */
    static DatasetConfig shapes(String name, int batchSize) {
        return DatasetConfig.newInstance()
            .setDataURL("data/" + name + ".png")
            .setLabelsURL("data/" + name + "_labels.bin")
            .setDataBatchSize(batchSize)
            .setElementWidth(16)
            .setElementHeight(16)
            .setNumClasses(kCLASSES.length);
    }

    @Override
    public void onModuleLoad() {
        // The last dense layer must have kCLASSES.length units so its softmax output matches the
        // one-hot labels that categorical crossentropy compares against.
        ModelConfig modelConfig = ModelConfig.newInstance(ModelConfig.ModelType.SEQUENTIAL)
            .setName("shapes")
            .addLayer(LayerConfig.newInstance(LayerType.CONVOLUTIONAL_CONV_2D)
                .set(ParamType.inputShape, new int[] {16, 16, 1})
                .set(ParamType.filters, 8)
                .set(ParamType.kernelSize, 3)
                .set(ParamType.activation, Activation.relu))
            .addLayer(LayerConfig.newInstance(LayerType.POOLING_MAX_POOLING_2D)
                .set(ParamType.poolSize, 2))
            .addLayer(LayerConfig.newInstance(LayerType.BASIC_FLATTEN))
            .addLayer(LayerConfig.newInstance(LayerType.BASIC_DENSE)
                .set(ParamType.units, kCLASSES.length)
                .set(ParamType.activation, Activation.softmax))
            .setOptimizer(OptimizerConfig.newInstance(OptimizerType.ADAM).setLearningRate(0.01f))
            .setLoss(MetricsConfig.newInstance(MetricsType.CATEGORICAL_CROSSENTROPY))
            .setMetrics(MetricsType.ACCURACY);

        // The training set is one batch of 100 elements, so batchSize 25 gives 4 batches per
        // epoch, 60 over the 15 epochs; the four names are the series the training chart plots.
        ModelFitArgs fitArgs = ModelFitArgs.newInstance()
            .setEpochs(15)
            .setBatchSize(25)
            .setCallbacks(Show.fitCallbacks("Training", "Training",
                new String[] {"loss", "val_loss", "acc", "val_acc"}, null, null));

        ShapesConfig config = new ShapesConfig();
        // Called on its own because setModelConfig returns TrainingConfig, whose type has no
        // setInferenceDatasetConfig to chain.
        config.setInferenceDatasetConfig(shapes("shapes_test", 60));
        config.setModelConfig(modelConfig)
            .setTrainingDatasetConfig(shapes("shapes_train", 100))
            .setModelFitArgs(fitArgs);
        // Starts from BUILD_MODEL; it returns once the training data load begins, and the
        // remaining states run from load and training callbacks.
        config.workflow();
    }

    /**
     * Writes the accuracy on the page and draws the per class accuracy in the visor.
     */
    static void showResults(TensorSet prediction) {
        Metrics.accuracy(prediction.getLabels(), prediction.getData()).then((Object accuracy) -> {
            // The page must contain an element with id status. Example: accuracy 0.8667 gives
            // 86.67, rounded to 87, shown as "Done. Test accuracy: 87%".
            DomGlobal.document.getElementById("status").textContent =
                "Done. Test accuracy: " + Math.round(Js.asDouble(accuracy) * 100) + "%";
            // Returning the second promise makes the next then wait for the per class result.
            return Metrics.perClassAccuracy(prediction.getLabels(), prediction.getData());
        }).then((Object classes) -> {
            Show.perClassAccuracy(NativeObject.with("name", "Per class accuracy", "tab", "Evaluation"),
                Js.uncheckedCast(classes), kCLASSES);
            return null;
        });
    }
}
