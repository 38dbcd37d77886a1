/*
 * Holds the enumerations that name layer options (activations, data formats, initializers, layer
 * kinds, constructor names, padding modes and parameter names), plus a table that lists which
 * parameter names apply to a few layer kinds. The enums are plain constants, and only LayerType
 * adds behavior, turning a constant into camel case through Util. The table is filled once at
 * class load and read by key: a LayerType lookup returns its ParamType list, or null when that
 * kind has no entry.
 */
package io.beldania.tensorflow;

import com.giavaneers.util.gwt.Logger;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LayerConstants {

  /**
   * Created once when the class is loaded, and shared by this class and any subclass or
   * same-package code that logs through it.
   */
  protected static final Logger kLOGGER = Logger.newInstance();

  /**
   * Constant names are already in lower camel form, so name() yields the spelling directly, with
   * no conversion step like the one LayerType needs.
   */
  public enum Activation { elu, hardSigmoid, linear, relu, relu6, selu, sigmoid, softmax, softplus, softsign, tanh }

  public enum DataFormat { channelsFirst, channelsLast }

  public enum Initializer {
    constant, glorotNormal, glorotUniform, heNormal, heUniform, identity, leCunNormal, leCunUniform, ones, orthogonal,
    randomNormal, randomUniform, truncatedNormal, varianceScaling, zeros }

  /**
   * Names are upper case with a family prefix such as BASIC_ or POOLING_. There are 58 constants
   * against 52 in LayerConstructors, so ordinals do not line up and any mapping between the two
   * must go by name.
   */
  public enum LayerType {
    ADVANCED_ELU,
    ADVANCED_LEAKY_RE_LU,
    ADVANCED_PRELU,
    ADVANCED_RE_LU,
    ADVANCED_SOFT_MAX,
    ADVANCED_THRESHOLD_RE_LU,
    BASIC_ACTIVATION,
    BASIC_DENSE,
    BASIC_DROPOUT,
    BASIC_EMBEDDING,
    BASIC_FLATTEN,
    BASIC_PERMUTE,
    BASIC_REPEAT_VECTOR,
    BASIC_RESHAPE,
    BASIC_SPACIAL_DROPOUT_1D,
    CONVOLUTIONAL_CONV_1D,
    CONVOLUTIONAL_CONV_2D,
    CONVOLUTIONAL_CONV_2D_TRANSPOSE,
    CONVOLUTIONAL_CONV_3D,
    CONVOLUTIONAL_CROPPING_2D,
    CONVOLUTIONAL_DEPTHWISE_CONV_2D,
    CONVOLUTIONAL_SEPERABLECONV_2D,
    CONVOLUTIONAL_UP_SAMPLING_2D,
    INPUTS_INPUT_LAYER,
    MASK_MASKING,
    MERGE_ADD,
    MERGE_AVERAGE,
    MERGE_CONCATENATE,
    MERGE_DOT,
    MERGE_MAXIMUM,
    MERGE_MINIMUM,
    MERGE_MULTIPLY,
    NOISE_ALPHA_DROPOUT,
    NOISE_GAUSSIAN_DROPOUT,
    NOISE_GAUSSIAN_NOISE,
    NORMALIZATION_BATCH_NORMALIZATION,
    NORMALIZATION_LAYER_NORMALIZATION,
    PADDING_ZERO_PADDING_2D,
    POOLING_AVERAGE_POOLING_1D,
    POOLING_AVERAGE_POOLING_2D,
    POOLING_AVERAGE_POOLING_3D,
    POOLING_GLOBAL_AVERAGE_POOLING_1D,
    POOLING_GLOBAL_AVERAGE_POOLING_2D,
    POOLING_GLOBAL_MAX_POOLING_1D,
    POOLING_GLOBAL_MAX_POOLING_2D,
    POOLING_MAX_POOLING_1D,
    POOLING_MAX_POOLING_2D,
    POOLING_MAX_POOLING_3D,
    RECURRENT_GRU,
    RECURRENT_GRU_CELL,
    RECURRENT_LSTM,
    RECURRENT_LSTM_CELL,
    RECURRENT_RNN,
    RECURRENT_SIMPLE_RNN,
    RECURRENT_SIMPLE_RNN_CELL,
    RECURRENT_STACKED_RNN_CELLS,
    WRAPPER_BIDIRECTIONAL,
    WRAPPER_TIME_DISTRIBUTED;
    /**
     * Delegates to Util.toCamelCase with this constant, so the spelling produced depends entirely
     * on that helper.
     */
    public String toCamelCase() { return Util.toCamelCase(this); }
  }

  /**
   * Grouped by family in the same way as LayerType, but it has no input, masking, noise or padding
   * constants, so a LayerType has no counterpart here by position.
   */
  public enum LayerConstructors {
    // Advanced Activations
    elu, leakyReLU, prelu, reLU, softmax, thresholdedReLU,
    // Basic
    activation, dense, dropout, embedding, flatten, permute, repeatVector, reshape, spatialDropout1d,
    // Convolutional
    conv1d, conv2d, conv2dTranspose, conv3d, cropping2D, depthwiseConv2d, separableConv2d, upSampling2d,
    // Merge Layers
    add, average, concatenate, dot, maximum, minimum, multiply,
    // Normalization
    batchNormalization, layerNormalization,
    // Pooling
    averagePooling1d, averagePooling2d, averagePooling3d,
    /**
     * Constant names are written exactly as name() should return them, e.g. globalMaxPooling2d
     * with a lower-case d.
     */
    globalAveragePooling1d, globalAveragePooling2d, globalMaxPooling1d, globalMaxPooling2d,
    maxPooling1d, maxPooling2d, maxPooling3d,
    // Recurrent
    gru, gruCell, lstm, lstmCell, rnn, simpleRNN, simpleRNNCell, stackedRNNCells,
    // Wrapper
    bidirectional, timeDistributed
  }

  public enum PaddingMode { valid, same, causal }

  public enum ParamType {
    activation, activityRegularizer, alpha, alphaConstraint, alphaInitializer, alphaRegularizer, axis,
    /**
     * The snake_case and camelCase spellings are separate constants, e.g. batch_input_shape and
     * batchInputShape. Equality and map keys treat them as different parameters, and the table
     * below uses only the camelCase forms.
     */
    batch_input_shape,
    batchInputShape,
    batch_size,
    batchSize, betaConstraint, betaInitializer, betaRegularizer, biasConstraint, biasInitializer, biasRegularizer, cell,
    center, cropping, dataFormat, depthMultiplier, depthwiseConstraint, depthwiseInitializer, depthwiseRegularizer,
    dilationRate, dims, dropout, dtype, embeddingsConstraint, embeddingsInitializer, embeddingsRegularizer, epsilon,
    filters, gammaConstraint, gammaInitializer, gammaRegularizer, goBackwards, implementation, input_dtype, input_shape,
    inputDim, inputLength, inputShape, kernelConstraint, kernelInitializer, kernelRegularizer, kernelSize, layer,
    maskZero, maxValue, mergeMode, momentum, movingMeanInitializer, movingVarianceInitializer, n, name, noiseShape,
    normalize, outputDim, padding, pointwiseConstraint, pointwiseInitializer, pointwiseRegularizer, poolSize, rate,
    recurrentActivation, recurrentConstraint, recurrentDropout, recurrentInitializer, recurrentRegularizer,
    returnSequences, returnState, scale, seed, sharedAxes, size, sparse, stateful, strides, targetShape, theta,
    trainable, unitForgetBias, units, unroll, useBias, weights
  }

  // @formatter:off
  public static final Map<LayerType, List<ParamType>> kPARAM_TYPES_BY_LAYER_TYPE = new HashMap<LayerType, List<ParamType>>() {{
    // Double-brace initialization creates an anonymous HashMap subclass whose instance initializer
    // runs these puts once at class load. Only four layer types have entries, so get returns null
    // for any other, e.g. BASIC_DROPOUT. Each list comes from Arrays.asList, so it is fixed-size:
    // set works, but add or remove throws UnsupportedOperationException.
    put(LayerType.BASIC_DENSE, Arrays.asList(ParamType.units, ParamType.activation, ParamType.useBias, ParamType.kernelInitializer, ParamType.biasInitializer, ParamType.inputDim, ParamType.kernelConstraint, ParamType.biasConstraint, ParamType.kernelRegularizer, ParamType.biasRegularizer, ParamType.activityRegularizer, ParamType.inputShape, ParamType.batchInputShape, ParamType.batchSize, ParamType.dtype, ParamType.name, ParamType.trainable, ParamType.weights));
    put(LayerType.BASIC_FLATTEN, Arrays.asList(ParamType.dataFormat, ParamType.inputShape, ParamType.batchInputShape, ParamType.batchSize, ParamType.dtype, ParamType.name, ParamType.trainable, ParamType.weights));
    put(LayerType.CONVOLUTIONAL_CONV_2D, Arrays.asList(ParamType.filters, ParamType.kernelSize, ParamType.strides, ParamType.padding, ParamType.dataFormat, ParamType.dilationRate, ParamType.activation, ParamType.useBias, ParamType.kernelInitializer, ParamType.biasInitializer, ParamType.kernelConstraint, ParamType.biasConstraint, ParamType.kernelRegularizer, ParamType.biasRegularizer, ParamType.activityRegularizer, ParamType.inputShape, ParamType.batchInputShape, ParamType.batchSize, ParamType.dtype, ParamType.name, ParamType.trainable, ParamType.weights));
    // List order is kept as written, so poolSize comes first here. Every entry ends with the same
    // tail, inputShape, batchInputShape, batchSize, dtype, name, trainable and weights.
    put(LayerType.POOLING_MAX_POOLING_2D, Arrays.asList(ParamType.poolSize, ParamType.strides, ParamType.padding, ParamType.dataFormat, ParamType.inputShape, ParamType.batchInputShape, ParamType.batchSize, ParamType.dtype, ParamType.name, ParamType.trainable, ParamType.weights));
  }};
  // @formatter:on
}
