/*
 * Holds an optimizer type plus its optional settings, and refuses any setting that type does not
 * take. Every getter and setter first calls ensureParamForType, which checks the parameter against
 * the type's list in OptimizerConstants. Settings start null, meaning unset, and
 * Optimizer.newInstance reads them through these getters to pick a factory overload. Setters take
 * primitives and return this, so a value once set cannot be cleared back to null.
 */
package io.beldania.tensorflow;

public class OptimizerConfig {
  /**
   * Set by newInstance; no setter changes it, so the allowed parameter list stays the same for the
   * life of the config.
   */
  protected OptimizerConstants.OptimizerType type;
  protected Float beta1;
  protected Float beta2;
  protected Boolean centered;
  protected Float decay;
  protected Float epsilon;
  protected Float initialAccumulatorValue;
  protected Float learningRate;
  protected Float momentum;
  protected Float rho;
  protected Boolean useNesterov;

  private OptimizerConfig() {}

  public static OptimizerConfig newInstance(OptimizerConstants.OptimizerType type) {
    OptimizerConfig optimizer = new OptimizerConfig();
    optimizer.type = type;
    return optimizer;
  }

  /**
   * Looks up the list for this config's type and throws when the parameter is absent. For example,
   * an SGD config calling setBeta1 throws IllegalArgumentException with the message "SGD does not
   * support parameter beta1". A null type makes the map lookup return null, and contains then
   * throws NullPointerException.
   */
  public final void ensureParamForType(OptimizerConstants.ParamType paramType) {
    if (!OptimizerConstants.kPARAM_TYPES_BY_OPTIMIZER_TYPE.get(type).contains(paramType)) {
      throw new IllegalArgumentException("" + type + " does not support parameter " + paramType);
    }
  }

  /**
   * The check runs on reads too, so asking a type for a parameter it lacks throws instead of
   * returning null.
   */
  public Float getBeta1() {
    ensureParamForType(OptimizerConstants.ParamType.beta1);
    return beta1;
  }

  public Float getBeta2() {
    ensureParamForType(OptimizerConstants.ParamType.beta2);
    return beta2;
  }

  public Boolean getCentered() {
    ensureParamForType(OptimizerConstants.ParamType.centered);
    return centered;
  }

  public Float getDecay() {
    ensureParamForType(OptimizerConstants.ParamType.decay);
    return decay;
  }

  public Float getEpsilon() {
    ensureParamForType(OptimizerConstants.ParamType.epsilon);
    return epsilon;
  }

  public Float getInitialAccumulatorValue() {
    ensureParamForType(OptimizerConstants.ParamType.initialAccumulatorValue);
    return initialAccumulatorValue;
  }

  public Float getLearningRate() {
    ensureParamForType(OptimizerConstants.ParamType.learningRate);
    return learningRate;
  }

  public Float getMomentum() {
    ensureParamForType(OptimizerConstants.ParamType.momentum);
    return momentum;
  }

  public Float getRho() {
    ensureParamForType(OptimizerConstants.ParamType.rho);
    return rho;
  }

  public Boolean getUseNesterov() {
    ensureParamForType(OptimizerConstants.ParamType.useNesterov);
    return useNesterov;
  }

  /**
   * The float is autoboxed into the Float field. The check runs before the write, so a rejected
   * call leaves the config unchanged.
   */
  public OptimizerConfig setBeta1(float beta1) {
    ensureParamForType(OptimizerConstants.ParamType.beta1);
    this.beta1 = beta1;
    return this;
  }

  public final OptimizerConfig setBeta2(float beta2) {
    ensureParamForType(OptimizerConstants.ParamType.beta2);
    this.beta2 = beta2;
    return this;
  }

  public final OptimizerConfig setCentered(boolean centered) {
    ensureParamForType(OptimizerConstants.ParamType.centered);
    this.centered = centered;
    return this;
  }

  public final OptimizerConfig setDecay(float decay) {
    ensureParamForType(OptimizerConstants.ParamType.decay);
    this.decay = decay;
    return this;
  }

  public final OptimizerConfig setEpsilon(float epsilon) {
    ensureParamForType(OptimizerConstants.ParamType.epsilon);
    this.epsilon = epsilon;
    return this;
  }

  public final OptimizerConfig setInitialAccumulatorValue(float initialAccumulatorValue) {
    ensureParamForType(OptimizerConstants.ParamType.initialAccumulatorValue);
    this.initialAccumulatorValue = initialAccumulatorValue;
    return this;
  }

  public final OptimizerConfig setLearningRate(float learningRate) {
    ensureParamForType(OptimizerConstants.ParamType.learningRate);
    this.learningRate = learningRate;
    return this;
  }

  public final OptimizerConfig setMomentum(float momentum) {
    ensureParamForType(OptimizerConstants.ParamType.momentum);
    this.momentum = momentum;
    return this;
  }

  public final OptimizerConfig setRho(float rho) {
    ensureParamForType(OptimizerConstants.ParamType.rho);
    this.rho = rho;
    return this;
  }

  public final OptimizerConfig setUseNesterov(boolean useNesterov) {
    ensureParamForType(OptimizerConstants.ParamType.useNesterov);
    this.useNesterov = useNesterov;
    return this;
  }
}
