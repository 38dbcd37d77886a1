/*
 * Declares the loss types, a matching set of constructor names, the parameter names a loss can
 * take, and the table that decides which parameters each loss type accepts. LossConfig consults
 * kPARAM_TYPES_BY_LOSS_TYPE on every get and set, so this table alone governs what a config may
 * hold.
 */
package io.beldania.tensorflow;

import com.giavaneers.util.gwt.Logger;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LossConstants {
    protected static final Logger kLOGGER = Logger.newInstance();

    public enum LossType {
        ABSOLUTE_DIFFERENCE,
        COMPUTE_WEIGHTED_LOSS,
        COSINE_DISTANCE,
        HINGE_LOSS,
        HUBER_LOSS,
        LOG_LOSS,
        MEAN_SQUARED_ERROR,
        SIGMOID_CROSS_ENTROPY,
        SOFTMAX_CROSS_ENTROPY,
        ;

        public String toCamelCase() {
            return Util.toCamelCase(this);
        }
    }

    /**
     * One constant per LossType, in the same order, spelled in lower camel case.
     */
    public enum LossConstructors {
        absoluteDifference,
        computeWeightedLoss,
        cosineDistance,
        hingeLoss,
        huberLoss,
        logLoss,
        meanSquaredError,
        sigmoidCrossEntropy,
        softmaxCrossEntropy,
        ;
    }

    /**
     * Names match the LossConfig fields; the table is searched with List.contains, so the order
     * inside each list has no effect.
     */
    public enum ParamType {
        axis,
        delta,
        epsilon,
        labels,
        labelSmoothing,
        logits,
        losses,
        multiClassLabels,
        onehotLabels,
        predictions,
        reduction,
        weights
        ;
    }

    /**
     * Filled once by the instance initializer of an anonymous HashMap subclass, with an entry for
     * each of the nine LossType values; Arrays.asList makes each list fixed-size. Every list holds
     * weights and reduction, while axis, delta, epsilon and losses each appear for one type only.
     */
    public static final Map<LossType, List<ParamType>> kPARAM_TYPES_BY_LOSS_TYPE = new HashMap<LossType, List<ParamType>>() {{
        put(LossType.ABSOLUTE_DIFFERENCE, Arrays.asList(
            ParamType.labels,
            ParamType.predictions,
            ParamType.reduction,
            ParamType.weights
        ));
        // The only type with neither labels and predictions nor logits; it takes losses in their
        // place.
        put(LossType.COMPUTE_WEIGHTED_LOSS, Arrays.asList(
            ParamType.losses,
            ParamType.weights,
            ParamType.reduction
        ));
        put(LossType.COSINE_DISTANCE, Arrays.asList(
            ParamType.labels,
            ParamType.predictions,
            ParamType.axis,
            ParamType.weights,
            ParamType.reduction
        ));
        put(LossType.HINGE_LOSS, Arrays.asList(
            ParamType.labels,
            ParamType.predictions,
            ParamType.weights,
            ParamType.reduction
        ));
        put(LossType.HUBER_LOSS, Arrays.asList(
            ParamType.labels,
            ParamType.predictions,
            ParamType.weights,
            ParamType.delta,
            ParamType.reduction
        ));
        put(LossType.LOG_LOSS, Arrays.asList(
            ParamType.labels,
            ParamType.predictions,
            ParamType.weights,
            ParamType.epsilon,
            ParamType.reduction
        ));
        put(LossType.MEAN_SQUARED_ERROR, Arrays.asList(
            ParamType.labels,
            ParamType.predictions,
            ParamType.weights,
            ParamType.reduction
        ));
        // The two cross-entropy types pair logits with a label tensor of their own kind, and they
        // are the only ones that accept labelSmoothing.
        put(LossType.SIGMOID_CROSS_ENTROPY, Arrays.asList(
            ParamType.multiClassLabels,
            ParamType.logits,
            ParamType.weights,
            ParamType.labelSmoothing,
            ParamType.reduction
        ));
        put(LossType.SOFTMAX_CROSS_ENTROPY, Arrays.asList(
            ParamType.onehotLabels,
            ParamType.logits,
            ParamType.weights,
            ParamType.labelSmoothing,
            ParamType.reduction
        ));
    }};
}
