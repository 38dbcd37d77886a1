/*
 * Exposes a native JS metrics namespace to Java and adds two Java-side helpers. newInstance turns
 * a MetricsConfig into a native call: it reads the true and predicted tensors from the config,
 * which validates them against its type, then switches on that type to pick the matching binding.
 * accuracy produces a name string and calls nothing in JS.
 */
package io.beldania.tensorflow;

import jsinterop.annotations.JsMethod;
import jsinterop.annotations.JsOverlay;
import jsinterop.annotations.JsType;

/**
 * Native JS type in BeldaNia.tf.metrics. Each static native method binds to the function of the
 * same name in that namespace.
 */
@JsType(isNative = true, namespace = "BeldaNia.tf.metrics")
public class Metrics {
    @JsOverlay
    public static final Metrics newInstance(MetricsConfig config) {
        final Tensor yTrue = config.getYTrue();
        final Tensor yPred = config.getYPred();
        final Metrics m;
        // Reads the protected type field directly, which works because both classes share a
        // package. Example: a config built for PRECISION leads to precision(yTrue, yPred).
        switch (config.type) {
            case BINARY_ACCURACY:               m = Metrics.binaryAccuracy(yTrue, yPred);                 break;
            case BINARY_CROSSENTROPY:           m = Metrics.binaryCrossentropy(yTrue, yPred);             break;
            case CATEGORICAL_ACCURACY:          m = Metrics.categoricalAccuracy(yTrue, yPred);            break;
            case CATEGORICAL_CROSSENTROPY:      m = Metrics.categoricalCrossentropy(yTrue, yPred);        break;
            case COSINE_PROXIMITY:              m = Metrics.cosineProximity(yTrue, yPred);                break;
            case MEAN_ABSOLUTE_ERROR:           m = Metrics.meanAbsoluteError(yTrue, yPred);              break;
            case MEAN_ABSOLUTE_PERCENTAGE_ERROR:m = Metrics.meanAbsolutePercentageError(yTrue, yPred);    break;
            case MEAN_SQUARED_ERROR:            m = Metrics.meanSquaredError(yTrue, yPred);               break;
            case PRECISION:                     m = Metrics.precision(yTrue, yPred);                      break;
            case RECALL:                        m = Metrics.recall(yTrue, yPred);                         break;
            case SPARSE_CATEGORICAL_ACCURACY:   m = Metrics.sparseCategoricalAccuracy(yTrue, yPred);      break;
            default: throw new IllegalStateException();
        }
        return m;
    }

    /**
     * Ignores the instance and returns the enum name lowercased, which is "accuracy".
     */
    @JsOverlay
    public final String accuracy() {
        return MetricsConstants.MetricsType.ACCURACY.toString().toLowerCase();
    }

    /**
     * Each binding takes the true tensor first and the predicted one second, the order newInstance
     * passes them in.
     */
    @JsMethod(namespace = "BeldaNia.tf.metrics")
    public static native Metrics binaryAccuracy(Tensor yTrue, Tensor yPred);

    @JsMethod(namespace = "BeldaNia.tf.metrics")
    public static native Metrics binaryCrossentropy(Tensor yTrue, Tensor yPred);

    @JsMethod(namespace = "BeldaNia.tf.metrics")
    public static native Metrics categoricalAccuracy(Tensor yTrue, Tensor yPred);

    @JsMethod(namespace = "BeldaNia.tf.metrics")
    public static native Metrics categoricalCrossentropy(Tensor yTrue, Tensor yPred);

    @JsMethod(namespace = "BeldaNia.tf.metrics")
    public static native Metrics cosineProximity(Tensor yTrue, Tensor yPred);

    @JsMethod(namespace = "BeldaNia.tf.metrics")
    public static native Metrics meanAbsoluteError(Tensor yTrue, Tensor yPred);

    @JsMethod(namespace = "BeldaNia.tf.metrics")
    public static native Metrics meanAbsolutePercentageError(Tensor yTrue, Tensor yPred);

    @JsMethod(namespace = "BeldaNia.tf.metrics")
    public static native Metrics meanSquaredError(Tensor yTrue, Tensor yPred);

    @JsMethod(namespace = "BeldaNia.tf.metrics")
    public static native Metrics precision(Tensor yTrue, Tensor yPred);

    @JsMethod(namespace = "BeldaNia.tf.metrics")
    public static native Metrics recall(Tensor yTrue, Tensor yPred);

    @JsMethod(namespace = "BeldaNia.tf.metrics")
    public static native Metrics sparseCategoricalAccuracy(Tensor yTrue, Tensor yPred);
}
