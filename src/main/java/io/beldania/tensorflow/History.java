package io.beldania.tensorflow;

import jsinterop.annotations.JsType;

/**
 * Native binding to BeldaNia.tf.History, the result of LayersModel.fit.
 */
@JsType(isNative = true, namespace = "BeldaNia.tf")
public class History {
}
