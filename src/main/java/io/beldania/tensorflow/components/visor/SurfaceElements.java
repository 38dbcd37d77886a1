/*
 * Typed view over a plain JS object holding three div elements: container, drawArea and label.
 */
package io.beldania.tensorflow.components.visor;

import elemental2.dom.HTMLDivElement;

import io.beldania.client.core.react.NativeObject;

import jsinterop.annotations.JsPackage;
import jsinterop.annotations.JsProperty;
import jsinterop.annotations.JsType;

@JsType(isNative = true, namespace = JsPackage.GLOBAL, name = "Object")
public class SurfaceElements extends NativeObject {

  @JsProperty
  public HTMLDivElement container;

  /**
   * This getter reads the same container property as the field, following the jsinterop get-prefix
   * rule; getDrawArea and getLabel work the same way.
   */
  @JsProperty
  public native HTMLDivElement getContainer();

  @JsProperty
  public HTMLDivElement drawArea;

  @JsProperty
  public native HTMLDivElement getDrawArea();

  @JsProperty
  public HTMLDivElement label;

  @JsProperty
  public native HTMLDivElement getLabel();

}
