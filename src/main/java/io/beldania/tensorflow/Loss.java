/*
 * Builds a native loss by reading each field of a LossConfig, then choosing from the config's type
 * which function in BeldaNia.tf.losses to call and which overload. The optional arguments form a
 * chain. Weights must be present before anything further is passed, and a type's extra scalar
 * (delta, epsilon or labelSmoothing) must be present before reduction is passed. The rest of the
 * class is native declarations, where the overloads of each name reach one JavaScript function
 * with fewer trailing arguments.
 */
package io.beldania.tensorflow;

import jsinterop.annotations.JsMethod;
import jsinterop.annotations.JsOverlay;
import jsinterop.annotations.JsType;

/**
 * Native view of objects in the BeldaNia.tf.losses namespace. newInstance is a JsOverlay, so it
 * runs as Java and is not a member of the JavaScript object.
 */
@JsType(isNative = true, namespace = "BeldaNia.tf.losses")
public class Loss {

  /**
   * Each switch case either assigns loss from exactly one native call or throws, so the result is
   * whatever that call returns.
   */
  @JsOverlay
  public static final Loss newInstance(LossConfig config) {
    // Axis is unboxed when passed to cosineDistance, so a null axis throws a NullPointerException
    // for the COSINE_DISTANCE type.
    // Read directly: each getter throws for a parameter that the type does not list.
    Integer axis = config.axis;
    // The boxed types let null mean "not given". Each Float is unboxed to float only inside a
    // branch that has already checked it is non-null.
    Float delta = config.delta;
    Float epsilon = config.epsilon;
    Tensor labels = config.labels;
    Float labelSmoothing = config.labelSmoothing;
    Tensor logits = config.logits;
    Tensor losses = config.losses;
    Tensor multiClassLabels = config.multiClassLabels;
    Tensor onehotLabels = config.onehotLabels;
    Tensor predictions = config.predictions;
    Reduction reduction = config.reduction;
    Tensor weights = config.weights;

    Loss loss = null;

    // A null type throws NullPointerException here, as switching on a null enum does in Java.
    switch ( config.type ) {
      case ABSOLUTE_DIFFERENCE:
        // Weights gate the rest, so with weights null a set reduction is ignored. For example,
        // weights=null and reduction=r call absoluteDifference(labels, predictions).
        loss = (weights == null)
            ? absoluteDifference(labels, predictions)
            : (reduction == null)
                ? absoluteDifference(labels, predictions, weights)
                : absoluteDifference(labels, predictions, weights, reduction);
        break;
      case COMPUTE_WEIGHTED_LOSS:
        // Reads losses instead of labels and predictions. The labels and predictions read above
        // take no part in this case.
        loss = (weights == null)
            ? computeWeightedLoss(losses)
            : (reduction == null)
                ? computeWeightedLoss(losses, weights)
                : computeWeightedLoss(losses, weights, reduction);
        break;
      case COSINE_DISTANCE:
        // axis is passed in every branch, because each cosineDistance overload takes it before
        // weights.
        loss = (weights == null)
            ? cosineDistance(labels, predictions, axis)
            : (reduction == null)
                ? cosineDistance(labels, predictions, axis, weights)
                : cosineDistance(labels, predictions, axis, weights, reduction);
        break;
      case HINGE_LOSS:
        loss = (weights == null)
            ? hingeLoss(labels, predictions)
            : (reduction == null)
                ? hingeLoss(labels, predictions, weights)
                : hingeLoss(labels, predictions, weights, reduction);
        break;
      case HUBER_LOSS:
        // There are three levels here. With weights=w, delta=null and reduction=r, the call is
        // huberLoss(labels, predictions, w) and r is dropped. With delta=1.5f and reduction=null,
        // the call is huberLoss(labels, predictions, w, 1.5f).
        loss = (weights == null)
            ? huberLoss(labels, predictions)
            : (delta == null)
                ? huberLoss(labels, predictions, weights)
                : (reduction == null)
                    ? huberLoss(labels, predictions, weights, delta)
                    : huberLoss(labels, predictions, weights, delta, reduction);
        break;
      case LOG_LOSS:
        // Follows the same chain with epsilon in the place of delta, so reduction is passed only
        // when both weights and epsilon are set.
        loss = (weights == null)
            ? logLoss(labels, predictions)
            : (epsilon == null)
                ? logLoss(labels, predictions, weights)
                : (reduction == null)
                    ? logLoss(labels, predictions, weights, epsilon)
                    : logLoss(labels, predictions, weights, epsilon, reduction);
        break;
      case MEAN_SQUARED_ERROR:
        loss = (weights == null)
            ? meanSquaredError(labels, predictions)
            : (reduction == null)
                ? meanSquaredError(labels, predictions, weights)
                : meanSquaredError(labels, predictions, weights, reduction);
        break;
      case SIGMOID_CROSS_ENTROPY:
        // Takes multiClassLabels and logits instead of labels and predictions, and labelSmoothing
        // holds the middle place in the chain.
        loss = (weights == null)
            ? sigmoidCrossEntropy(multiClassLabels, logits)
            : (labelSmoothing == null)
                ? sigmoidCrossEntropy(multiClassLabels, logits, weights)
                : (reduction == null)
                    ? sigmoidCrossEntropy(multiClassLabels, logits, weights, labelSmoothing)
                    : sigmoidCrossEntropy(multiClassLabels, logits, weights, labelSmoothing, reduction);
        break;
      case SOFTMAX_CROSS_ENTROPY:
        // Reads onehotLabels rather than multiClassLabels, with the same weights, labelSmoothing
        // and reduction chain as the sigmoid case.
        loss = (weights == null)
            ? softmaxCrossEntropy(onehotLabels, logits)
            : (labelSmoothing == null)
                ? softmaxCrossEntropy(onehotLabels, logits, weights)
                : (reduction == null)
                    ? softmaxCrossEntropy(onehotLabels, logits, weights, labelSmoothing)
                    : softmaxCrossEntropy(onehotLabels, logits, weights, labelSmoothing, reduction);
        break;
      // Reached for any type not listed above; the exception carries no message.
      default:
        throw new IllegalStateException();
    }

    return loss;
  }


  // @formatter:off
  @JsMethod(namespace = "BeldaNia.tf.losses")
  public static native Loss absoluteDifference(Tensor labels, Tensor predictions);

  /**
   * Overloads share one JavaScript name, so each reaches the same function, and the trailing
   * arguments left out arrive there as undefined.
   */
  @JsMethod(namespace = "BeldaNia.tf.losses")
  public static native Loss absoluteDifference(Tensor labels, Tensor predictions, Tensor weights);

  @JsMethod(namespace = "BeldaNia.tf.losses")
  public static native Loss absoluteDifference(Tensor labels, Tensor predictions, Tensor weights, Reduction reduction);

  @JsMethod(namespace = "BeldaNia.tf.losses")
  public static native Loss computeWeightedLoss(Tensor losses);

  @JsMethod(namespace = "BeldaNia.tf.losses")
  public static native Loss computeWeightedLoss(Tensor losses, Tensor weights);

  @JsMethod(namespace = "BeldaNia.tf.losses")
  public static native Loss computeWeightedLoss(Tensor losses, Tensor weights, Reduction reduction);

  /**
   * axis is a primitive int here, which is why the Integer read from the config is unboxed at
   * every cosineDistance call.
   */
  @JsMethod(namespace = "BeldaNia.tf.losses")
  public static native Loss cosineDistance(Tensor labels, Tensor predictions, int axis);

  @JsMethod(namespace = "BeldaNia.tf.losses")
  public static native Loss cosineDistance(Tensor labels, Tensor predictions, int axis, Tensor weights);

  @JsMethod(namespace = "BeldaNia.tf.losses")
  public static native Loss cosineDistance(Tensor labels, Tensor predictions, int axis, Tensor weights, Reduction reduction);

  @JsMethod(namespace = "BeldaNia.tf.losses")
  public static native Loss hingeLoss(Tensor labels, Tensor predictions);

  @JsMethod(namespace = "BeldaNia.tf.losses")
  public static native Loss hingeLoss(Tensor labels, Tensor predictions, Tensor weights);

  @JsMethod(namespace = "BeldaNia.tf.losses")
  public static native Loss hingeLoss(Tensor labels, Tensor predictions, Tensor weights, Reduction reduction);

  @JsMethod(namespace = "BeldaNia.tf.losses")
  public static native Loss huberLoss(Tensor labels, Tensor predictions);

  @JsMethod(namespace = "BeldaNia.tf.losses")
  public static native Loss huberLoss(Tensor labels, Tensor predictions, Tensor weights);

  /**
   * delta is a primitive float, so the Float from the config is unboxed at this call. newInstance
   * reaches this overload only after checking delta is non-null.
   */
  @JsMethod(namespace = "BeldaNia.tf.losses")
  public static native Loss huberLoss(Tensor labels, Tensor predictions, Tensor weights, float delta);

  @JsMethod(namespace = "BeldaNia.tf.losses")
  public static native Loss huberLoss(Tensor labels, Tensor predictions, Tensor weights, float delta, Reduction reduction);

  @JsMethod(namespace = "BeldaNia.tf.losses")
  public static native Loss logLoss(Tensor labels, Tensor predictions);

  @JsMethod(namespace = "BeldaNia.tf.losses")
  public static native Loss logLoss(Tensor labels, Tensor predictions, Tensor weights);

  @JsMethod(namespace = "BeldaNia.tf.losses")
  public static native Loss logLoss(Tensor labels, Tensor predictions, Tensor weights, float epsilon);

  @JsMethod(namespace = "BeldaNia.tf.losses")
  public static native Loss logLoss(Tensor labels, Tensor predictions, Tensor weights, float epsilon, Reduction reduction);

  @JsMethod(namespace = "BeldaNia.tf.losses")
  public static native Loss meanSquaredError(Tensor labels, Tensor predictions);

  @JsMethod(namespace = "BeldaNia.tf.losses")
  public static native Loss meanSquaredError(Tensor labels, Tensor predictions, Tensor weights);

  @JsMethod(namespace = "BeldaNia.tf.losses")
  public static native Loss meanSquaredError(Tensor labels, Tensor predictions, Tensor weights, Reduction reduction);

  @JsMethod(namespace = "BeldaNia.tf.losses")
  public static native Loss sigmoidCrossEntropy(Tensor multiClassLabels, Tensor logits);

  @JsMethod(namespace = "BeldaNia.tf.losses")
  public static native Loss sigmoidCrossEntropy(Tensor multiClassLabels, Tensor logits, Tensor weights);

  @JsMethod(namespace = "BeldaNia.tf.losses")
  public static native Loss sigmoidCrossEntropy(Tensor multiClassLabels, Tensor logits, Tensor weights, float labelSmoothing);

  @JsMethod(namespace = "BeldaNia.tf.losses")
  public static native Loss sigmoidCrossEntropy(Tensor multiClassLabels, Tensor logits, Tensor weights, float labelSmoothing, Reduction reduction);

  @JsMethod(namespace = "BeldaNia.tf.losses")
  public static native Loss softmaxCrossEntropy(Tensor onehotLabels, Tensor logits);

  @JsMethod(namespace = "BeldaNia.tf.losses")
  public static native Loss softmaxCrossEntropy(Tensor onehotLabels, Tensor logits, Tensor weights);

  @JsMethod(namespace = "BeldaNia.tf.losses")
  public static native Loss softmaxCrossEntropy(Tensor onehotLabels, Tensor logits, Tensor weights, float labelSmoothing);

  /**
   * The five-argument form is chosen only when weights, labelSmoothing and reduction are all
   * non-null.
   */
  @JsMethod(namespace = "BeldaNia.tf.losses")
  public static native Loss softmaxCrossEntropy(Tensor onehotLabels, Tensor logits, Tensor weights, float labelSmoothing, Reduction reduction);
  // @formatter:on

}
