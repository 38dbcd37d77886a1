package io.beldania.tensorflow;

import jsinterop.annotations.JsType;

/**
 * Native binding to BeldaNia.tf.data.Dataset, as LayersModel.fitDataset takes it.
 */
@JsType(isNative = true, namespace = "BeldaNia.tf.data")
public class Dataset {
}
