/*
 * Turns a sprite image and an optional labels file into float arrays held in a BaseData, then
 * serves them in fixed size batches. forUrl draws the image on a canvas, keeps the red channel of
 * each pixel as a 0 to 1 grey value, fetches the label bytes if a labels URL is set, and only then
 * calls loaded, which stores both arrays, resets the batch cursor and emits.
 * spritedImageNextBatchData reads those arrays from nextElement onward, wrapping around, and
 * advances the cursor. So forUrl must have emitted before any batch is taken.
 */
package io.beldania.tensorflow;

import elemental2.core.ArrayBuffer;
import elemental2.core.Uint8Array;
import elemental2.dom.CanvasRenderingContext2D;
import elemental2.dom.DomGlobal;
import elemental2.dom.HTMLCanvasElement;
import elemental2.dom.HTMLImageElement;

import io.beldania.client.core.react.Observable;
import io.beldania.client.core.react.Subscriber;

import jsinterop.base.Js;
import jsinterop.base.JsArrayLike;

/**
 * Loads sprite-image data sets: an image with one element per row, elementWidth * elementHeight
 * pixels wide, whose grey value is the red channel / 255, and optional one-hot labels, numClasses
 * bytes per element.
 */
public class DatasetUtils {

    /**
     * Loads the image at the data URL and, when a labels URL is set, the labels, then emits data
     * and completes. A failed load reaches the error callback.
     */
    public static Observable<BaseData> forUrl(BaseData data) {
        return Observable.create(subscriber -> {
            DatasetConfig config = data.datasetConfig;
            HTMLImageElement img = (HTMLImageElement) DomGlobal.document.createElement("img");
            // The handlers are set before src is assigned at the end, so a load that finishes at
            // once still reaches them.
            img.onload = event -> {
                HTMLCanvasElement canvas =
                    (HTMLCanvasElement) DomGlobal.document.createElement("canvas");
                // The canvas takes the image's natural size so drawImage copies it 1:1 and
                // getImageData reads every pixel.
                canvas.width = img.naturalWidth;
                canvas.height = img.naturalHeight;
                CanvasRenderingContext2D context = Js.uncheckedCast(canvas.getContext("2d"));
                context.drawImage(img, 0, 0);
                // The image data is RGBA, four bytes per pixel, so pixel p's red byte sits at
                // index p * 4.
                JsArrayLike<Double> pixels = Js.uncheckedCast(
                    context.getImageData(0, 0, canvas.width, canvas.height).data);
                int size = config.elementWidth * config.elementHeight;
                float[] elements = new float[canvas.height * size];
                for (int i = 0; i < elements.length; i++) {
                    // Element i / size is image row i / size, and value i % size is its column;
                    // columns past size are not read. Example with 16x16, size 256: i = 300 is row
                    // 1, column 44, pixel width + 44, red byte at 4 * (width + 44).
                    int pixel = (i / size) * canvas.width + i % size;
                    elements[i] = (float) (pixels.getAt(pixel * 4) / 255);
                }
                if (config.labelsURL == null) {
                    loaded(subscriber, data, elements, null);
                } else {
                    // fetch resolves on HTTP error statuses too, so ok is checked; the throw
                    // rejects the chain and lands in catch_.
                    DomGlobal.fetch(config.labelsURL).then(response -> {
                        if (!response.ok) {
                            throw new IllegalStateException(response.statusText);
                        }
                        return response.arrayBuffer();
                    }).then((ArrayBuffer buffer) -> {
                        // Each byte is one label value, so labels holds one float per byte,
                        // numClasses per element.
                        JsArrayLike<Double> bytes = Js.uncheckedCast(new Uint8Array(buffer));
                        float[] labels = new float[bytes.getLength()];
                        for (int i = 0; i < labels.length; i++) {
                            labels[i] = bytes.getAt(i).floatValue();
                        }
                        loaded(subscriber, data, elements, labels);
                        return null;
                    }).catch_(err -> {
                        subscriber.error(new IllegalStateException(
                            "DatasetUtils.forUrl(): cannot load " + config.labelsURL + ": " + err));
                        return null;
                    });
                }
                return null;
            };
            // Fires when the data image cannot be loaded or decoded; labels are then never
            // fetched.
            img.onerror = event -> {
                subscriber.error(new IllegalStateException(
                    "DatasetUtils.forUrl(): cannot load " + config.dataURL));
                return null;
            };
            img.src = config.dataURL;
            return subscriber;
        });
    }

    /**
     * nextElement goes back to 0 so batching starts at the first element after each load; next is
     * followed by complete, so a subscriber gets one value.
     */
    protected static void loaded(
            Subscriber<BaseData> subscriber, BaseData data, float[] elements, float[] labels) {
        data.elements = elements;
        data.labels = labels;
        data.nextElement = 0;
        subscriber.next(data);
        subscriber.complete();
    }

    /**
     * The next dataBatchSize elements: data [batch, width * height] and labels [batch, numClasses],
     * or null labels when there are none. Batches follow each other and wrap around at the end.
     */
    public static TensorSet spritedImageNextBatchData(BaseData data) {
        DatasetConfig config = data.datasetConfig;
        int batchSize = config.dataBatchSize;
        int size = config.elementWidth * config.elementHeight;
        float[] values = new float[batchSize * size];
        // One element per image row; data must be loaded and hold at least one element, since the
        // cursor is taken modulo this count.
        int numElements = data.elements.length / size;
        float[] labels = data.labels == null ? null : new float[batchSize * config.numClasses];
        for (int i = 0; i < batchSize; i++) {
            // Wraps past the end. Example: 150 elements, batch 100: the first call takes 0 to 99,
            // the second 100 to 149 then 0 to 49.
            int element = (data.nextElement + i) % numElements;
            System.arraycopy(data.elements, element * size, values, i * size, size);
            if (labels != null) {
                System.arraycopy(data.labels, element * config.numClasses, labels,
                    i * config.numClasses, config.numClasses);
            }
        }
        // Continuing the example, (100 + 100) % 150 leaves the cursor at 50.
        data.nextElement = (data.nextElement + batchSize) % numElements;
        // The data tensor stays flat, [batchSize, width * height]; callers reshape it to what
        // their model takes.
        return TensorSet.newInstance(
            Tensor.newInstance(values, new int[] {batchSize, size}),
            labels == null ? null : Tensor.newInstance(labels, new int[] {batchSize, config.numClasses}));
    }
}
