/*
 * Carries the true and predicted tensors for one metric whose type is fixed by newInstance. As
 * with LossConfig, each accessor first checks MetricsConstants.kPARAM_TYPES_BY_METRICS_TYPE and
 * throws IllegalArgumentException for a parameter the type does not list.
 */
package io.beldania.tensorflow;

public class MetricsConfig {
    protected MetricsConstants.MetricsType type;
    protected Tensor yPred;
    protected Tensor yTrue;

    private MetricsConfig() {
    }

    public static MetricsConfig newInstance(MetricsConstants.MetricsType type) {
        final MetricsConfig metrics = new MetricsConfig();
        metrics.type = type;
        return metrics;
    }

    /**
     * The type needs an entry in the table; for a type with no entry, get returns null and this
     * line throws NullPointerException.
     */
    public final void ensureParamForType(MetricsConstants.ParamType paramType) {
        if (!MetricsConstants.kPARAM_TYPES_BY_METRICS_TYPE.get(type).contains(paramType)) {
            throw new IllegalArgumentException("" + type + " does not support parameter " + paramType);
        }
    }

    public Tensor getYPred() {
        ensureParamForType(MetricsConstants.ParamType.yPred);
        return this.yPred;
    }

    public Tensor getYTrue() {
        ensureParamForType(MetricsConstants.ParamType.yTrue);
        return this.yTrue;
    }

    public final MetricsConfig setYPred(Tensor yPred) {
        ensureParamForType(MetricsConstants.ParamType.yPred);
        this.yPred = yPred;
        return this;
    }

    public final MetricsConfig setYTrue(Tensor yTrue) {
        ensureParamForType(MetricsConstants.ParamType.yTrue);
        this.yTrue = yTrue;
        return this;
    }
}
