/*
 * Carries the data for one inference run: the dataset and config held by `BaseData`, plus the
 * prediction that `InferenceConfig.predict` stores. It offers a factory that builds an instance
 * from a `DatasetConfig`, and a process-wide shared instance that is created on first request.
 */
package io.beldania.tensorflow;

import com.giavaneers.util.gwt.Logger;

public class InferenceData extends BaseData {
    protected static final Logger kLOGGER = Logger.newInstance();
    protected static InferenceData sharedInstance;

    protected TensorSet prediction;

    protected InferenceData() {
    }

    public InferenceData(
            TensorSet dataSet,
            DatasetConfig datasetConfig) {
        super(dataSet, datasetConfig);
    }

    public TensorSet getPrediction() {
        return this.prediction;
    }

    public static InferenceData newInstance(
            DatasetConfig datasetConfig
    ) {
        return (InferenceData) new InferenceData().setDatasetConfig(datasetConfig);
    }

    public static InferenceData sharedInstance() {
        // The shared instance is built with the no-argument constructor, so it has no dataset
        // config until one is set on it.
        if (sharedInstance == null)
            sharedInstance = new InferenceData();
        return sharedInstance;
    }

}
