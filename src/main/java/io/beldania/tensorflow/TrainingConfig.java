/*
 * Runs training as a state machine over State. Each workflow() call acts on workflowState, then
 * workflow(from, to) stores the next state and calls workflow() again; synchronous steps recurse
 * at once, while loading data and training resume from their subscribe callbacks. Since the call
 * is virtual, a subclass override sees every state first. The steps share model and trainingData:
 * the model is built and compiled, trainingData is loaded, then its dataSet, testSet and
 * modelFitArgs are filled before TRAIN. setModelConfig and setTrainingDatasetConfig must be called
 * before the first workflow(), and GET_INPUT_DATA onward must be handled by a subclass.
 */
package io.beldania.tensorflow;

import com.giavaneers.util.gwt.Logger;

import elemental2.core.Function;

import io.beldania.client.core.react.NativeObject;

import java.util.ArrayList;
import java.util.List;

import jsinterop.annotations.JsMethod;
import jsinterop.base.Js;

/**
 * Training workflow: builds the model from a ModelConfig, compiles it, loads the training data,
 * takes a training batch and then a test batch, trains, and then goes on to GET_INPUT_DATA, which
 * a subclass such as InferenceConfig handles.
 */
public class TrainingConfig {
    protected static final Logger kLOGGER = Logger.newInstance();

    /**
     * Listed in the order the workflow walks them; the states from GET_INPUT_DATA on reach this
     * class's default branch.
     */
    public enum State {
        BUILD_MODEL,
        COMPILE_MODEL,
        GET_TRAINING_DATA,
        GOT_TRAINING_DATA,
        TRAIN,
        TRAINED,
        GET_INPUT_DATA,
        GOT_INPUT_DATA,
        PREDICT,
        PREDICTED,
        DONE
    }

    protected LayersModel  model;
    protected ModelConfig  modelConfig;
    protected TrainingData trainingData;
    /**
     * Lets TRAIN run with default fit arguments when setModelFitArgs is never called.
     */
    protected ModelFitArgs modelFitArgs = ModelFitArgs.newInstance();
    protected State        workflowState = State.BUILD_MODEL;

    protected TrainingConfig() {
    }

    public State getWorkflowState() {
        return this.workflowState;
    }

    public TrainingConfig setModelConfig(ModelConfig modelConfig) {
        this.modelConfig = modelConfig;
        return this;
    }

    public TrainingConfig setModelFitArgs(ModelFitArgs modelFitArgs) {
        this.modelFitArgs = modelFitArgs;
        return this;
    }

    public TrainingConfig setTrainingDatasetConfig(DatasetConfig datasetConfig) {
        // The cast is needed because setDatasetConfig is declared to return BaseData.
        this.trainingData = (TrainingData) new TrainingData().setDatasetConfig(datasetConfig);
        return this;
    }

    public void workflow() {
        kLOGGER.logInfo("TrainingConfig.workflow(): state=" + this.workflowState);
        switch (this.workflowState) {
            case BUILD_MODEL: {
                this.model = buildModel();
                this.workflow(this.workflowState, State.COMPILE_MODEL);
                break;
            }
            case COMPILE_MODEL: {
                this.model.compile(this.modelConfig);
                this.workflow(this.workflowState, State.GET_TRAINING_DATA);
                break;
            }
            case GET_TRAINING_DATA: {
                // On a load error the message is logged and the workflow stays at
                // GET_TRAINING_DATA.
                DatasetUtils.forUrl(this.trainingData).subscribe(
                        (BaseData data) -> {
                            this.workflow(this.workflowState, State.GOT_TRAINING_DATA);
                        },
                        Logger::logError)
                ;
                break;
            }
            case GOT_TRAINING_DATA: {
                // Both sets come from the same loaded data, one batch after the other. Example
                // with dataBatchSize 100: elements 0 to 99 train, 100 to 199 (wrapping if fewer
                // exist) validate.
                this.trainingData.dataSet = nextBatch(this.trainingData);
                this.trainingData.testSet = nextBatch(this.trainingData);
                this.trainingData.modelFitArgs = this.modelFitArgs;
                this.workflow(this.workflowState, State.TRAIN);
                break;
            }
            case TRAIN: {
                // A training failure is logged and the workflow stays at TRAIN.
                this.model.train(this.trainingData).subscribe(
                        (History history) -> {
                            this.workflow(this.workflowState, State.TRAINED);
                        },
                        Logger::logError)
                ;
                break;
            }
            case TRAINED: {
                this.workflow(this.workflowState, State.GET_INPUT_DATA);
                break;
            }
            default: {
                // States after TRAINED land here unless a subclass handles them before calling
                // super.
                throw new IllegalStateException("TrainingConfig.workflow(): state=" + this.workflowState);
            }
        }
    }

    protected void workflow(State from, State to) {
        kLOGGER.logInfo("TrainingConfig.workflow(): " + from + " -> " + to);
        // The state is stored before recursing because workflow() reads it to pick the step.
        this.workflowState = to;
        this.workflow();
    }

    /**
     * SEQUENTIAL: the layers in order; GENERIC: the layers applied in a chain from an input of the
     * first layer's inputShape.
     */
    protected LayersModel buildModel() {
        List<Layer> layers = new ArrayList<>();
        for (LayerConfig layerConfig : this.modelConfig.getLayers()) {
            layers.add(Layer.newInstance(layerConfig));
        }
        if (this.modelConfig.modelType == ModelConfig.ModelType.SEQUENTIAL) {
            return sequential(NativeObject.with(
                "name", this.modelConfig.name, "layers", layers.toArray(new Layer[0])));
        }
        // The input shape is read raw from the first layer's config, so that layer must have
        // inputShape set; each layer's apply is then called with the previous output, the layer as
        // this.
        Object inputShape = Js.asPropertyMap(this.modelConfig.getLayers().get(0)).get("inputShape");
        Object inputs = input(NativeObject.with("shape", inputShape));
        Object outputs = inputs;
        for (Layer layer : layers) {
            outputs = ((Function) Js.asPropertyMap(layer).get("apply")).call(layer, outputs);
        }
        return model(NativeObject.with(
            "name", this.modelConfig.name, "inputs", inputs, "outputs", outputs));
    }

    /**
     * A batch of the training data, reshaped to [batch, width, height, 1] as the model takes it.
     */
    protected static TensorSet nextBatch(BaseData data) {
        // Reshapes the flat [batch, width * height] data to [batch, width, height, 1]. Example:
        // 100 elements of 16x16 go from [100, 256] to [100, 16, 16, 1], matching an inputShape of
        // {16, 16, 1}.
        TensorSet batch = DatasetUtils.spritedImageNextBatchData(data);
        return TensorSet.newInstance(
            batch.getData().reshape(new int[] {
                data.datasetConfig.dataBatchSize,
                data.datasetConfig.elementWidth,
                data.datasetConfig.elementHeight,
                1}),
            batch.getLabels());
    }

    @JsMethod(namespace = "BeldaNia.tf")
    protected static native LayersModel sequential(NativeObject config);

    @JsMethod(namespace = "BeldaNia.tf")
    protected static native LayersModel model(NativeObject config);

    @JsMethod(namespace = "BeldaNia.tf")
    protected static native Object input(NativeObject config);
}
