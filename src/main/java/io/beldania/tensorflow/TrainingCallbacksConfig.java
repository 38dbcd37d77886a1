package io.beldania.tensorflow;

import io.beldania.client.core.react.NativeObject;

import jsinterop.annotations.JsFunction;
import jsinterop.annotations.JsOverlay;
import jsinterop.annotations.JsPackage;
import jsinterop.annotations.JsProperty;
import jsinterop.annotations.JsType;

/**
 * Maps to the plain JS Object of callbacks that fit calls: onTrainBegin(logs), onTrainEnd(logs),
 * onEpochBegin(epoch, logs), onEpochEnd(epoch, logs), onBatchBegin(batch, logs) and
 * onBatchEnd(batch, logs). Each setter returns this for chaining.
 */
@JsType(isNative = true, namespace = JsPackage.GLOBAL, name = "Object")
public class TrainingCallbacksConfig extends NativeObject {

    @JsFunction
    public interface INativeCallbackFn1Arg<T> {
        void onInvoke(T t);
    }

    @JsProperty
    public INativeCallbackFn1Arg<NativeObject> onTrainBegin;
    @JsProperty
    public INativeCallbackFn1Arg<NativeObject> onTrainEnd;
    @JsProperty
    public LayersModel.INativeCallbackFn2Arg<Double, NativeObject> onEpochBegin;
    @JsProperty
    public LayersModel.INativeCallbackFn2Arg<Double, NativeObject> onEpochEnd;
    @JsProperty
    public LayersModel.INativeCallbackFn2Arg<Double, NativeObject> onBatchBegin;
    @JsProperty
    public LayersModel.INativeCallbackFn2Arg<Double, NativeObject> onBatchEnd;

    public TrainingCallbacksConfig() {
    }

    @JsOverlay
    public static final TrainingCallbacksConfig newInstance() {
        return new TrainingCallbacksConfig();
    }

    @JsOverlay
    public final TrainingCallbacksConfig setOnTrainBegin(INativeCallbackFn1Arg<NativeObject> fn) {
        this.onTrainBegin = fn;
        return this;
    }

    @JsOverlay
    public final TrainingCallbacksConfig setOnTrainEnd(INativeCallbackFn1Arg<NativeObject> fn) {
        this.onTrainEnd = fn;
        return this;
    }

    @JsOverlay
    public final TrainingCallbacksConfig setOnEpochBegin(
            LayersModel.INativeCallbackFn2Arg<Double, NativeObject> fn) {
        this.onEpochBegin = fn;
        return this;
    }

    @JsOverlay
    public final TrainingCallbacksConfig setOnEpochEnd(
            LayersModel.INativeCallbackFn2Arg<Double, NativeObject> fn) {
        this.onEpochEnd = fn;
        return this;
    }

    @JsOverlay
    public final TrainingCallbacksConfig setOnBatchBegin(
            LayersModel.INativeCallbackFn2Arg<Double, NativeObject> fn) {
        this.onBatchBegin = fn;
        return this;
    }

    @JsOverlay
    public final TrainingCallbacksConfig setOnBatchEnd(
            LayersModel.INativeCallbackFn2Arg<Double, NativeObject> fn) {
        this.onBatchEnd = fn;
        return this;
    }
}
