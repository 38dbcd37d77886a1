/*
 * Exposes metric computations over a labels tensor and a predictions tensor: overall accuracy, a
 * confusion matrix as rows of floats, and per-class accuracy as an array of native objects.
 * Overloads of one name only add trailing arguments, so a single JS function serves every arity of
 * that name.
 */
package io.beldania.tensorflow.components.visor;

import elemental2.core.JsNumber;
import elemental2.promise.Promise;

import io.beldania.client.core.react.NativeObject;
import io.beldania.tensorflow.Tensor;

import jsinterop.annotations.JsMethod;
import jsinterop.annotations.JsType;

/**
 * Native binding with no Java body. Each method is the function of the same name in
 * BeldaNia.tfvis.metrics, and returns a Promise that settles with the result.
 */
@JsType(isNative = true, namespace = "BeldaNia.tfvis.metrics")
public class Metrics {

  /**
   * Private so Java code cannot instantiate the class; every member is static.
   */
  private Metrics() {}

  @JsMethod(
      namespace = "BeldaNia.tfvis.metrics")
  public native static Promise<JsNumber> accuracy(Tensor labels, Tensor predictions);

  @JsMethod(
      namespace = "BeldaNia.tfvis.metrics")
  public native static Promise<float[][]> confusionMatrix(Tensor labels, Tensor predictions);

  /**
   * Same function as the two-argument form, with numClasses passed as the third argument.
   */
  @JsMethod(
      namespace = "BeldaNia.tfvis.metrics")
  public native static Promise<float[][]> confusionMatrix(Tensor labels, Tensor predictions,
                                                          int numClasses);

  /**
   * Adds a weights tensor as the fourth argument after numClasses; no overload takes weights
   * without numClasses.
   */
  @JsMethod(
      namespace = "BeldaNia.tfvis.metrics")
  public native static Promise<float[][]> confusionMatrix(Tensor labels, Tensor predictions,
                                                          int numClasses, Tensor weights);

  @JsMethod(
      namespace = "BeldaNia.tfvis.metrics")
  public native static Promise<NativeObject[]> perClassAccuracy(Tensor labels,
                                                                Tensor predictions);

  @JsMethod(
      namespace = "BeldaNia.tfvis.metrics")
  public native static Promise<NativeObject[]> perClassAccuracy(Tensor labels,
                                                                Tensor predictions,
                                                                int numClasses);

}
