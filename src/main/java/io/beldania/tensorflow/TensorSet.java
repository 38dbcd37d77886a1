package io.beldania.tensorflow;

/**
 * Data with optional labels.
 */
public class TensorSet {
    protected Tensor data;
    protected Tensor labels;

    protected TensorSet(Tensor data, Tensor labels) {
        this.data = data;
        this.labels = labels;
    }

    public static TensorSet newInstance(Tensor data, Tensor labels) {
        return new TensorSet(data, labels);
    }

    public Tensor getData() {
        return this.data;
    }

    /**
     * Null for unlabeled data.
     */
    public Tensor getLabels() {
        // Returned as stored; no copy is made.
        return this.labels;
    }

    public TensorSet setLabels(Tensor labels) {
        this.labels = labels;
        return this;
    }

    /**
     * [data, labels], as fit takes its validation data.
     */
    public Tensor[] toArray() {
        // Gives [data, null] for unlabeled data.
        return new Tensor[] {this.data, this.labels};
    }
}
