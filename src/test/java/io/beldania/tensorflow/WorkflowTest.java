/*
 * Runs InferenceConfig.workflow end to end on the sprite data set, with a flatten-then-softmax
 * model over 4x4x1 elements and two classes. The tests check the state the workflow settles in and
 * the prediction it leaves. The local await polls the workflow state, waits 500 ms more and reads
 * the state again before it runs the assertions and finishes the test. The last test checks that
 * getInputData emits the InferenceData without loading it.
 */
package io.beldania.tensorflow;

import io.beldania.tensorflow.LayerConstants.LayerType;
import io.beldania.tensorflow.LayerConstants.ParamType;
import io.beldania.tensorflow.TrainingConfig.State;

public class WorkflowTest extends TensorflowTestCase {

    /**
     * Training always uses the labeled sprite set. Only the inference input varies, so a test can
     * swap in unlabeled or broken input.
     */
    static InferenceConfig inferenceConfig(ModelConfig.ModelType modelType, DatasetConfig input) {
        ModelConfig modelConfig = ModelConfig.newInstance(modelType)
            .addLayer(LayerConfig.newInstance(LayerType.BASIC_FLATTEN)
                .set(ParamType.inputShape, new int[] {4, 4, 1}))
            .addLayer(LayerConfig.newInstance(LayerType.BASIC_DENSE)
                .set(ParamType.units, 2).set(ParamType.activation, LayerConstants.Activation.softmax))
            .setOptimizer(OptimizerConfig.newInstance(OptimizerConstants.OptimizerType.ADAM)
                .setLearningRate(0.1f))
            .setLoss(MetricsConfig.newInstance(MetricsConstants.MetricsType.CATEGORICAL_CROSSENTROPY))
            .setMetrics(MetricsConstants.MetricsType.ACCURACY);
        InferenceConfig config = InferenceConfig.newInstance().setInferenceDatasetConfig(input);
        config.setModelConfig(modelConfig).setTrainingDatasetConfig(spriteData(true));
        return config;
    }

    /**
     * Checks, once the workflow has reached state, that it stays there.
     */
    void await(InferenceConfig config, State state, Runnable assertions) {
        await(() -> config.getWorkflowState() == state, 500, () -> {
            // The state is read again after the settle time, so a state the workflow only passed
            // through fails here.
            assertEquals(state, config.getWorkflowState());
            assertions.run();
            finishTest();
        });
    }

    public void testWorkflowToDone() {
        delayTestFinish(60000);
        InferenceConfig config = inferenceConfig(ModelConfig.ModelType.SEQUENTIAL, spriteData(true));
        config.workflow();
        await(config, State.DONE, () -> {
            TensorSet prediction = config.getInferenceData().getPrediction();
            // Data and labels are one-dimensional with four entries. Data holds predicted class
            // indices, so each is 0 or 1.
            assertValues(view(prediction.getData()).shape, 4);
            assertValues(view(prediction.getLabels()).shape, 4);
            for (double index : view(prediction.getData()).dataSync()) {
                assertTrue(index == 0 || index == 1);
            }
            // Labels come back as class indices, not one-hot. The sprite labels alternate between
            // class 0 and class 1, giving 0, 1, 0, 1.
            assertValues(prediction.getLabels(), new int[] {4}, 0, 1, 0, 1);
        });
    }

    public void testGenericModelUnlabeledInput() {
        delayTestFinish(60000);
        InferenceConfig config = inferenceConfig(ModelConfig.ModelType.GENERIC, spriteData(false));
        config.workflow();
        await(config, State.DONE, () -> {
            assertValues(view(config.getInferenceData().getPrediction().getData()).shape, 4);
            // Input with a null labels URL still gets predicted data, but the prediction's labels
            // stay null.
            assertNull(config.getInferenceData().getPrediction().getLabels());
        });
    }

    public void testFailedLoadLeavesState() {
        delayTestFinish(60000);
        InferenceConfig config = inferenceConfig(ModelConfig.ModelType.SEQUENTIAL,
            spriteData(true).setDataURL("data:image/png;base64,AAAA"));
        config.workflow();
        await(config, State.GET_INPUT_DATA, () -> assertNull(config.getInferenceData().getPrediction()));
    }

    /**
     * Data that is initialized, has no URL or a csv URL is emitted without loading.
     */
    public void testGetInputDataWithoutLoading() {
        delayTestFinish(60000);
        InferenceConfig csv = InferenceConfig.newInstance()
            .setInferenceDatasetConfig(DatasetConfig.newInstance().setDataURL("missing.csv"));
        InferenceConfig noUrl = InferenceConfig.newInstance()
            .setInferenceDatasetConfig(DatasetConfig.newInstance());
        // The first two emissions are checked right after subscribe, so these observables must
        // emit before subscribe returns.
        InferenceData[] emitted = new InferenceData[2];
        csv.getInputData().subscribe(data -> emitted[0] = data, this::reportUncaughtException);
        noUrl.getInputData().subscribe(data -> emitted[1] = data, this::reportUncaughtException);
        assertSame(csv.getInferenceData(), emitted[0]);
        assertSame(noUrl.getInferenceData(), emitted[1]);
        // The csv data is passed on as is and stays uninitialized.
        assertFalse(emitted[0].isInitialized());

        InferenceConfig loaded = InferenceConfig.newInstance().setInferenceDatasetConfig(spriteData(true));
        // Loads the sprite data first, then points the URL at a missing file. A second load would
        // fail, so getting the same InferenceData back shows that initialized data is not loaded
        // again.
        DatasetUtils.forUrl(loaded.getInferenceData()).subscribe(data -> check(() -> {
            loaded.getInferenceData().datasetConfig.setDataURL("missing.png");
            loaded.getInputData().subscribe(
                inputData -> check(() -> {
                    assertSame(loaded.getInferenceData(), inputData);
                    finishTest();
                }), this::reportUncaughtException);
        }), this::reportUncaughtException);
    }
}
