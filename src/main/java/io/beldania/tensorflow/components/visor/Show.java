/*
 * Binds the visor display functions that render training callbacks, history, layers, model
 * summaries, per-class accuracy and value distributions. Two overlay helpers run in Java. They
 * turn plain arguments into the option objects that the matching native overloads expect, then
 * delegate to those overloads.
 */
package io.beldania.tensorflow.components.visor;

import elemental2.dom.HTMLElement;

import io.beldania.client.core.react.NativeObject;
import io.beldania.tensorflow.History;
import io.beldania.tensorflow.Layer;
import io.beldania.tensorflow.LayersModel;
import io.beldania.tensorflow.Tensor;
import io.beldania.tensorflow.TrainingCallbacksConfig;

import jsinterop.annotations.JsMethod;
import jsinterop.annotations.JsOverlay;
import jsinterop.annotations.JsType;
import jsinterop.base.Any;

@JsType(isNative = true, namespace = "BeldaNia.tfvis.show")
public class Show {

  private Show() {}

  @JsOverlay
  public static TrainingCallbacksConfig fitCallbacks(
      String name,
      String tab, String[] metrics, Integer height, Integer width) {
    // Optional fields are added only when given, so a null tab leaves the key absent rather than
    // set to null. Each with result is reassigned and used from then on.
    NativeObject container = NativeObject.with("name", name);
    if (tab != null) {
      container = NativeObject.with(container, "tab", tab);
    }
    NativeObject opts = new NativeObject();
    if (height != null) {
      // The null check above guards this unboxing. For example, height 300 with width null gives
      // opts holding only height 300, and opts stays empty when both are null.
      opts = NativeObject.with(opts, "height", height.intValue());
    }
    if (width != null) {
      opts = NativeObject.with(opts, "width", width.intValue());
    }
    return fitCallbacks(container, metrics, opts);
  }

  @JsMethod(
      namespace = "BeldaNia.tfvis.show")
  public native static TrainingCallbacksConfig fitCallbacks(
      NativeObject container, String[] metrics, NativeObject opts);


  @JsMethod(
      namespace = "BeldaNia.tfvis.show")
  public  native static Object history(HTMLElement container,
                                  History history, String[] metrics, NativeObject opts);

  @JsMethod(
      namespace = "BeldaNia.tfvis.show")
  public  native static Object layer(HTMLElement container, Layer layer);

  @JsOverlay
  public static Object modelSummary(String name, LayersModel model) {
    // Wraps the name as the only option: name "Model" gives options {name: "Model"}.
    return modelSummary(NativeObject.with("name", name), model);
  }

  @JsMethod(
      namespace = "BeldaNia.tfvis.show")
  public  native static Any modelSummary(NativeObject options, LayersModel model);


  @JsMethod(
      namespace = "BeldaNia.tfvis.show")
  public  native static Any perClassAccuracy(
                                         NativeObject options, NativeObject[] classes, String[] metrics);


  @JsMethod(
      namespace = "BeldaNia.tfvis.show")
  public  native static Object valuesDistribution(HTMLElement container, Tensor tensor);



}
