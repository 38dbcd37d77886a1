package io.beldania.tensorflow;

import jsinterop.annotations.JsMethod;
import jsinterop.annotations.JsOverlay;
import jsinterop.annotations.JsType;

/**
 * Native binding to BeldaNia.tf.Tensor.
 */
@JsType(isNative = true, namespace = "BeldaNia.tf")
public class Tensor {

    protected Tensor() {
    }

    /**
     * The number of values must equal the product of the shape.
     */
    @JsOverlay
    public static final Tensor newInstance(float[] values, int[] shape) {
        // e.g. 6 values for shape {2, 3}; the values are read as floats.
        return tensor(values, shape);
    }

    @JsMethod(namespace = "BeldaNia.tf")
    protected static native Tensor tensor(float[] values, int[] shape);

    /**
     * The product must stay the same, e.g. [100, 256] to [100, 16, 16, 1].
     */
    public native Tensor reshape(int[] shape);

    public native Tensor argMax(int axis);
}
