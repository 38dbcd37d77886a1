/*
 * Holds the arguments for one loss function whose LossType is fixed when newInstance creates it.
 * Every getter and fluent setter first calls ensureParamForType, which looks the type up in
 * LossConstants.kPARAM_TYPES_BY_LOSS_TYPE and throws IllegalArgumentException for a parameter not
 * listed there. So a config can only carry values its loss type accepts. Setters return this for
 * chaining, and getters return null for any accepted parameter not yet set.
 */
package io.beldania.tensorflow;

public class LossConfig {
    /**
     * Set only by newInstance and never reassigned here; it decides which parameters the accessors
     * below accept.
     */
    protected LossConstants.LossType type;
    /**
     * Boxed types let null mean "not set"; the int and float setters autobox their arguments into
     * these fields.
     */
    protected Integer                axis;
    protected Float                  delta;
    protected Float                  epsilon;
    protected Tensor                 labels;
    protected Float                  labelSmoothing;
    protected Tensor                 logits;
    protected Tensor                 losses;
    protected Tensor                 multiClassLabels;
    protected Tensor                 onehotLabels;
    protected Tensor                 predictions;
    protected Reduction              reduction;
    protected Tensor                 weights;

    /**
     * Private so that newInstance is the only way in, which keeps type assigned before any
     * accessor can run.
     */
    private LossConfig() {
    }

    public static LossConfig newInstance(LossConstants.LossType type) {
        final LossConfig loss = new LossConfig();
        loss.type = type;
        return loss;
    }

    /**
     * Example: for HUBER_LOSS the allowed list is labels, predictions, weights, delta and
     * reduction, so setDelta passes while setEpsilon throws "HUBER_LOSS does not support parameter
     * epsilon". A null type finds no list, and the contains call throws NullPointerException.
     */
    public final void ensureParamForType(LossConstants.ParamType paramType) {
        if (!LossConstants.kPARAM_TYPES_BY_LOSS_TYPE.get(type).contains(paramType)) {
            throw new IllegalArgumentException("" + type + " does not support parameter " + paramType);
        }
    }

    /**
     * Getters run the same check as setters, so asking for a parameter the type does not accept
     * throws rather than returning null.
     */
    public Integer getAxis() {
        ensureParamForType(LossConstants.ParamType.axis);
        return this.axis;
    }

    public Float getDelta() {
        ensureParamForType(LossConstants.ParamType.delta);
        return this.delta;
    }

    public Float getEpsilon() {
        ensureParamForType(LossConstants.ParamType.epsilon);
        return this.epsilon;
    }

    public Tensor getLabels() {
        ensureParamForType(LossConstants.ParamType.labels);
        return this.labels;
    }

    public Float getLabelSmoothing() {
        ensureParamForType(LossConstants.ParamType.labelSmoothing);
        return this.labelSmoothing;
    }

    public Tensor getLogits() {
        ensureParamForType(LossConstants.ParamType.logits);
        return this.logits;
    }

    public Tensor getLosses() {
        ensureParamForType(LossConstants.ParamType.losses);
        return this.losses;
    }

    public Tensor getMultiClassLabels() {
        ensureParamForType(LossConstants.ParamType.multiClassLabels);
        return this.multiClassLabels;
    }

    public Tensor getOnehotLabels() {
        ensureParamForType(LossConstants.ParamType.onehotLabels);
        return this.onehotLabels;
    }

    public Tensor getPredictions() {
        ensureParamForType(LossConstants.ParamType.predictions);
        return this.predictions;
    }

    public Reduction getReduction() {
        ensureParamForType(LossConstants.ParamType.reduction);
        return this.reduction;
    }

    public Tensor getWeights() {
        ensureParamForType(LossConstants.ParamType.weights);
        return this.weights;
    }

    /**
     * The check runs before the assignment, so a rejected call leaves the field unchanged;
     * chaining works as in newInstance(LossType.COSINE_DISTANCE).setAxis(1).setReduction(r).
     */
    public final LossConfig setAxis(int axis) {
        ensureParamForType(LossConstants.ParamType.axis);
        this.axis = axis;
        return this;
    }

    public final LossConfig setDelta(float delta) {
        ensureParamForType(LossConstants.ParamType.delta);
        this.delta = delta;
        return this;
    }

    public final LossConfig setEpsilon(float epsilon) {
        ensureParamForType(LossConstants.ParamType.epsilon);
        this.epsilon = epsilon;
        return this;
    }

    public final LossConfig setLabels(Tensor labels) {
        ensureParamForType(LossConstants.ParamType.labels);
        this.labels = labels;
        return this;
    }

    public final LossConfig setLabelSmoothing(float labelSmoothing) {
        ensureParamForType(LossConstants.ParamType.labelSmoothing);
        this.labelSmoothing = labelSmoothing;
        return this;
    }

    /**
     * Only SIGMOID_CROSS_ENTROPY and SOFTMAX_CROSS_ENTROPY accept logits.
     */
    public final LossConfig setLogits(Tensor logits) {
        ensureParamForType(LossConstants.ParamType.logits);
        this.logits = logits;
        return this;
    }

    public final LossConfig setLosses(Tensor losses) {
        ensureParamForType(LossConstants.ParamType.losses);
        this.losses = losses;
        return this;
    }

    public final LossConfig setMultiClassLabels(Tensor multiClassLabels) {
        ensureParamForType(LossConstants.ParamType.multiClassLabels);
        this.multiClassLabels = multiClassLabels;
        return this;
    }

    public final LossConfig setOnehotLabels(Tensor onehotLabels) {
        ensureParamForType(LossConstants.ParamType.onehotLabels);
        this.onehotLabels = onehotLabels;
        return this;
    }

    public final LossConfig setPredictions(Tensor predictions) {
        ensureParamForType(LossConstants.ParamType.predictions);
        this.predictions = predictions;
        return this;
    }

    /**
     * Every loss type's list includes reduction and weights, so this setter and setWeights pass
     * the check for any non-null type.
     */
    public final LossConfig setReduction(Reduction reduction) {
        ensureParamForType(LossConstants.ParamType.reduction);
        this.reduction = reduction;
        return this;
    }

    public final LossConfig setWeights(Tensor weights) {
        ensureParamForType(LossConstants.ParamType.weights);
        this.weights = weights;
        return this;
    }
}
