/*
 * Binds the 2-D tensor factory of BeldaNia.tf: newInstance passes int values and a shape to the
 * native tensor2d, whose result is typed as the same native Tensor class.
 */
package io.beldania.tensorflow;

import jsinterop.annotations.JsMethod;
import jsinterop.annotations.JsOverlay;
import jsinterop.annotations.JsType;

/**
 * A two dimensional BeldaNia.tf.Tensor.
 */
@JsType(isNative = true, namespace = "BeldaNia.tf", name = "Tensor")
public class Tensor2D extends Tensor {

    protected Tensor2D() {
    }

    @JsOverlay
    public static final Tensor2D newInstance(int[] values, int[] shape) {
        return tensor2d(values, shape);
    }

    @JsMethod(namespace = "BeldaNia.tf")
    protected static native Tensor2D tensor2d(int[] values, int[] shape);
}
