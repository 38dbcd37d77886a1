/*
 * Builds the callbacks object handed to fit, one setter per event name. Each setter stores a Java
 * lambda as a JS function under that name on the plain object, so events left unset are simply
 * absent.
 */
package io.beldania.tensorflow;

import io.beldania.client.core.react.NativeObject;

import jsinterop.annotations.JsFunction;
import jsinterop.annotations.JsOverlay;
import jsinterop.annotations.JsPackage;
import jsinterop.annotations.JsType;
import jsinterop.base.Js;

/**
 * Maps to the plain JS Object of callbacks that fit calls: onTrainBegin(logs), onTrainEnd(logs),
 * onEpochBegin(epoch, logs), onEpochEnd(epoch, logs), onBatchBegin(batch, logs) and
 * onBatchEnd(batch, logs). Each setter returns this for chaining.
 */
@JsType(isNative = true, namespace = JsPackage.GLOBAL, name = "Object")
public class TrainingCallbacksConfig extends NativeObject {

    /**
     * JsFunction lets a Java lambda cross to JS as a plain one-argument function.
     */
    @JsFunction
    public interface INativeCallbackFn1Arg<T> {
        void onInvoke(T t);
    }

    public TrainingCallbacksConfig() {
    }

    @JsOverlay
    public static final TrainingCallbacksConfig newInstance() {
        return new TrainingCallbacksConfig();
    }

    @JsOverlay
    public final TrainingCallbacksConfig setOnTrainBegin(INativeCallbackFn1Arg<NativeObject> fn) {
        // Set through a property map because a native Object overlay has no Java fields to assign.
        Js.asPropertyMap(this).set("onTrainBegin", fn);
        return this;
    }

    @JsOverlay
    public final TrainingCallbacksConfig setOnTrainEnd(INativeCallbackFn1Arg<NativeObject> fn) {
        Js.asPropertyMap(this).set("onTrainEnd", fn);
        return this;
    }

    /**
     * Epoch and batch indices arrive as Double because JS numbers cross as doubles.
     */
    @JsOverlay
    public final TrainingCallbacksConfig setOnEpochBegin(
            LayersModel.INativeCallbackFn2Arg<Double, NativeObject> fn) {
        Js.asPropertyMap(this).set("onEpochBegin", fn);
        return this;
    }

    @JsOverlay
    public final TrainingCallbacksConfig setOnEpochEnd(
            LayersModel.INativeCallbackFn2Arg<Double, NativeObject> fn) {
        Js.asPropertyMap(this).set("onEpochEnd", fn);
        return this;
    }

    @JsOverlay
    public final TrainingCallbacksConfig setOnBatchBegin(
            LayersModel.INativeCallbackFn2Arg<Double, NativeObject> fn) {
        Js.asPropertyMap(this).set("onBatchBegin", fn);
        return this;
    }

    @JsOverlay
    public final TrainingCallbacksConfig setOnBatchEnd(
            LayersModel.INativeCallbackFn2Arg<Double, NativeObject> fn) {
        Js.asPropertyMap(this).set("onBatchEnd", fn);
        return this;
    }
}
