/*
 * Turns a ReductionConfig into a call on the matching BeldaNia.tf reduction function and returns
 * the native result. newInstance reads the tensor, a single axis, an axis array and keepDims. For
 * the config's type it then chooses among the whole-tensor, single-axis, axis-array and keepDims
 * overloads. An axis array wins over a single axis when both are set, and keepDims is passed only
 * when some axis is given. Every static native binds directly to the JavaScript function of the
 * same name.
 */
package io.beldania.tensorflow;

import jsinterop.annotations.JsMethod;
import jsinterop.annotations.JsOverlay;
import jsinterop.annotations.JsType;

/**
 * Native handle to a BeldaNia.tf reduction result.
 */
@JsType(isNative = true, namespace = "BeldaNia.tf")
public class Reduction {
  /**
   * x, axis and axes come through the checked getters, and every reduction type accepts all three,
   * so those reads do not throw. x is passed on without a null check. A null config throws
   * NullPointerException on the first getter call.
   */
  @JsOverlay
  public static final Reduction newInstance(ReductionConfig config) {
    Reduction result;
    Tensor x = config.getX();
    Integer axis = config.getAxis();
    int[] axes = config.getAxes();
    // read directly: getKeepDims() rejects types without keepDims (argMax, argMin)
    Boolean keepDims = config.keepDims;
    // Each case makes the same choice. With neither axis nor axes set, it calls the one-argument
    // form; otherwise a non-null axes is used in place of axis, and keepDims adds a third argument
    // when set. axis.intValue() is reached only when axes is null and one of the two is set, so
    // axis is non-null there.
    switch (config.type) {
      case ALL:
        // Example: axis 1, axes unset and keepDims true call all(x, 1, true). With axes {0, 2}
        // also set, the call becomes all(x, {0, 2}, true) and axis is ignored.
        result =
            axis == null && axes == null ? Reduction.all(x) :
                keepDims == null ? axes == null ? Reduction.all(x, axis.intValue())
                    : Reduction.all(x, axes)
                    :
                    axes == null ? Reduction.all(x, axis.intValue(), keepDims.booleanValue())
                        : Reduction.all(x, axes, keepDims.booleanValue());
        break;
      case ANY:
        result =
            axis == null && axes == null ? Reduction.any(x) :
                keepDims == null ? axes == null ? Reduction.any(x, axis.intValue()) :
                    Reduction.any(x, axes) :
                    axes == null ? Reduction.any(x, axis.intValue(), keepDims.booleanValue()) :
                        Reduction.any(x, axes, keepDims.booleanValue());
        break;
      // argMax has no keepDims overload, so keepDims is not consulted here; it stays null anyway,
      // because setKeepDims rejects ARG_MAX.
      case ARG_MAX:
        result =
            axis == null && axes == null ? Reduction.argMax(x) :
                axes == null ? Reduction.argMax(x, axis.intValue()) : Reduction.argMax(x, axes);
        break;
      // Mirrors ARG_MAX: one of three overloads, chosen only by which axis form is set.
      case ARG_MIN:
        result =
            axis == null && axes == null ? Reduction.argMin(x) :
                axes == null ? Reduction.argMin(x, axis.intValue()) : Reduction.argMin(x, axes);
        break;
      // keepDims true with neither axis form set still calls logSumExp(x); keepDims travels only
      // alongside an axis.
      case LOG_SUM_EXP:
        result =
            axis == null && axes == null ? Reduction.logSumExp(x) :
                keepDims == null ? axes == null ? Reduction.logSumExp(x, axis.intValue())
                    : Reduction.logSumExp(x, axes) :
                    axes == null ? Reduction.logSumExp(x, axis.intValue(), keepDims.booleanValue())
                        : Reduction.logSumExp(x, axes, keepDims.booleanValue());
        break;
      case MAX:
        result =
            axis == null && axes == null ? Reduction.max(x) :
                keepDims == null ? axes == null ? Reduction.max(x, axis.intValue()) :
                    Reduction.max(x, axes) :
                    axes == null ? Reduction.max(x, axis.intValue(), keepDims.booleanValue()) :
                        Reduction.max(x, axes, keepDims.booleanValue());
        break;
      // Example: axes {0, 1} with keepDims unset calls mean(x, {0, 1}).
      case MEAN:
        result =
            axis == null && axes == null ? Reduction.mean(x) :
                keepDims == null ? axes == null ? Reduction.mean(x, axis.intValue())
                    : Reduction.mean(x, axes)
                    :
                    axes == null ? Reduction.mean(x, axis.intValue(), keepDims.booleanValue())
                        : Reduction.mean(x, axes, keepDims.booleanValue());
        break;
      case MIN:
        result =
            axis == null && axes == null ? Reduction.min(x) :
                keepDims == null ? axes == null ? Reduction.min(x, axis.intValue()) :
                    Reduction.min(x, axes) :
                    axes == null ? Reduction.min(x, axis.intValue(), keepDims.booleanValue()) :
                        Reduction.min(x, axes, keepDims.booleanValue());
        break;
      // axis 0 with keepDims false calls prod(x, 0, false); a false keepDims is still passed,
      // because only null counts as unset.
      case PROD:
        result =
            axis == null && axes == null ? Reduction.prod(x) :
                keepDims == null ? axes == null ? Reduction.prod(x, axis.intValue()) :
                    Reduction.prod(x, axes) :
                    axes == null ? Reduction.prod(x, axis.intValue(), keepDims.booleanValue()) :
                        Reduction.prod(x, axes, keepDims.booleanValue());
        break;
      case SUM:
        result =
            axis == null && axes == null ? Reduction.sum(x) :
                keepDims == null ? axes == null ? Reduction.sum(x, axis.intValue()) :
                    Reduction.sum(x, axes) :
                    axes == null ? Reduction.sum(x, axis.intValue(), keepDims.booleanValue()) :
                        Reduction.sum(x, axes, keepDims.booleanValue());
        break;
      // Reached only by a ReductionType constant without a case, and all ten current constants
      // have one. A null type throws NullPointerException from the switch instead.
      default:
        throw new IllegalStateException();
    }
    return result;
  }

  /**
   * JavaScript has no overloading, so every overload of a name calls the same BeldaNia.tf
   * function with fewer arguments.
   */
  @JsMethod(namespace = "BeldaNia.tf")
  public static native Reduction all(Tensor x);

  /**
   * The int axis and int[] axes overloads share one JavaScript name, so that function receives
   * either the single axis or the axes array in its second position.
   */
  @JsMethod(namespace = "BeldaNia.tf")
  public static native Reduction all(Tensor x, int axis);

  @JsMethod(namespace = "BeldaNia.tf")
  public static native Reduction all(Tensor x, int[] axes);

  @JsMethod(namespace = "BeldaNia.tf")
  public static native Reduction all(Tensor x, int axis, boolean keepDims);

  @JsMethod(namespace = "BeldaNia.tf")
  public static native Reduction all(Tensor x, int[] axes, boolean keepDims);

  @JsMethod(namespace = "BeldaNia.tf")
  public static native Reduction any(Tensor x);

  @JsMethod(namespace = "BeldaNia.tf")
  public static native Reduction any(Tensor x, int axis);

  @JsMethod(namespace = "BeldaNia.tf")
  public static native Reduction any(Tensor x, int[] axes);

  @JsMethod(namespace = "BeldaNia.tf")
  public static native Reduction any(Tensor x, int axis, boolean keepDims);

  @JsMethod(namespace = "BeldaNia.tf")
  public static native Reduction any(Tensor x, int[] axes, boolean keepDims);

  /**
   * argMax and argMin stop at three overloads because they take no keepDims.
   */
  @JsMethod(namespace = "BeldaNia.tf")
  public static native Reduction argMax(Tensor x);

  @JsMethod(namespace = "BeldaNia.tf")
  public static native Reduction argMax(Tensor x, int axis);

  @JsMethod(namespace = "BeldaNia.tf")
  public static native Reduction argMax(Tensor x, int[] axes);

  @JsMethod(namespace = "BeldaNia.tf")
  public static native Reduction argMin(Tensor x);

  @JsMethod(namespace = "BeldaNia.tf")
  public static native Reduction argMin(Tensor x, int axis);

  @JsMethod(namespace = "BeldaNia.tf")
  public static native Reduction argMin(Tensor x, int[] axes);

  /**
   * logSumExp has the full five overloads, matching the keepDims branch in newInstance.
   */
  @JsMethod(namespace = "BeldaNia.tf")
  public static native Reduction logSumExp(Tensor x);

  @JsMethod(namespace = "BeldaNia.tf")
  public static native Reduction logSumExp(Tensor x, int axis);

  @JsMethod(namespace = "BeldaNia.tf")
  public static native Reduction logSumExp(Tensor x, int[] axes);

  @JsMethod(namespace = "BeldaNia.tf")
  public static native Reduction logSumExp(Tensor x, int axis, boolean keepDims);

  @JsMethod(namespace = "BeldaNia.tf")
  public static native Reduction logSumExp(Tensor x, int[] axes, boolean keepDims);

  @JsMethod(namespace = "BeldaNia.tf")
  public static native Reduction max(Tensor x);

  @JsMethod(namespace = "BeldaNia.tf")
  public static native Reduction max(Tensor x, int axis);

  @JsMethod(namespace = "BeldaNia.tf")
  public static native Reduction max(Tensor x, int[] axes);

  @JsMethod(namespace = "BeldaNia.tf")
  public static native Reduction max(Tensor x, int axis, boolean keepDims);

  @JsMethod(namespace = "BeldaNia.tf")
  public static native Reduction max(Tensor x, int[] axes, boolean keepDims);

  @JsMethod(namespace = "BeldaNia.tf")
  public static native Reduction mean(Tensor x);

  @JsMethod(namespace = "BeldaNia.tf")
  public static native Reduction mean(Tensor x, int axis);

  @JsMethod(namespace = "BeldaNia.tf")
  public static native Reduction mean(Tensor x, int[] axes);

  @JsMethod(namespace = "BeldaNia.tf")
  public static native Reduction mean(Tensor x, int axis, boolean keepDims);

  @JsMethod(namespace = "BeldaNia.tf")
  public static native Reduction mean(Tensor x, int[] axes, boolean keepDims);

  @JsMethod(namespace = "BeldaNia.tf")
  public static native Reduction min(Tensor x);

  @JsMethod(namespace = "BeldaNia.tf")
  public static native Reduction min(Tensor x, int axis);

  @JsMethod(namespace = "BeldaNia.tf")
  public static native Reduction min(Tensor x, int[] axes);

  @JsMethod(namespace = "BeldaNia.tf")
  public static native Reduction min(Tensor x, int axis, boolean keepDims);

  @JsMethod(namespace = "BeldaNia.tf")
  public static native Reduction min(Tensor x, int[] axes, boolean keepDims);

  @JsMethod(namespace = "BeldaNia.tf")
  public static native Reduction prod(Tensor x);

  @JsMethod(namespace = "BeldaNia.tf")
  public static native Reduction prod(Tensor x, int axis);

  @JsMethod(namespace = "BeldaNia.tf")
  public static native Reduction prod(Tensor x, int[] axes);

  @JsMethod(namespace = "BeldaNia.tf")
  public static native Reduction prod(Tensor x, int axis, boolean keepDims);

  @JsMethod(namespace = "BeldaNia.tf")
  public static native Reduction prod(Tensor x, int[] axes, boolean keepDims);

  /**
   * sum follows the same five-overload pattern as the other keepDims reductions. newInstance
   * reaches sum(x, axes, keepDims) only when axes and keepDims are both set.
   */
  @JsMethod(namespace = "BeldaNia.tf")
  public static native Reduction sum(Tensor x);

  @JsMethod(namespace = "BeldaNia.tf")
  public static native Reduction sum(Tensor x, int axis);

  @JsMethod(namespace = "BeldaNia.tf")
  public static native Reduction sum(Tensor x, int[] axes);

  @JsMethod(namespace = "BeldaNia.tf")
  public static native Reduction sum(Tensor x, int axis, boolean keepDims);

  @JsMethod(namespace = "BeldaNia.tf")
  public static native Reduction sum(Tensor x, int[] axes, boolean keepDims);
}
