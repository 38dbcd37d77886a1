/*
 * Runs one inference pass as a small state machine on top of the training workflow. `workflow()`
 * steps from GET_INPUT_DATA through GOT_INPUT_DATA, PREDICT and PREDICTED to DONE. Each
 * asynchronous step subscribes to an Observable and, when it emits, calls the two-argument
 * `workflow` with the current state and the next one. `getInputData` either returns the held
 * `InferenceData` at once or loads it through `DatasetUtils.forUrl`. `predict` then takes the next
 * sprited-image batch, reshapes it for the model, runs `model.predict` and stores the arg-maxed
 * result back on the same `InferenceData`. `setInferenceDatasetConfig` has to run first, because
 * both steps read `inferenceData`.
 */
package io.beldania.tensorflow;

import com.giavaneers.util.gwt.Logger;

import io.beldania.client.core.react.Observable;

public class InferenceConfig extends TrainingConfig {
    protected static final Logger kLOGGER = Logger.newInstance();

    protected static final Tensor2D kINPUT_DATA_TENSOR_DEFAULT = Tensor2D.newInstance(
            new int[] {5},
            new int[] {1, 1});
    /**
     * Twelve floats laid out as one row, shape [1,12].
     */
    protected static final Tensor kINPUT_DATA_TENSOR_CSV_DEFAULT = Tensor.newInstance(new float[] {
            0.2f,0.0f,9.9f,0.0f,0.5f,6.0f,9.4f,2.8f,4.0f,304.0f,18.4f,11.7f},
            new int[] {1,12});

    protected InferenceData inferenceData;

    protected InferenceConfig() {
    }

    public InferenceData getInferenceData() {
        return this.inferenceData;
    }

    /**
     * Emits the held `InferenceData` and completes, without loading anything, in three cases: it
     * is already initialized, it has no data URL, or its URL ends in "csv". Only other URLs go
     * through `DatasetUtils.forUrl`, whose emitted value is cast back to `InferenceData`. A load
     * error is logged and not passed to the subscriber, so nothing is emitted in that case.
     */
    public Observable<InferenceData> getInputData() {
        return Observable.create(subscriber -> {
            if (inferenceData.isInitialized()) {
                subscriber.next(inferenceData);
                subscriber.complete();
            } else if (inferenceData.datasetConfig.dataURL == null) {
                subscriber.next(inferenceData);
                subscriber.complete();
            } else if (inferenceData.datasetConfig.dataURL.endsWith("csv")) {
                subscriber.next(inferenceData);
                subscriber.complete();
            } else {
                DatasetUtils.forUrl(inferenceData).subscribe(
                        inputData -> {
                            subscriber.next((InferenceData) inputData);
                            subscriber.complete();
                        },
                        err -> {
                            Logger.logError(err);
                        })
                ;
            }
            return subscriber;
        });
    }

    public static InferenceConfig newInstance() {
        return new InferenceConfig();
    }

    /**
     * Replaces the dataset with the next sprited-image batch before reading its config, so each
     * call predicts on a new batch. The data is reshaped to [batch, width, height, 1] as a single
     * channel. For example, dataBatchSize 10 with 28 by 28 elements gives [10,28,28,1], which
     * needs 7840 values in the batch tensor.
     */
    protected Observable<TensorSet> predict() {
        return Observable.create(subscriber -> {
            inferenceData.dataSet = DatasetUtils.spritedImageNextBatchData(inferenceData);

            int batchSize = inferenceData.datasetConfig.dataBatchSize;
            int elemWidth = inferenceData.datasetConfig.elementWidth;
            int elemHeight = inferenceData.datasetConfig.elementHeight;
            Tensor inData = inferenceData.dataSet.getData();
            Tensor xfrmdInData = inData.reshape(
                    new int[] {
                            batchSize,
                            elemWidth,
                            elemHeight,
                            1});

            model.predict(xfrmdInData, batchSize, false).subscribe(
                    (Tensor predictionData) -> {
                        // `argMax(-1)` keeps only the index of the largest value along the last
                        // axis, so each example's output scores become one class index.
                        Tensor xfrmdData = predictionData.argMax(-1);
                        TensorSet prediction = TensorSet.newInstance(xfrmdData,null);
                        // Labels are optional; when present they are reduced the same way, so
                        // predicted and expected indices line up one to one.
                        Tensor labels = inferenceData.dataSet.getLabels();
                        if (labels != null) {
                            Tensor xfrmdLabels = labels.argMax(-1);
                            prediction.setLabels(xfrmdLabels);
                        }

                        // The result is stored here so that `InferenceData.getPrediction()` can
                        // return it after the observable completes.
                        inferenceData.prediction = prediction;

                        subscriber.next(prediction);
                        subscriber.complete();
                    },
                    (err) -> {
                        kLOGGER.logError(err);
                    })
            ;
            return subscriber;
        });
    }

    public InferenceConfig setInferenceDatasetConfig(DatasetConfig datasetConfig) {
        // Builds a fresh `InferenceData` each time, so any earlier dataset or prediction on this
        // config is dropped.
        this.inferenceData = InferenceData.newInstance(datasetConfig);
        return this;
    }

    @Override
    public void workflow() {
        kLOGGER.logInfo("InferenceConfig.workflow(): state=" + this.workflowState);
        switch(this.workflowState) {
            case GET_INPUT_DATA : {
                getInputData().subscribe(
                        (InferenceData inDS) -> {
                            this.workflow(this.workflowState, State.GOT_INPUT_DATA);
                        },
                        Logger::logError)
                ;
                break;
            }
            // GOT_INPUT_DATA and PREDICTED do no work. They only advance to the next state
            // synchronously, so the asynchronous steps stay separate.
            case GOT_INPUT_DATA : {
                this.workflow(this.workflowState, State.PREDICT);
                break;
            }
            case PREDICT : {
                predict().subscribe(
                        (TensorSet prediction) -> {
                            this.workflow(this.workflowState, State.PREDICTED);
                        },
                        Logger::logError)
                ;
                break;
            }
            case PREDICTED : {
                this.workflow(this.workflowState, State.DONE);
                break;
            }
            case DONE: {
                break;
            }
            default: {
                // Any state not handled here, including those before GET_INPUT_DATA, is handed to
                // `TrainingConfig.workflow`.
                super.workflow();
            }
        }
    }
}
