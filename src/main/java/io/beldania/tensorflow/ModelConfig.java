/*
 * Collects the parts of a model definition: its type, name, layer configs, optimizer, loss and
 * metrics, each set through a fluent setter that returns this. Nothing here validates or combines
 * them, and the fields are protected, so same-package code can read them directly.
 */
package io.beldania.tensorflow;

import com.giavaneers.util.gwt.Logger;

import java.util.ArrayList;
import java.util.List;

public class ModelConfig {
    protected static final Logger kLOGGER = Logger.newInstance();

    public enum ModelType {
        GENERIC,
        SEQUENTIAL
    }

    protected ModelType              modelType;
    protected String                 name;
    /**
     * Stays null until getLayers or addLayer first runs.
     */
    protected List<LayerConfig>      layers;
    protected OptimizerConfig        optimizer;
    protected LossConfig             loss;
    protected MetricsConfig          lossMetrics;
    protected MetricsConfig          metrics;
    protected MetricsConstants.MetricsType metricsType;

    protected ModelConfig(ModelType modelType) {
        this.modelType = modelType;
    }

    public ModelConfig addLayer(LayerConfig layer) {
        getLayers().add(layer);
        return this;
    }

    /**
     * Creates the list on first use, so callers always get a mutable ArrayList; it keeps insertion
     * order and keeps duplicate layers.
     */
    public List<LayerConfig> getLayers() {
        if (this.layers == null) {
            this.layers = new ArrayList<>();
        }
        return this.layers;
    }

    public static ModelConfig newInstance(ModelType modelType) {
        return new ModelConfig(modelType);
    }

    public ModelConfig setLoss(LossConfig loss) {
        this.loss = loss;
        return this;
    }

    /**
     * This overload takes a MetricsConfig and stores it in lossMetrics, not loss. The two setLoss
     * forms fill separate fields, and neither clears the other.
     */
    public ModelConfig setLoss(MetricsConfig lossMetrics) {
        this.lossMetrics = lossMetrics;
        return this;
    }

    public ModelConfig setName(String name) {
        this.name = name;
        return this;
    }

    public ModelConfig setMetrics(MetricsConfig metrics) {
        this.metrics = metrics;
        return this;
    }

    /**
     * Fills metricsType, which is separate from the metrics config set by the overload above.
     */
    public ModelConfig setMetrics(MetricsConstants.MetricsType metricsType) {
        this.metricsType = metricsType;
        return this;
    }

    public ModelConfig setOptimizer(OptimizerConfig optimizer) {
        this.optimizer = optimizer;
        return this;
    }
}
