/*
 * Declares the optimizer types, their parameter names and, for each type, which parameters it
 * accepts. OptimizerConfig consults kPARAM_TYPES_BY_OPTIMIZER_TYPE on every get and set. The order
 * in which factories take arguments is set in Optimizer, not in these lists.
 */
package io.beldania.tensorflow;

import com.giavaneers.util.gwt.Logger;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OptimizerConstants {
  protected static final Logger kLOGGER = Logger.newInstance();

  /**
   * Built with an anonymous HashMap subclass whose initializer block fills it. OptimizerConfig
   * uses only membership of each list, and the lists from Arrays.asList are fixed-size.
   */
  public static final Map<OptimizerType, List<ParamType>>
      kPARAM_TYPES_BY_OPTIMIZER_TYPE = new HashMap<OptimizerType, List<ParamType>>() {
    {
      put(OptimizerType.ADADELTA,
          Arrays.asList(ParamType.learningRate, ParamType.epsilon, ParamType.rho));
      put(OptimizerType.ADAGRAD,
          Arrays.asList(ParamType.learningRate, ParamType.initialAccumulatorValue));
      put(OptimizerType.ADAM,
          Arrays.asList(ParamType.learningRate, ParamType.beta1, ParamType.beta2, ParamType.epsilon));
      put(OptimizerType.ADAMAX,
          Arrays.asList(ParamType.learningRate, ParamType.beta1, ParamType.beta2, ParamType.epsilon,
              ParamType.decay));
      put(OptimizerType.MOMENTUM,
          Arrays.asList(ParamType.learningRate, ParamType.momentum, ParamType.useNesterov));
      put(OptimizerType.RMSPROP,
          Arrays.asList(ParamType.learningRate, ParamType.decay, ParamType.momentum,
              ParamType.epsilon, ParamType.centered));
      put(OptimizerType.SGD,
          Arrays.asList(ParamType.learningRate));
    }
  };

  public enum OptimizerType {
    ADADELTA,
    ADAGRAD,
    ADAM,
    ADAMAX,
    MOMENTUM,
    RMSPROP,
    SGD;

    public String toCamelCase() {
      return Util.toCamelCase(this);
    }
  }

  /**
   * Constant names match the native factory method names declared in Optimizer.
   */
  public enum OptimizerConstructors {
    adadelta,
    adagrad,
    adam,
    adamax,
    momentum,
    rmsprop,
    sgd,
  }

  public enum ParamType {
    beta1,
    beta2,
    centered,
    decay,
    epsilon,
    initialAccumulatorValue,
    learningRate,
    momentum,
    rho,
    useNesterov
  }
}
