package io.beldania.tensorflow;

import jsinterop.annotations.JsMethod;
import jsinterop.annotations.JsOverlay;
import jsinterop.annotations.JsType;

@JsType(isNative = true, namespace = "BeldaNia.tf.train")
public class Optimizer {
  @JsOverlay
  public static final Optimizer newInstance(OptimizerConfig config) {
    Optimizer result = null;
    // Only ADAM passes configured values on. Every other type calls its no-argument factory, so
    // its settings have no effect here.
    switch (config.type) {
      case ADADELTA:
        result = Optimizer.adadelta();
        break;
      case ADAGRAD:
        result = Optimizer.adagrad();
        break;
      case ADAM:
        Float learningRate = config.getLearningRate();
        Float beta1 = config.getBeta1();
        Float beta2 = config.getBeta2();
        Float epsilon = config.getEpsilon();
        // Uses the longest adam overload whose leading arguments are all set. A later value is
        // dropped once an earlier one is null: learningRate 0.01 with epsilon set but beta1 unset
        // calls adam(0.01).
        result = learningRate == null ? Optimizer.adam() :
            beta1 == null ? Optimizer.adam(learningRate.floatValue()) :
                beta2 == null ? Optimizer.adam(learningRate.floatValue(), beta1.floatValue()) :
                    epsilon == null ? Optimizer.adam(learningRate.floatValue(), beta1.floatValue(),
                        beta2.floatValue()) :
                        Optimizer.adam(learningRate.floatValue(), beta1.floatValue(), beta2.floatValue(),
                            epsilon.floatValue());
        break;
      case ADAMAX:
        result = Optimizer.adamax();
        break;
      case MOMENTUM:
        result = Optimizer.momentum();
        break;
      case RMSPROP:
        result = Optimizer.rmsprop();
        break;
      case SGD:
        result = Optimizer.sgd();
        break;
      // Reached only if OptimizerType gains a constant with no case above.
      default:
        throw new IllegalStateException();
    }
    return result;
  }

  @JsMethod(namespace="BeldaNia.tf.train")
  public static native Optimizer adadelta();

  @JsMethod(namespace="BeldaNia.tf.train")
  public static native Optimizer adagrad();

  @JsMethod(namespace="BeldaNia.tf.train")
  public static native Optimizer adam();

  @JsMethod(namespace="BeldaNia.tf.train")
  public static native Optimizer adam(float learningRate);

  @JsMethod(namespace="BeldaNia.tf.train")
  public static native Optimizer adam(float learningRate, float beta1);

  @JsMethod(namespace="BeldaNia.tf.train")
  public static native Optimizer adam(float learningRate, float beta1, float beta2);

  @JsMethod(namespace="BeldaNia.tf.train")
  public static native Optimizer adam(float learningRate, float beta1, float beta2, float epsilon);

  @JsMethod(namespace="BeldaNia.tf.train")
  public static native Optimizer adamax();

  @JsMethod(namespace="BeldaNia.tf.train")
  public static native Optimizer momentum();

  @JsMethod(namespace="BeldaNia.tf.train")
  public static native Optimizer rmsprop();

  @JsMethod(namespace="BeldaNia.tf.train")
  public static native Optimizer sgd();
}
