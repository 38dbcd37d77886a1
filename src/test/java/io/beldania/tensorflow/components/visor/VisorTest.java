/*
 * Tests the Show and Metrics wrappers against the tfjs-vis visor in the page. Drawn surfaces are
 * found through the DOM by their .tf-surface and .tf-label classes. Drawing finishes later than
 * the call, so each test polls with await until the expected element appears in the named surface.
 * Only then does it assert and finish. The metrics are checked through one promise chain on four
 * fixed labels and predictions.
 */
package io.beldania.tensorflow.components.visor;

import elemental2.core.Global;
import elemental2.dom.DomGlobal;
import elemental2.dom.Element;

import io.beldania.client.core.react.NativeObject;
import io.beldania.tensorflow.LayersModel;
import io.beldania.tensorflow.ModelFitArgs;
import io.beldania.tensorflow.Tensor;
import io.beldania.tensorflow.TensorflowTestCase;

import jsinterop.annotations.JsMethod;
import jsinterop.base.Js;

public class VisorTest extends TensorflowTestCase {

    /**
     * Read through View so that a test can call surface on the returned visor.
     */
    @JsMethod(namespace = "BeldaNia.tfvis")
    static native View visor();

    /**
     * The visor's surface of that name.
     */
    static Element surface(String name) {
        // Returns the first surface whose label text equals name exactly. The null result when
        // none matches is read by drawn as not yet drawn.
        for (Element surface : DomGlobal.document.querySelectorAll(".tf-surface").asList()) {
            if (name.equals(surface.querySelector(".tf-label").textContent)) {
                return surface;
            }
        }
        return null;
    }

    /**
     * Whether the surface of that name holds an element matching selector.
     */
    static boolean drawn(String name, String selector) {
        Element surface = surface(name);
        return surface != null && surface.querySelector(selector) != null;
    }

    /**
     * Show.fitCallbacks draws the training charts in the visor, in the tab asked for.
     */
    public void testFitCallbacks() {
        delayTestFinish(60000);
        // The callbacks draw into the surface named Training under the tab named Fit. The test
        // waits for the vega-embed chart in that surface, then looks for the tab name anywhere in
        // the page.
        ModelFitArgs args = ModelFitArgs.newInstance().setEpochs(2).setCallbacks(
            Show.fitCallbacks("Training", "Fit", new String[] {"loss", "val_loss"}, 200, null));
        compiled(adam()).train(trainingData(args)).subscribe(
            history -> await(() -> drawn("Training", ".vega-embed"), 0, () -> {
                assertTrue(DomGlobal.document.body.textContent.contains("Fit"));
                finishTest();
            }),
            this::reportUncaughtException);
    }

    /**
     * The visor metrics resolve with values computed from the tensors; Show.perClassAccuracy and
     * Show.modelSummary draw their tables.
     */
    public void testMetricsAndTables() {
        delayTestFinish(60000);
        // As indices the labels are [0,1,1,2] and the predictions are [0,1,2,2]. Three of the four
        // match, giving accuracy 0.75.
        Tensor labels = tensor(new int[] {4, 3}, 1, 0, 0, 0, 1, 0, 0, 1, 0, 0, 0, 1).argMax(-1);
        Tensor predictions = tensor(new int[] {4, 3}, 1, 0, 0, 0, 1, 0, 0, 0, 1, 0, 0, 1).argMax(-1);
        // the promises resolve with plain JavaScript values, which Java casts would reject
        Metrics.accuracy(labels, predictions).then((Object accuracy) -> {
            check(() -> assertEquals(0.75, Js.asDouble(accuracy), 1e-6));
            return Metrics.confusionMatrix(labels, predictions);
        }).then((Object matrix) -> {
            // Rows are labels and columns are predictions. The one sample of label 1 that was
            // predicted as 2 puts a 1 in row 1, column 2.
            check(() -> assertEquals("[[1,0,0],[0,1,1],[0,0,1]]", Global.JSON.stringify(matrix)));
            // Asking for four classes widens the matrix to four rows, even though only three
            // classes occur.
            return Metrics.confusionMatrix(labels, predictions, 4);
        }).then((Object matrix) -> {
            check(() -> assertEquals(4, Js.asArrayLike(matrix).getLength()));
            // The weights count the last sample twice, so cell [2][2] rises from 1 to 2.
            return Metrics.confusionMatrix(labels, predictions, 3, tensor(new int[] {4}, 1, 1, 1, 2));
        }).then((Object matrix) -> {
            check(() -> assertEquals("[[1,0,0],[0,1,1],[0,0,2]]", Global.JSON.stringify(matrix)));
            return Metrics.perClassAccuracy(labels, predictions);
        }).then((Object classes) -> {
            // Class 1 has two samples and one of them is right, giving 0.5. Classes 0 and 2 have
            // one correct sample each.
            check(() -> assertEquals("[{\"count\":1,\"accuracy\":1},{\"count\":2,\"accuracy\":0.5},"
                + "{\"count\":1,\"accuracy\":1}]", Global.JSON.stringify(classes)));
            // The per-class result is drawn with the class names a, b and c, so its table has
            // three body rows.
            Show.perClassAccuracy(NativeObject.with("name", "Per class"), Js.uncheckedCast(classes),
                new String[] {"a", "b", "c"});
            Show.modelSummary("Summary", compiled(adam()));
            await(() -> drawn("Per class", "table") && drawn("Summary", "table"), 0, () -> {
                assertEquals(3, surface("Per class").querySelectorAll("tbody tr").length);
                assertTrue(surface("Summary").textContent.contains("dense"));
                finishTest();
            });
            // This callback's return value goes unused. The test finishes through await instead.
            return null;
        });
    }

    /**
     * Show.history, Show.layer and Show.valuesDistribution draw into the surfaces of the visor.
     */
    public void testShowHistoryLayerValues() {
        delayTestFinish(60000);
        // A surface made directly on the visor gives access to its label, container and draw area.
        SurfaceElements values = Js.uncheckedCast(visor().surface(NativeObject.with("name", "Values")));
        assertEquals("Values", values.label.textContent);
        assertTrue(values.getContainer().contains(values.drawArea));
        Show.valuesDistribution(values.getDrawArea(), tensor(new int[] {3}, 1, 2, 2));
        LayersModel model = compiled(adam());
        model.train(trainingData(ModelFitArgs.newInstance().setEpochs(2))).subscribe(history -> {
            SurfaceElements layer = Js.uncheckedCast(visor().surface(NativeObject.with("name", "Layer")));
            // Shows the first layer of the model after training, read from the tfjs layers array.
            Show.layer(layer.drawArea, Js.uncheckedCast(view(model).layers[0]));
            SurfaceElements chart = Js.uncheckedCast(visor().surface(NativeObject.with("name", "History")));
            Show.history(chart.drawArea, history, new String[] {"loss"}, new NativeObject());
            // The test finishes only when all three surfaces hold their drawings. If any never
            // appears, the test fails by timing out.
            await(() -> drawn("Values", "table") && drawn("Layer", "table")
                && drawn("History", ".vega-embed"), 0, this::finishTest);
        }, this::reportUncaughtException);
    }
}
