package io.beldania.tensorflow;

/**
 * Where a sprite-image data set is and how it is laid out: one element per row of the image at
 * dataURL, elementWidth * elementHeight pixels wide, and, when labelsURL is set, numClasses one-hot
 * label bytes per element at labelsURL. Each setter returns this for chaining.
 */
public class DatasetConfig {
    protected String dataURL;
    protected String labelsURL;
    /**
     * Elements per batch and the first dimension of every batch tensor. A value larger than the
     * element count repeats elements within a batch.
     */
    protected int    dataBatchSize;
    /**
     * elementWidth * elementHeight must not exceed the image width. Otherwise an element reads on
     * into the next image row.
     */
    protected int    elementWidth;
    protected int    elementHeight;
    /**
     * Must equal the label bytes per element, or batches pick labels from the wrong elements.
     */
    protected int    numClasses;

    protected DatasetConfig() {
    }

    public static DatasetConfig newInstance() {
        return new DatasetConfig();
    }

    public DatasetConfig setDataURL(String dataURL) {
        this.dataURL = dataURL;
        return this;
    }

    public DatasetConfig setLabelsURL(String labelsURL) {
        this.labelsURL = labelsURL;
        return this;
    }

    public DatasetConfig setDataBatchSize(int dataBatchSize) {
        this.dataBatchSize = dataBatchSize;
        return this;
    }

    public DatasetConfig setElementWidth(int elementWidth) {
        this.elementWidth = elementWidth;
        return this;
    }

    public DatasetConfig setElementHeight(int elementHeight) {
        this.elementHeight = elementHeight;
        return this;
    }

    public DatasetConfig setNumClasses(int numClasses) {
        this.numClasses = numClasses;
        return this;
    }
}
