/*
 * Binds Java to the layer factory functions in the JavaScript namespace BeldaNia.tf.layers.
 * `newInstance` reads the `LayerConfig`'s type, removes that field from a copy of the config, and
 * calls the one native factory that matches the type. Each native method carries no Java body: its
 * name is the name of the JavaScript function that gets called, and whatever that function returns
 * is handed back as a `Layer`. Adding a layer kind needs a new enum case here and a matching
 * native declaration below.
 */
package io.beldania.tensorflow;

import io.beldania.client.core.react.NativeObject;

import jsinterop.annotations.JsMethod;
import jsinterop.annotations.JsOverlay;
import jsinterop.annotations.JsType;

/**
 * A native type whose static factories are the JavaScript functions in BeldaNia.tf.layers.
 */
@JsType(isNative=true, namespace = "BeldaNia.tf.layers")
public class Layer extends NativeObject {
    @JsOverlay
    public static final Layer newInstance(LayerConfig config) {
        // The copy has no "type" field, because type only chooses the Java branch. The factory
        // receives the remaining options, while the original config keeps type for the switch
        // below.
        LayerConfig copy = (LayerConfig)LayerConfig.without(config, "type");

        Layer rval;

        // Dispatches on `config.type` rather than `copy.type`, because the copy has lost that
        // field. For example, BASIC_DENSE leads to `Layer.dense(copy)`, which calls
        // `BeldaNia.tf.layers.dense`. A null type makes this enum switch throw
        // `NullPointerException` before any case is tried.
        switch (config.type) {
            case ADVANCED_ELU: {
                rval = Layer.elu(copy);
                break;
            }
            case ADVANCED_LEAKY_RE_LU: {
                rval = Layer.leakyReLU(copy);
                break;
            }
            case ADVANCED_PRELU: {
                rval = Layer.prelu(copy);
                break;
            }
            case ADVANCED_RE_LU: {
                rval = Layer.reLU(copy);
                break;
            }
            // The enum name and the method name differ here: ADVANCED_SOFT_MAX maps to `softmax`.
            // Only the method name reaches JavaScript.
            case ADVANCED_SOFT_MAX: {
                rval = Layer.softmax(copy);
                break;
            }
            // ADVANCED_THRESHOLD_RE_LU maps to the function named `thresholdedReLU`.
            case ADVANCED_THRESHOLD_RE_LU: {
                rval = Layer.thresholdedReLU(copy);
                break;
            }
            case BASIC_ACTIVATION: {
                rval = Layer.activation(copy);
                break;
            }
            case BASIC_DENSE: {
                rval = Layer.dense(copy);
                break;
            }
            case BASIC_DROPOUT: {
                rval = Layer.dropout(copy);
                break;
            }
            case BASIC_EMBEDDING: {
                rval = Layer.embedding(copy);
                break;
            }
            case BASIC_FLATTEN: {
                rval = Layer.flatten(copy);
                break;
            }
            case BASIC_PERMUTE: {
                rval = Layer.permute(copy);
                break;
            }
            case BASIC_REPEAT_VECTOR: {
                rval = Layer.repeatVector(copy);
                break;
            }
            case BASIC_RESHAPE: {
                rval = Layer.reshape(copy);
                break;
            }
            // BASIC_SPACIAL_DROPOUT_1D maps to `spatialDropout1d`. The enum spelling never leaves
            // Java, so only the method name has to match the JavaScript function.
            case BASIC_SPACIAL_DROPOUT_1D: {
                rval = Layer.spatialDropout1d(copy);
                break;
            }
            case CONVOLUTIONAL_CONV_1D: {
                rval = Layer.conv1d(copy);
                break;
            }
            case CONVOLUTIONAL_CONV_2D: {
                rval = Layer.conv2d(copy);
                break;
            }
            case CONVOLUTIONAL_CONV_2D_TRANSPOSE: {
                rval = Layer.conv2dTranspose(copy);
                break;
            }
            case CONVOLUTIONAL_CONV_3D: {
                rval = Layer.conv3d(copy);
                break;
            }
            case CONVOLUTIONAL_CROPPING_2D: {
                rval = Layer.cropping2D(copy);
                break;
            }
            case CONVOLUTIONAL_DEPTHWISE_CONV_2D: {
                rval = Layer.depthwiseConv2d(copy);
                break;
            }
            // CONVOLUTIONAL_SEPERABLECONV_2D maps to `separableConv2d`. As with the other cases,
            // only the method name below is used at run time.
            case CONVOLUTIONAL_SEPERABLECONV_2D: {
                rval = Layer.separableConv2d(copy);
                break;
            }
            case CONVOLUTIONAL_UP_SAMPLING_2D: {
                rval = Layer.upSampling2d(copy);
                break;
            }
            // The input layer is built through the same path as the others, so its config also
            // loses "type" before the call.
            case INPUTS_INPUT_LAYER: {
                rval = Layer.inputLayer(copy);
                break;
            }
            case MASK_MASKING: {
                rval = Layer.masking(copy);
                break;
            }
            case MERGE_ADD: {
                rval = Layer.add(copy);
                break;
            }
            case MERGE_AVERAGE: {
                rval = Layer.average(copy);
                break;
            }
            case MERGE_CONCATENATE: {
                rval = Layer.concatenate(copy);
                break;
            }
            case MERGE_DOT: {
                rval = Layer.dot(copy);
                break;
            }
            case MERGE_MAXIMUM: {
                rval = Layer.maximum(copy);
                break;
            }
            case MERGE_MINIMUM: {
                rval = Layer.minimum(copy);
                break;
            }
            case MERGE_MULTIPLY: {
                rval = Layer.multiply(copy);
                break;
            }
            case NOISE_ALPHA_DROPOUT: {
                rval = Layer.alphaDropout(copy);
                break;
            }
            case NOISE_GAUSSIAN_DROPOUT: {
                rval = Layer.gaussianDropout(copy);
                break;
            }
            case NOISE_GAUSSIAN_NOISE: {
                rval = Layer.gaussianNoise(copy);
                break;
            }
            case NORMALIZATION_BATCH_NORMALIZATION: {
                rval = Layer.batchNormalization(copy);
                break;
            }
            case NORMALIZATION_LAYER_NORMALIZATION: {
                rval = Layer.layerNormalization(copy);
                break;
            }
            case PADDING_ZERO_PADDING_2D: {
                rval = Layer.zeroPadding2d(copy);
                break;
            }
            case POOLING_AVERAGE_POOLING_1D: {
                rval = Layer.averagePooling1d(copy);
                break;
            }
            case POOLING_AVERAGE_POOLING_2D: {
                rval = Layer.averagePooling2d(copy);
                break;
            }
            case POOLING_AVERAGE_POOLING_3D: {
                rval = Layer.averagePooling3d(copy);
                break;
            }
            case POOLING_GLOBAL_AVERAGE_POOLING_1D: {
                rval = Layer.globalAveragePooling1d(copy);
                break;
            }
            case POOLING_GLOBAL_AVERAGE_POOLING_2D: {
                rval = Layer.globalAveragePooling2d(copy);
                break;
            }
            case POOLING_GLOBAL_MAX_POOLING_1D: {
                rval = Layer.globalMaxPooling1d(copy);
                break;
            }
            case POOLING_GLOBAL_MAX_POOLING_2D: {
                rval = Layer.globalMaxPooling2d(copy);
                break;
            }
            case POOLING_MAX_POOLING_1D: {
                rval = Layer.maxPooling1d(copy);
                break;
            }
            case POOLING_MAX_POOLING_2D: {
                rval = Layer.maxPooling2d(copy);
                break;
            }
            case POOLING_MAX_POOLING_3D: {
                rval = Layer.maxPooling3d(copy);
                break;
            }
            case RECURRENT_GRU: {
                rval = Layer.gru(copy);
                break;
            }
            case RECURRENT_GRU_CELL: {
                rval = Layer.gruCell(copy);
                break;
            }
            case RECURRENT_LSTM: {
                rval = Layer.lstm(copy);
                break;
            }
            case RECURRENT_LSTM_CELL: {
                rval = Layer.lstmCell(copy);
                break;
            }
            case RECURRENT_RNN: {
                rval = Layer.rnn(copy);
                break;
            }
            case RECURRENT_SIMPLE_RNN: {
                rval = Layer.simpleRNN(copy);
                break;
            }
            case RECURRENT_SIMPLE_RNN_CELL: {
                rval = Layer.simpleRNNCell(copy);
                break;
            }
            case RECURRENT_STACKED_RNN_CELLS: {
                rval = Layer.stackedRNNCells(copy);
                break;
            }
            case WRAPPER_BIDIRECTIONAL: {
                rval = Layer.bidirectional(copy);
                break;
            }
            case WRAPPER_TIME_DISTRIBUTED: {
                rval = Layer.timeDistributed(copy);
                break;
            }
            // A type with no case above throws `IllegalStateException` without a message. Any new
            // enum constant needs its own case here before it can be built.
            default: {
                throw new IllegalStateException();
            }
        }

        return rval;
    }

    /**
     * Each declaration in this group binds by exact name to a function in BeldaNia.tf.layers. It
     * is called with the stripped config copy, and its result is returned as a `Layer`. Renaming
     * one of these Java methods changes which JavaScript function is called.
     */
    @JsMethod(namespace = "BeldaNia.tf.layers")
    public static native Layer elu(LayerConfig config);

    @JsMethod(namespace = "BeldaNia.tf.layers")
    public static native Layer leakyReLU(LayerConfig config);

    @JsMethod(namespace = "BeldaNia.tf.layers")
    public static native Layer prelu(LayerConfig config);

    @JsMethod(namespace = "BeldaNia.tf.layers")
    public static native Layer reLU(LayerConfig config);

    @JsMethod(namespace = "BeldaNia.tf.layers")
    public static native Layer softmax(LayerConfig config);

    @JsMethod(namespace = "BeldaNia.tf.layers")
    public static native Layer thresholdedReLU(LayerConfig config);

    /**
     * The basic layer factories, reached from the BASIC_ cases, bind in the same way. The Java
     * method name must match the JavaScript function name exactly, including its case.
     */
    @JsMethod(namespace = "BeldaNia.tf.layers")
    public static native Layer activation(LayerConfig config);

    @JsMethod(namespace = "BeldaNia.tf.layers")
    public static native Layer dense(LayerConfig config);

    @JsMethod(namespace = "BeldaNia.tf.layers")
    public static native Layer dropout(LayerConfig config);

    @JsMethod(namespace = "BeldaNia.tf.layers")
    public static native Layer embedding(LayerConfig config);

    @JsMethod(namespace = "BeldaNia.tf.layers")
    public static native Layer flatten(LayerConfig config);

    @JsMethod(namespace = "BeldaNia.tf.layers")
    public static native Layer permute(LayerConfig config);

    @JsMethod(namespace = "BeldaNia.tf.layers")
    public static native Layer repeatVector(LayerConfig config);

    @JsMethod(namespace = "BeldaNia.tf.layers")
    public static native Layer reshape(LayerConfig config);

    @JsMethod(namespace = "BeldaNia.tf.layers")
    public static native Layer spatialDropout1d(LayerConfig config);

    /**
     * The convolutional factories are reached from the CONVOLUTIONAL_ cases and take the config
     * with "type" removed.
     */
    @JsMethod(namespace = "BeldaNia.tf.layers")
    public static native Layer conv1d(LayerConfig config);

    @JsMethod(namespace = "BeldaNia.tf.layers")
    public static native Layer conv2d(LayerConfig config);

    @JsMethod(namespace = "BeldaNia.tf.layers")
    public static native Layer conv2dTranspose(LayerConfig config);

    @JsMethod(namespace = "BeldaNia.tf.layers")
    public static native Layer conv3d(LayerConfig config);

    /**
     * The name ends in a capital D, unlike the neighbouring 2d names. Since binding is by exact
     * name, this spelling is the one the JavaScript side must provide.
     */
    @JsMethod(namespace = "BeldaNia.tf.layers")
    public static native Layer cropping2D(LayerConfig config);

    @JsMethod(namespace = "BeldaNia.tf.layers")
    public static native Layer depthwiseConv2d(LayerConfig config);

    @JsMethod(namespace = "BeldaNia.tf.layers")
    public static native Layer separableConv2d(LayerConfig config);

    @JsMethod(namespace = "BeldaNia.tf.layers")
    public static native Layer upSampling2d(LayerConfig config);

    /**
     * The input layer factory takes the same kind of stripped `LayerConfig` as every other factory
     * here.
     */
    @JsMethod(namespace = "BeldaNia.tf.layers")
    public static native Layer inputLayer(LayerConfig config);

    @JsMethod(namespace = "BeldaNia.tf.layers")
    public static native Layer masking(LayerConfig config);

    /**
     * The merge factories for the MERGE_ cases are called with only a config. Which layers get
     * merged is not passed in by `newInstance`.
     */
    @JsMethod(namespace = "BeldaNia.tf.layers")
    public static native Layer add(LayerConfig config);

    @JsMethod(namespace = "BeldaNia.tf.layers")
    public static native Layer average(LayerConfig config);

    @JsMethod(namespace = "BeldaNia.tf.layers")
    public static native Layer concatenate(LayerConfig config);

    @JsMethod(namespace = "BeldaNia.tf.layers")
    public static native Layer dot(LayerConfig config);

    @JsMethod(namespace = "BeldaNia.tf.layers")
    public static native Layer maximum(LayerConfig config);

    @JsMethod(namespace = "BeldaNia.tf.layers")
    public static native Layer minimum(LayerConfig config);

    @JsMethod(namespace = "BeldaNia.tf.layers")
    public static native Layer multiply(LayerConfig config);

    /**
     * The noise factories back the NOISE_ cases, from alpha dropout to gaussian noise.
     */
    @JsMethod(namespace = "BeldaNia.tf.layers")
    public static native Layer alphaDropout(LayerConfig config);

    @JsMethod(namespace = "BeldaNia.tf.layers")
    public static native Layer gaussianDropout(LayerConfig config);

    @JsMethod(namespace = "BeldaNia.tf.layers")
    public static native Layer gaussianNoise(LayerConfig config);

    /**
     * The normalization factories are bound by name, like the rest.
     */
    @JsMethod(namespace = "BeldaNia.tf.layers")
    public static native Layer batchNormalization(LayerConfig config);

    @JsMethod(namespace = "BeldaNia.tf.layers")
    public static native Layer layerNormalization(LayerConfig config);

    @JsMethod(namespace = "BeldaNia.tf.layers")
    public static native Layer zeroPadding2d(LayerConfig config);

    /**
     * The pooling factories for the POOLING_ cases, covering average, global and max pooling in
     * one to three dimensions, bind by exact method name.
     */
    @JsMethod(namespace = "BeldaNia.tf.layers")
    public static native Layer averagePooling1d(LayerConfig config);

    @JsMethod(namespace = "BeldaNia.tf.layers")
    public static native Layer averagePooling2d(LayerConfig config);

    @JsMethod(namespace = "BeldaNia.tf.layers")
    public static native Layer averagePooling3d(LayerConfig config);

    @JsMethod(namespace = "BeldaNia.tf.layers")
    public static native Layer globalAveragePooling1d(LayerConfig config);

    @JsMethod(namespace = "BeldaNia.tf.layers")
    public static native Layer globalAveragePooling2d(LayerConfig config);

    @JsMethod(namespace = "BeldaNia.tf.layers")
    public static native Layer globalMaxPooling1d(LayerConfig config);

    @JsMethod(namespace = "BeldaNia.tf.layers")
    public static native Layer globalMaxPooling2d(LayerConfig config);

    @JsMethod(namespace = "BeldaNia.tf.layers")
    public static native Layer maxPooling1d(LayerConfig config);

    @JsMethod(namespace = "BeldaNia.tf.layers")
    public static native Layer maxPooling2d(LayerConfig config);

    @JsMethod(namespace = "BeldaNia.tf.layers")
    public static native Layer maxPooling3d(LayerConfig config);

    /**
     * The recurrent factories back the RECURRENT_ cases. Layers and single cells each have their
     * own function, and `rnn` is separate from `simpleRNN`.
     */
    @JsMethod(namespace = "BeldaNia.tf.layers")
    public static native Layer gru(LayerConfig config);

    @JsMethod(namespace = "BeldaNia.tf.layers")
    public static native Layer gruCell(LayerConfig config);

    @JsMethod(namespace = "BeldaNia.tf.layers")
    public static native Layer lstm(LayerConfig config);

    @JsMethod(namespace = "BeldaNia.tf.layers")
    public static native Layer lstmCell(LayerConfig config);

    @JsMethod(namespace = "BeldaNia.tf.layers")
    public static native Layer rnn(LayerConfig config);

    @JsMethod(namespace = "BeldaNia.tf.layers")
    public static native Layer simpleRNN(LayerConfig config);

    @JsMethod(namespace = "BeldaNia.tf.layers")
    public static native Layer simpleRNNCell(LayerConfig config);

    @JsMethod(namespace = "BeldaNia.tf.layers")
    public static native Layer stackedRNNCells(LayerConfig config);

    /**
     * The wrapper factories for the WRAPPER_ cases receive only the stripped config. Any wrapped
     * layer has to travel inside that config.
     */
    @JsMethod(namespace = "BeldaNia.tf.layers")
    public static native Layer bidirectional(LayerConfig config);

    @JsMethod(namespace = "BeldaNia.tf.layers")
    public static native Layer timeDistributed(LayerConfig config);
}
