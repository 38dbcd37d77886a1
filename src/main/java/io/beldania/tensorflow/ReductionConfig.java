/*
 * Holds a reduction type with its input tensor and axis options, and rejects any option that type
 * does not accept. Every getter and setter checks the parameter against ReductionConstants first.
 * Reduction.newInstance then reads these values to pick an overload.
 */
package io.beldania.tensorflow;

public class ReductionConfig {
  protected ReductionConstants.ReductionType type;
  protected Integer axis;
  protected int[] axes;
  protected Boolean keepDims;
  protected Tensor x;

  private ReductionConfig() {}

  public static ReductionConfig newInstance(ReductionConstants.ReductionType type) {
    ReductionConfig reduction = new ReductionConfig();
    reduction.type = type;
    return reduction;
  }

  /**
   * For example, ReductionConfig.newInstance(ARG_MIN).setKeepDims(true) throws
   * IllegalArgumentException, because ARG_MIN's list omits keepDims.
   */
  public final void ensureParamForType(ReductionConstants.ParamType paramType) {
    if (!ReductionConstants.kPARAM_TYPES_BY_REDUCTION_TYPE.get(type).contains(paramType)) {
      throw new IllegalArgumentException("" + type + " does not support parameter " + paramType);
    }
  }

  public Integer getAxis() {
    ensureParamForType(ReductionConstants.ParamType.axis);
    return axis;
  }

  public int[] getAxes() {
    ensureParamForType(ReductionConstants.ParamType.axes);
    return axes;
  }

  public Boolean getKeepDims() {
    ensureParamForType(ReductionConstants.ParamType.keepDims);
    return keepDims;
  }

  public Tensor getX() {
    ensureParamForType(ReductionConstants.ParamType.x);
    return x;
  }

  public final ReductionConfig setAxis(int axis) {
    ensureParamForType(ReductionConstants.ParamType.axis);
    this.axis = axis;
    return this;
  }

  /**
   * Stores into axes but checks the axis parameter; every type lists both, so this passes wherever
   * setAxis(int) does. The array is kept as given, not copied. If both axis and axes are set, both
   * stay stored and Reduction uses axes.
   */
  public final ReductionConfig setAxis(int[] axes) {
    ensureParamForType(ReductionConstants.ParamType.axis);
    this.axes = axes;
    return this;
  }

  public final ReductionConfig setKeepDims(boolean keepDims) {
    ensureParamForType(ReductionConstants.ParamType.keepDims);
    this.keepDims = keepDims;
    return this;
  }

  public final ReductionConfig setX(Tensor x) {
    ensureParamForType(ReductionConstants.ParamType.x);
    this.x = x;
    return this;
  }
}
