/*
 * Holds shared defaults and name sets for building fit options: the default epoch count, two
 * ready-made callback configs that log training progress, the allowed yieldEvery values, and the
 * parameter names ModelFitArgs uses as JS property keys.
 */
package io.beldania.tensorflow;

import com.giavaneers.util.gwt.Logger;

public class ModelFitArgsConstants {
    protected static final Logger kLOGGER = Logger.newInstance();

    /**
     * Used by ModelFitArgs.newInstance and ModelFitDatasetArgs.newInstance for every new instance.
     */
    public static final int kEPOCHS_DEFAULT = 10;

    /**
     * Logs only at epoch end, printing the epoch number and the "loss" entry read from logs with
     * getDouble.
     */
    public static final TrainingCallbacksConfig kTRAINING_CALLBACKS_EPOCH_END_DEFAULT =
        new TrainingCallbacksConfig()
            .setOnEpochEnd((epoch, logs) -> Logger.logInfo("EpochEnd " + epoch + ":" + logs.getDouble("loss")));

    /**
     * Logs at the start and end of training, each epoch and each batch; the epoch-end and
     * batch-end handlers also print the "loss" entry from logs.
     */
    public static final TrainingCallbacksConfig kTRAINING_CALLBACKS_ALL_DEFAULT =
        TrainingCallbacksConfig.newInstance()
            .setOnTrainBegin( logs -> Logger.logInfo("TrainBegin "))
            .setOnTrainEnd(   logs -> Logger.logInfo("TrainEnd   "))
            .setOnEpochBegin( (epoch, logs) -> Logger.logInfo("EpochBegin  " + epoch))
            .setOnEpochEnd(   (epoch, logs) -> Logger.logInfo("EpochEnd    " + epoch + ": " + logs.getDouble("loss")))
            .setOnBatchBegin( (batch, logs) -> Logger.logInfo("BatchBegin  " + batch))
            .setOnBatchEnd(   (batch, logs) -> Logger.logInfo("BatchEnd    " + batch + ": " + logs.getDouble("loss")));


    /**
     * Their names double as the string values written by ModelFitArgs.setYieldEvery.
     */
    public enum YieldEveryOptions {
        auto,
        batch,
        epoch,
        never
    }


    /**
     * Each name is used verbatim as a property key by ModelFitArgs, so changing a name changes the
     * key written.
     */
    public enum ParamType {
        batchSize,
        callbacks,
        classWeight,
        epochs,
        initialEpoch,
        sampleWeight,
        shuffle,
        stepsPerEpoch,
        validationData,
        validationSplit,
        validationSteps,
        verbose,
        yieldEvery
    }
}
