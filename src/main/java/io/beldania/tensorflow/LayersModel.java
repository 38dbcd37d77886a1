package io.beldania.tensorflow;

import com.giavaneers.util.gwt.Logger;

import elemental2.core.TypeError;
import elemental2.promise.Promise;

import io.beldania.client.core.react.NativeObject;
import io.beldania.client.core.react.Observable;

import jsinterop.annotations.JsFunction;
import jsinterop.annotations.JsOverlay;
import jsinterop.annotations.JsType;

/**
 * Native binding to the BeldaNia.tf namespace; the JsOverlay methods are Java helpers layered
 * over the native compile, fit and predict.
 */
@JsType(isNative = true, namespace = "BeldaNia.tf")
public class LayersModel extends NativeObject {

  @JsFunction
  public interface INativeCallbackFn2Arg<T, V> {
    void onInvoke(T t, V v);
  }


  @JsOverlay
  public final void compile(ModelConfig modelConfig) {
    // Loss falls back to lossMetrics, and metrics falls back to metricsType, when the primary
    // field is null; if both are null this throws a NullPointerException.
    Optimizer optimizer = Optimizer.newInstance(modelConfig.optimizer);
    String loss = (modelConfig.loss != null
        ? modelConfig.loss.type.toCamelCase()
        : modelConfig.lossMetrics.type.toCamelCase());
    // Always a one-element array, so exactly one metric is passed to the native compile.
    String[] metrics = { modelConfig.metrics != null
        ? modelConfig.metrics.type.toCamelCase()
        : modelConfig.metricsType.toCamelCase() };
    compile(NativeObject.with("optimizer", optimizer, "loss", loss, "metrics", metrics));
  }

  protected native void compile(NativeObject config);


  @JsOverlay
  public final Observable<History> train(TrainingData data) {
    // Uses the fit arguments carried on the training data itself.
    return fit(data, data.modelFitArgs);
  }

  @JsOverlay
  public final Observable<History> fit(TrainingData data, ModelFitArgs args) {
    // The native call starts only when the observable runs its create callback, and a subscriber
    // receives at most one History before completion, or the error when the native fit rejects.
    return Observable.create(subscriber -> {
      Tensor trainingData = data.dataSet.getData();
      Tensor trainingLabels = data.dataSet.getLabels();

      // the test set is always used as the validation data
      args.setValidationData(data.testSet);

      Promise<History> p = fit(trainingData, trainingLabels, args);

      p.then((History history) -> {
        subscriber.next(history);
        subscriber.complete();
        return p;
      }, (Object value) -> {
        String msg = value instanceof TypeError
            ? "TypeError: " + ((TypeError)value).message + "\n" + ((TypeError)value).stack
            : value.toString();
        Logger.logError(msg);
        subscriber.error(new IllegalStateException(msg));
        return null;
      });
      return subscriber;
    });
  }

  protected native Promise<History> fit(Tensor trainingData, Tensor trainingLabels, ModelFitArgs args);

  public native Promise<History> fitDataset(Dataset dataset, ModelFitDatasetArgs args);


  @JsOverlay
  public final Observable<Tensor> predict(Tensor x, int batchSize, boolean bVerbose) {
    // a batch size of 0 predicts without options
    return Observable.create(subscriber -> {
      Tensor prediction = null;
      // Any other value, including a negative one, is passed through as the batchSize option.
      if (batchSize == 0) {
        // The verbose flag is ignored on this path.
        prediction = predict(x);

      } else {
        NativeObject options = NativeObject.with(
            "batchSize", batchSize,
            "verbose", bVerbose);
        prediction = predict(x, options);
      }
      subscriber.next(prediction);
      subscriber.complete();

      return subscriber;
    });
  }


  protected native Tensor predict(Tensor x);

  protected native Tensor predict(Tensor x, NativeObject options);

}
