/*
 * Declares the metric types, their constructor names, the two parameter names a metric can take,
 * and the table MetricsConfig uses to check parameters against a type. Metrics.newInstance
 * switches over the same eleven types that key this table and passes both tensors on to the native
 * call.
 */
package io.beldania.tensorflow;

import com.giavaneers.util.gwt.Logger;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MetricsConstants {
    protected static final Logger kLOGGER = Logger.newInstance();

    public enum MetricsType {
        /**
         * Read by Metrics.accuracy only for its lowercased name; it has no constant in
         * MetricsConstructors and no entry in the table below.
         */
        ACCURACY,
        BINARY_ACCURACY,
        BINARY_CROSSENTROPY,
        CATEGORICAL_ACCURACY,
        CATEGORICAL_CROSSENTROPY,
        COSINE_PROXIMITY,
        MEAN_ABSOLUTE_ERROR,
        MEAN_ABSOLUTE_PERCENTAGE_ERROR,
        MEAN_SQUARED_ERROR,
        PRECISION,
        RECALL,
        SPARSE_CATEGORICAL_ACCURACY,
        ;

        public String toCamelCase() {
            return Util.toCamelCase(this);
        }
    }

    /**
     * One constant per MetricsType other than ACCURACY, in the same order, spelled in lower camel
     * case.
     */
    public enum MetricsConstructors {
        binaryAccuracy,
        binaryCrossentropy,
        categoricalAccuracy,
        categoricalCrossentropy,
        cosineProximity,
        meanAbsoluteError,
        meanAbsolutePercentageError,
        meanSquaredError,
        precision,
        recall,
        sparseCategoricalAccuracy,
        ;
    }

    /**
     * Names match the MetricsConfig fields, and these are the only two parameters any metric
     * takes.
     */
    public enum ParamType {
        yPred,
        yTrue,
        ;
    }

    /**
     * Filled by an instance initializer of an anonymous HashMap subclass. Each of the eleven keyed
     * types maps to its own fixed-size list holding yPred and yTrue, so for these types both
     * accessors always pass the check.
     */
    public static final Map<MetricsType, List<ParamType>> kPARAM_TYPES_BY_METRICS_TYPE = new HashMap<MetricsType, List<ParamType>>() {{
        put(MetricsType.BINARY_ACCURACY, Arrays.asList(
            ParamType.yPred,
            ParamType.yTrue
        ));
        put(MetricsType.BINARY_CROSSENTROPY, Arrays.asList(
            ParamType.yPred,
            ParamType.yTrue
        ));
        put(MetricsType.CATEGORICAL_ACCURACY, Arrays.asList(
            ParamType.yPred,
            ParamType.yTrue
        ));
        put(MetricsType.CATEGORICAL_CROSSENTROPY, Arrays.asList(
            ParamType.yPred,
            ParamType.yTrue
        ));
        put(MetricsType.COSINE_PROXIMITY, Arrays.asList(
            ParamType.yPred,
            ParamType.yTrue
        ));

        put(MetricsType.MEAN_ABSOLUTE_ERROR, Arrays.asList(
            ParamType.yPred,
            ParamType.yTrue
        ));

        put(MetricsType.MEAN_ABSOLUTE_PERCENTAGE_ERROR, Arrays.asList(
            ParamType.yPred,
            ParamType.yTrue
        ));

        put(MetricsType.MEAN_SQUARED_ERROR, Arrays.asList(
            ParamType.yPred,
            ParamType.yTrue
        ));

        put(MetricsType.PRECISION, Arrays.asList(
            ParamType.yPred,
            ParamType.yTrue
        ));

        put(MetricsType.RECALL, Arrays.asList(
            ParamType.yPred,
            ParamType.yTrue
        ));

        put(MetricsType.SPARSE_CATEGORICAL_ACCURACY, Arrays.asList(
            ParamType.yPred,
            ParamType.yTrue
        ));
    }};
}
