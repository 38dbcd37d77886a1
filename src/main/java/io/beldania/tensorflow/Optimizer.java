/*
 * Builds a BeldaNia.tf.train optimizer from an OptimizerConfig by choosing which overload of the
 * matching native factory to call for each optimizer type. newInstance reads the type's parameters
 * through the config's checked getters. It passes the longest run of leading non-null values in
 * factory order, so a value set after an unset one is dropped. The static natives bind straight to
 * the JavaScript factories, and the Java overloads exist so each argument count can be typed.
 */
package io.beldania.tensorflow;

import jsinterop.annotations.JsMethod;
import jsinterop.annotations.JsOverlay;
import jsinterop.annotations.JsType;

/**
 * Maps to the JavaScript Optimizer type in the BeldaNia.tf.train namespace; instances here come
 * from the native factories below.
 */
@JsType(isNative = true, namespace = "BeldaNia.tf.train")
public class Optimizer {
  /**
   * The switch calls each getter only for a parameter its type lists in
   * kPARAM_TYPES_BY_OPTIMIZER_TYPE, so the getter checks pass. Each Float is unboxed only after it
   * and every earlier value in its chain have passed their null tests, which keeps floatValue()
   * from seeing null. A null config throws NullPointerException on the field read, and a null type
   * throws it from the switch.
   */
  @JsOverlay
  public static final Optimizer newInstance(OptimizerConfig config) {
    Optimizer result = null;
    // Every type passes its configured values on the way ADAM does, in its factory's argument
    // order.
    switch (config.type) {
      // Argument order here is learningRate, rho, epsilon, which differs from the order in the
      // map. For example, learningRate 1 with rho unset and epsilon 1e-6 calls adadelta(1) and
      // drops epsilon.
      case ADADELTA: {
        Float learningRate = config.getLearningRate();
        Float rho = config.getRho();
        Float epsilon = config.getEpsilon();
        result = learningRate == null ? Optimizer.adadelta() :
            rho == null ? Optimizer.adadelta(learningRate.floatValue()) :
                epsilon == null ? Optimizer.adadelta(learningRate.floatValue(), rho.floatValue()) :
                    Optimizer.adadelta(learningRate.floatValue(), rho.floatValue(), epsilon.floatValue());
        break;
      }
      // An initialAccumulatorValue set without a learningRate is ignored, because adagrad() is
      // chosen first.
      case ADAGRAD: {
        Float learningRate = config.getLearningRate();
        Float initialAccumulatorValue = config.getInitialAccumulatorValue();
        result = learningRate == null ? Optimizer.adagrad() :
            initialAccumulatorValue == null ? Optimizer.adagrad(learningRate.floatValue()) :
                Optimizer.adagrad(learningRate.floatValue(), initialAccumulatorValue.floatValue());
        break;
      }
      case ADAM: {
        Float learningRate = config.getLearningRate();
        Float beta1 = config.getBeta1();
        Float beta2 = config.getBeta2();
        Float epsilon = config.getEpsilon();
        // Example: learningRate 0.001, beta1 0.9, beta2 unset and epsilon 1e-7 fail the beta2 test
        // and call adam(0.001f, 0.9f), so epsilon is not passed.
        result = learningRate == null ? Optimizer.adam() :
            beta1 == null ? Optimizer.adam(learningRate.floatValue()) :
                beta2 == null ? Optimizer.adam(learningRate.floatValue(), beta1.floatValue()) :
                    epsilon == null ? Optimizer.adam(learningRate.floatValue(), beta1.floatValue(),
                        beta2.floatValue()) :
                        Optimizer.adam(learningRate.floatValue(), beta1.floatValue(), beta2.floatValue(),
                            epsilon.floatValue());
        break;
      }
      case ADAMAX: {
        Float learningRate = config.getLearningRate();
        Float beta1 = config.getBeta1();
        Float beta2 = config.getBeta2();
        Float epsilon = config.getEpsilon();
        Float decay = config.getDecay();
        // Same chain as ADAM with decay appended last, so decay reaches the factory only when all
        // four earlier values are set.
        result = learningRate == null ? Optimizer.adamax() :
            beta1 == null ? Optimizer.adamax(learningRate.floatValue()) :
                beta2 == null ? Optimizer.adamax(learningRate.floatValue(), beta1.floatValue()) :
                    epsilon == null ? Optimizer.adamax(learningRate.floatValue(), beta1.floatValue(),
                        beta2.floatValue()) :
                        decay == null ? Optimizer.adamax(learningRate.floatValue(), beta1.floatValue(),
                            beta2.floatValue(), epsilon.floatValue()) :
                            Optimizer.adamax(learningRate.floatValue(), beta1.floatValue(),
                                beta2.floatValue(), epsilon.floatValue(), decay.floatValue());
        break;
      }
      // useNesterov is passed only together with both learningRate and momentum; a useNesterov set
      // on its own still yields momentum().
      case MOMENTUM: {
        Float learningRate = config.getLearningRate();
        Float momentum = config.getMomentum();
        Boolean useNesterov = config.getUseNesterov();
        result = learningRate == null ? Optimizer.momentum() :
            momentum == null ? Optimizer.momentum(learningRate.floatValue()) :
                useNesterov == null ? Optimizer.momentum(learningRate.floatValue(), momentum.floatValue()) :
                    Optimizer.momentum(learningRate.floatValue(), momentum.floatValue(),
                        useNesterov.booleanValue());
        break;
      }
      // Here decay is the second argument, unlike ADAMAX where it comes last. So a config with
      // only learningRate and epsilon set calls rmsprop(learningRate) and drops epsilon.
      case RMSPROP: {
        Float learningRate = config.getLearningRate();
        Float decay = config.getDecay();
        Float momentum = config.getMomentum();
        Float epsilon = config.getEpsilon();
        Boolean centered = config.getCentered();
        result = learningRate == null ? Optimizer.rmsprop() :
            decay == null ? Optimizer.rmsprop(learningRate.floatValue()) :
                momentum == null ? Optimizer.rmsprop(learningRate.floatValue(), decay.floatValue()) :
                    epsilon == null ? Optimizer.rmsprop(learningRate.floatValue(), decay.floatValue(),
                        momentum.floatValue()) :
                        centered == null ? Optimizer.rmsprop(learningRate.floatValue(),
                            decay.floatValue(), momentum.floatValue(), epsilon.floatValue()) :
                            Optimizer.rmsprop(learningRate.floatValue(), decay.floatValue(),
                                momentum.floatValue(), epsilon.floatValue(), centered.booleanValue());
        break;
      }
      // SGD has a single optional argument: an unset learningRate calls sgd() with none.
      case SGD: {
        Float learningRate = config.getLearningRate();
        result = learningRate == null ? Optimizer.sgd() : Optimizer.sgd(learningRate.floatValue());
        break;
      }
      // Reached only by an OptimizerType constant that has no case above; every current constant
      // has one.
      default:
        throw new IllegalStateException();
    }
    return result;
  }

  /**
   * Each native binds to the BeldaNia.tf.train function of its own name. The overloads of one name
   * call that same function with only the leading arguments given, and floats pass as JavaScript
   * numbers.
   */
  @JsMethod(namespace="BeldaNia.tf.train")
  public static native Optimizer adadelta();

  @JsMethod(namespace="BeldaNia.tf.train")
  public static native Optimizer adadelta(float learningRate);

  @JsMethod(namespace="BeldaNia.tf.train")
  public static native Optimizer adadelta(float learningRate, float rho);

  @JsMethod(namespace="BeldaNia.tf.train")
  public static native Optimizer adadelta(float learningRate, float rho, float epsilon);

  @JsMethod(namespace="BeldaNia.tf.train")
  public static native Optimizer adagrad();

  @JsMethod(namespace="BeldaNia.tf.train")
  public static native Optimizer adagrad(float learningRate);

  @JsMethod(namespace="BeldaNia.tf.train")
  public static native Optimizer adagrad(float learningRate, float initialAccumulatorValue);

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
  public static native Optimizer adamax(float learningRate);

  @JsMethod(namespace="BeldaNia.tf.train")
  public static native Optimizer adamax(float learningRate, float beta1);

  @JsMethod(namespace="BeldaNia.tf.train")
  public static native Optimizer adamax(float learningRate, float beta1, float beta2);

  @JsMethod(namespace="BeldaNia.tf.train")
  public static native Optimizer adamax(float learningRate, float beta1, float beta2, float epsilon);

  @JsMethod(namespace="BeldaNia.tf.train")
  public static native Optimizer adamax(float learningRate, float beta1, float beta2, float epsilon, float decay);

  @JsMethod(namespace="BeldaNia.tf.train")
  public static native Optimizer momentum();

  @JsMethod(namespace="BeldaNia.tf.train")
  public static native Optimizer momentum(float learningRate);

  @JsMethod(namespace="BeldaNia.tf.train")
  public static native Optimizer momentum(float learningRate, float momentum);

  @JsMethod(namespace="BeldaNia.tf.train")
  public static native Optimizer momentum(float learningRate, float momentum, boolean useNesterov);

  @JsMethod(namespace="BeldaNia.tf.train")
  public static native Optimizer rmsprop();

  @JsMethod(namespace="BeldaNia.tf.train")
  public static native Optimizer rmsprop(float learningRate);

  @JsMethod(namespace="BeldaNia.tf.train")
  public static native Optimizer rmsprop(float learningRate, float decay);

  @JsMethod(namespace="BeldaNia.tf.train")
  public static native Optimizer rmsprop(float learningRate, float decay, float momentum);

  @JsMethod(namespace="BeldaNia.tf.train")
  public static native Optimizer rmsprop(float learningRate, float decay, float momentum, float epsilon);

  /**
   * The five-argument rmsprop is the only path that passes centered, and newInstance reaches it
   * only when decay, momentum and epsilon are all set.
   */
  @JsMethod(namespace="BeldaNia.tf.train")
  public static native Optimizer rmsprop(float learningRate, float decay, float momentum, float epsilon, boolean centered);

  @JsMethod(namespace="BeldaNia.tf.train")
  public static native Optimizer sgd();

  @JsMethod(namespace="BeldaNia.tf.train")
  public static native Optimizer sgd(float learningRate);
}
