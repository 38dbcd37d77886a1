package io.beldania.tensorflow;

import jsinterop.annotations.JsType;

/**
 * Opaque handle to a BeldaNia.tf regularizer that declares no Java members.
 */
@JsType(isNative = true, namespace = "BeldaNia.tf")
public class Regularizer {}
