/*
 * Builds a plain JS object of training options. The class maps onto the global Object constructor,
 * so new ModelFitArgs() creates an empty JS object. Each fluent overlay setter writes one property
 * through Js.asPropertyMap, keyed by the name of a ModelFitArgsConstants.ParamType constant. The
 * three @JsProperty fields address the same properties as the setters with matching names.
 * newInstance seeds epochs, and any property never set stays absent from the object.
 */
package io.beldania.tensorflow;

import io.beldania.client.core.react.NativeObject;

import jsinterop.annotations.JsOverlay;
import jsinterop.annotations.JsPackage;
import jsinterop.annotations.JsProperty;
import jsinterop.annotations.JsType;
import jsinterop.base.Js;

@JsType(isNative = true, namespace = JsPackage.GLOBAL, name = "Object")
public class ModelFitArgs extends NativeObject {
    @JsProperty
    public int          batchSize;
    @JsProperty
    public int          epochs;
    @JsProperty
    public Tensor[]     validationData;

    protected ModelFitArgs() {}

    /**
     * Each new instance starts with epochs at kEPOCHS_DEFAULT, which is 10; a later setEpochs
     * overwrites it.
     */
    @JsOverlay
    public static final ModelFitArgs newInstance() {
        return (new ModelFitArgs()).setEpochs(ModelFitArgsConstants.kEPOCHS_DEFAULT);
    }

    @JsOverlay
    public final ModelFitArgs setBatchSize(int batchSize) {
        // The key is the enum constant's name, so ParamType.batchSize writes the property
        // batchSize; renaming a constant renames the JS key.
        Js.asPropertyMap(this).set(ModelFitArgsConstants.ParamType.batchSize.toString(), batchSize);
        return this;
    }

    @JsOverlay
    public final ModelFitArgs setCallbacks(TrainingCallbacksConfig callbacks) {
        Js.asPropertyMap(this).set(ModelFitArgsConstants.ParamType.callbacks.toString(), callbacks);
        return this;
    }

    @JsOverlay
    public final ModelFitArgs setClassWeight(NativeObject classWeight) {
        Js.asPropertyMap(this).set(ModelFitArgsConstants.ParamType.classWeight.toString(), classWeight);
        return this;
    }

    @JsOverlay
    public final ModelFitArgs setEpochs(int epochs) {
        // Writes the same key as the epochs field, so whichever write comes last wins.
        Js.asPropertyMap(this).set(ModelFitArgsConstants.ParamType.epochs.toString(), epochs);
        return this;
    }

    @JsOverlay
    public final ModelFitArgs setInitialEpoch(int initialEpoch) {
        Js.asPropertyMap(this).set(ModelFitArgsConstants.ParamType.initialEpoch.toString(), initialEpoch);
        return this;
    }

    @JsOverlay
    public final ModelFitArgs setSampleWeight(Tensor sampleWeight) {
        Js.asPropertyMap(this).set(ModelFitArgsConstants.ParamType.sampleWeight.toString(), sampleWeight);
        return this;
    }

    @JsOverlay
    public final ModelFitArgs setShuffle(boolean shuffle) {
        Js.asPropertyMap(this).set(ModelFitArgsConstants.ParamType.shuffle.toString(), shuffle);
        return this;
    }

    @JsOverlay
    public final ModelFitArgs setStepsPerEpoch(int stepsPerEpoch) {
        Js.asPropertyMap(this).set(ModelFitArgsConstants.ParamType.stepsPerEpoch.toString(), stepsPerEpoch);
        return this;
    }

    @JsOverlay
    public final ModelFitArgs setValidationData(Tensor validationData) {
        // Stores the single tensor as given; the TensorSet overload below stores the result of
        // toArray under the same key.
        Js.asPropertyMap(this).set(ModelFitArgsConstants.ParamType.validationData.toString(), validationData);
        return this;
    }

    @JsOverlay
    public final ModelFitArgs setValidationData(TensorSet validationData) {
        // Calls toArray on the set before storing, in line with the Tensor[] type of the
        // validationData field; a null set throws NullPointerException here.
        Js.asPropertyMap(this).set(ModelFitArgsConstants.ParamType.validationData.toString(), validationData.toArray());
        return this;
    }

    @JsOverlay
    public final ModelFitArgs setValidationSplit(float validationSplit) {
        Js.asPropertyMap(this).set(ModelFitArgsConstants.ParamType.validationSplit.toString(), validationSplit);
        return this;
    }

    @JsOverlay
    public final ModelFitArgs setValidationSteps(int validationSteps) {
        Js.asPropertyMap(this).set(ModelFitArgsConstants.ParamType.validationSteps.toString(), validationSteps);
        return this;
    }

    @JsOverlay
    public final ModelFitArgs setVerbose(int verbose) {
        Js.asPropertyMap(this).set(ModelFitArgsConstants.ParamType.verbose.toString(), verbose);
        return this;
    }

    @JsOverlay
    public final ModelFitArgs setYieldEvery(int yieldEvery) {
        Js.asPropertyMap(this).set(ModelFitArgsConstants.ParamType.yieldEvery.toString(), yieldEvery);
        return this;
    }

    @JsOverlay
    public final ModelFitArgs setYieldEvery(ModelFitArgsConstants.YieldEveryOptions yieldEvery) {
        // Stores the constant's name as a string, so YieldEveryOptions.epoch becomes "epoch". The
        // int overload writes a number under the same key, and the later call wins.
        Js.asPropertyMap(this).set(ModelFitArgsConstants.ParamType.yieldEvery.toString(), yieldEvery.toString());
        return this;
    }
}
