package io.beldania.tensorflow;

/**
 * Training data: the training set in dataSet, the test set that fit validates on, and the fit
 * arguments that LayersModel.train uses.
 */
public class TrainingData extends BaseData {
    /**
     * Filled by the second nextBatch call, after dataSet.
     */
    protected TensorSet    testSet;
    /**
     * Copied from TrainingConfig when the training data has loaded.
     */
    protected ModelFitArgs modelFitArgs;

    public TrainingData() {
    }
}
