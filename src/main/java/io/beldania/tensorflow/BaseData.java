package io.beldania.tensorflow;

/**
 * A data set and the config it is loaded from. DatasetUtils.forUrl fills the element values and
 * labels; spritedImageNextBatchData takes batches from them.
 */
public class BaseData {
    /**
     * Set to the current batch by the workflow, not by the loader.
     */
    protected TensorSet     dataSet;
    protected DatasetConfig datasetConfig;
    // loaded by DatasetUtils: elementWidth * elementHeight grey values per element
    protected float[]       elements;
    // loaded by DatasetUtils: numClasses one-hot values per element, or null without a labels URL
    protected float[]       labels;
    /**
     * Start of the next batch. It is reset to 0 on every load and always stays below the element
     * count.
     */
    protected int           nextElement;

    public BaseData() {
    }

    public BaseData(
            TensorSet dataSet,
            DatasetConfig datasetConfig) {
        this.dataSet = dataSet;
        this.datasetConfig = datasetConfig;
    }

    /**
     * True once the image has loaded, whether or not the labels have.
     */
    public boolean isInitialized() {
        return this.elements != null;
    }

    public BaseData setDatasetConfig(DatasetConfig datasetConfig) {
        this.datasetConfig = datasetConfig;
        return this;
    }
}
