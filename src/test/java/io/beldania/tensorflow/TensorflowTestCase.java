package io.beldania.tensorflow;

import com.google.gwt.junit.client.GWTTestCase;

import elemental2.dom.BaseRenderingContext2D;
import elemental2.dom.CanvasRenderingContext2D;
import elemental2.dom.DomGlobal;
import elemental2.dom.HTMLCanvasElement;

import java.util.function.BooleanSupplier;

import jsinterop.annotations.JsPackage;
import jsinterop.annotations.JsProperty;
import jsinterop.annotations.JsType;
import jsinterop.base.Js;

/**
 * Runs in the test module, which loads TensorFlow.js, tfjs-vis, RxJS and the BeldaNia global.
 */
public abstract class TensorflowTestCase extends GWTTestCase {

    /**
     * What a test reads of a tfjs object.
     */
    @JsType(isNative = true, namespace = JsPackage.GLOBAL, name = "Object")
    public static class View {
        @JsProperty
        public int[] shape;

        public native double[] dataSync();

        public native String getClassName();

        public native View getConfig();

        public native View[] unstack();

        public native View batch(int batchSize);

        public native View surface(Object options);

        @JsProperty
        public Object[] layers;
    }

    @Override
    public String getModuleName() {
        return "io.beldania.tensorflow.TensorflowTest";
    }

    public static Tensor tensor(int[] shape, double... values) {
        float[] floats = new float[values.length];
        for (int i = 0; i < values.length; i++) {
            floats[i] = (float) values[i];
        }
        return Tensor.newInstance(floats, shape);
    }

    /**
     * One dense unit over two inputs, trained with mean squared error.
     */
    static ModelConfig denseModel(OptimizerConfig optimizer) {
        return ModelConfig.newInstance(ModelConfig.ModelType.SEQUENTIAL)
            .addLayer(LayerConfig.newInstance(LayerConstants.LayerType.BASIC_DENSE)
                .set(LayerConstants.ParamType.units, 1)
                .set(LayerConstants.ParamType.inputShape, new int[] {2}))
            .setOptimizer(optimizer)
            .setLoss(LossConfig.newInstance(LossConstants.LossType.MEAN_SQUARED_ERROR))
            .setMetrics(MetricsConstants.MetricsType.ACCURACY);
    }

    public static ModelConfig adam() {
        return denseModel(OptimizerConfig.newInstance(OptimizerConstants.OptimizerType.ADAM)
            .setLearningRate(0.1f));
    }

    public static LayersModel compiled(ModelConfig modelConfig) {
        LayersModel model = InferenceConfig.newInstance().setModelConfig(modelConfig).buildModel();
        model.compile(modelConfig);
        return model;
    }

    /**
     * Four samples of denseModel's input, as training and as test set.
     */
    public static TrainingData trainingData(ModelFitArgs args) {
        TrainingData data = new TrainingData();
        data.dataSet = TensorSet.newInstance(
            tensor(new int[] {4, 2}, 0, 1, 1, 0, 1, 1, 0, 0), tensor(new int[] {4, 1}, 1, 0, 1, 0));
        data.testSet = data.dataSet;
        data.modelFitArgs = args;
        return data;
    }

    /**
     * A sprite-image data set of 8 elements of 4x4 pixels, as data: URLs: elements of class 0 are
     * bright in their top half, class 1 in their bottom half; the labels are one-hot, two classes.
     */
    static DatasetConfig spriteData(boolean labeled) {
        HTMLCanvasElement canvas = (HTMLCanvasElement) DomGlobal.document.createElement("canvas");
        canvas.width = 16;
        canvas.height = 8;
        CanvasRenderingContext2D context = Js.uncheckedCast(canvas.getContext("2d"));
        context.fillRect(0, 0, 16, 8);
        context.fillStyle = BaseRenderingContext2D.FillStyleUnionType.of("#fff");
        String labels = "";
        for (int i = 0; i < 8; i++) {
            context.fillRect(8 * (i % 2), i, 8, 1);
            labels += i % 2 == 0 ? "\u0001\u0000" : "\u0000\u0001";
        }
        return DatasetConfig.newInstance()
            .setDataURL(canvas.toDataURL())
            .setLabelsURL(labeled
                ? "data:application/octet-stream;base64," + DomGlobal.btoa(labels) : null)
            .setDataBatchSize(4).setElementWidth(4).setElementHeight(4).setNumClasses(2);
    }

    public static double[] history(History history, String key) {
        return Js.uncheckedCast(Js.asPropertyMap(Js.asPropertyMap(history).get("history")).get(key));
    }

    /**
     * Runs assertions in an asynchronous callback, where a failure would otherwise be lost.
     */
    public void check(Runnable assertions) {
        try {
            assertions.run();
        } catch (Throwable t) {
            reportUncaughtException(t);
        }
    }

    /**
     * Polls until reached, then runs then after settleMillis, reporting its failures.
     */
    public void await(BooleanSupplier reached, int settleMillis, Runnable then) {
        DomGlobal.setTimeout(ignored -> {
            if (!reached.getAsBoolean()) {
                await(reached, settleMillis, then);
            } else {
                DomGlobal.setTimeout(alsoIgnored -> check(then), settleMillis);
            }
        }, 50);
    }

    public static View view(Object tfjsObject) {
        return Js.uncheckedCast(tfjsObject);
    }

    static void assertValues(int[] actual, int... expected) {
        assertEquals(java.util.Arrays.toString(expected), java.util.Arrays.toString(actual));
    }

    static void assertValues(Object tensor, int[] shape, double... values) {
        View view = view(tensor);
        assertValues(view.shape, shape);
        double[] actual = view.dataSync();
        assertEquals(values.length, actual.length);
        for (int i = 0; i < values.length; i++) {
            assertEquals(values[i], actual[i], 1e-5);
        }
    }
}
