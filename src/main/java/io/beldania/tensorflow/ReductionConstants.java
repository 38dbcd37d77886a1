/*
 * Declares the reduction types, their parameter names and which parameters each type accepts.
 * ReductionConfig checks kPARAM_TYPES_BY_REDUCTION_TYPE on every get and set, and Reduction
 * dispatches on ReductionType.
 */
package io.beldania.tensorflow;

import com.giavaneers.util.gwt.Logger;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReductionConstants {
  protected static final Logger kLOGGER = Logger.newInstance();

  /**
   * All ten types accept axis, axes and x. Only ARG_MAX and ARG_MIN omit keepDims, which makes
   * getKeepDims throw for those two. The map is filled by the initializer block of an anonymous
   * HashMap subclass.
   */
  public static final Map<ReductionType, List<ParamType>>
      kPARAM_TYPES_BY_REDUCTION_TYPE = new HashMap<ReductionType, List<ParamType>>() {
    {
      put(ReductionType.ALL,
          Arrays.asList(ParamType.axis, ParamType.axes, ParamType.keepDims, ParamType.x));
      put(ReductionType.ANY,
          Arrays.asList(ParamType.axis, ParamType.axes, ParamType.keepDims, ParamType.x));
      put(ReductionType.ARG_MAX,
          Arrays.asList(ParamType.axis, ParamType.axes, ParamType.x));
      put(ReductionType.ARG_MIN,
          Arrays.asList(ParamType.axis, ParamType.axes, ParamType.x));
      put(ReductionType.LOG_SUM_EXP,
          Arrays.asList(ParamType.axis, ParamType.axes, ParamType.keepDims, ParamType.x));
      put(ReductionType.MAX,
          Arrays.asList(ParamType.axis, ParamType.axes, ParamType.keepDims, ParamType.x));
      put(ReductionType.MEAN,
          Arrays.asList(ParamType.axis, ParamType.axes, ParamType.keepDims, ParamType.x));
      put(ReductionType.MIN,
          Arrays.asList(ParamType.axis, ParamType.axes, ParamType.keepDims, ParamType.x));
      put(ReductionType.PROD,
          Arrays.asList(ParamType.axis, ParamType.axes, ParamType.keepDims, ParamType.x));
      put(ReductionType.SUM,
          Arrays.asList(ParamType.axis, ParamType.axes, ParamType.keepDims, ParamType.x));
    }
  };

  public enum ReductionType {
    ALL,
    ANY,
    ARG_MAX,
    ARG_MIN,
    LOG_SUM_EXP,
    MAX,
    MEAN,
    MIN,
    PROD,
    SUM;

    public String toCamelCase() {
      return Util.toCamelCase(this);
    }
  }

  /**
   * Constant names match the native function names declared in Reduction.
   */
  public enum ReductionConstructors {
    all,
    any,
    argMax,
    argMin,
    logSumExp,
    max,
    mean,
    min,
    prod,
    sum,
  }

  /**
   * x names the input tensor, so every type's list includes it.
   */
  public enum ParamType {
    axis,
    axes,
    keepDims,
    x
  }
}
