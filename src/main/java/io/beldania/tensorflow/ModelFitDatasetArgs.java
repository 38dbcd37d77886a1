/*
 * Describes the options for a dataset training run as a plain JavaScript Object whose Java fields
 * read and write properties of the same name. newInstance starts one with epochs preset to
 * ModelFitArgsConstants.kEPOCHS_DEFAULT. The chaining setters return the same object, so calls can
 * be strung together.
 */
package io.beldania.tensorflow;

import io.beldania.client.core.react.NativeObject;

import jsinterop.annotations.JsOverlay;
import jsinterop.annotations.JsPackage;
import jsinterop.annotations.JsProperty;
import jsinterop.annotations.JsType;

@JsType(isNative=true, namespace=JsPackage.GLOBAL, name="Object")
public class ModelFitDatasetArgs extends NativeObject {
  @JsProperty
  public int batchesPerEpoch;

  @JsProperty
  public TrainingCallbacksConfig callbacks;

  @JsProperty
  public int epochs;

  @JsProperty
  public boolean bShuffle;

  @JsProperty
  public int verbose;

  protected ModelFitDatasetArgs() {
  }

  @JsOverlay
  public static final ModelFitDatasetArgs newInstance() {
    return new ModelFitDatasetArgs()
        .setEpochs(ModelFitArgsConstants.kEPOCHS_DEFAULT);
  }

  @JsOverlay
  public final ModelFitDatasetArgs setCallbacks(TrainingCallbacksConfig callbacks) {
    this.callbacks = callbacks;
    return this;
  }

  @JsOverlay
  public final ModelFitDatasetArgs setEpochs(int epochs) {
    this.epochs = epochs;
    return this;
  }
}
