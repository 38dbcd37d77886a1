/*
 * Checks that Layer.newInstance builds the layer class each LayerType asks for with the options
 * set, and that LayerConfig.set rejects an option that the type's parameter list leaves out.
 */
package io.beldania.tensorflow;

import io.beldania.tensorflow.LayerConstants.Activation;
import io.beldania.tensorflow.LayerConstants.LayerType;
import io.beldania.tensorflow.LayerConstants.ParamType;

import jsinterop.base.Js;

public class LayerTest extends TensorflowTestCase {

    public void testNewInstance() {
        Layer dense = Layer.newInstance(LayerConfig.newInstance(LayerType.BASIC_DENSE)
            .set(ParamType.units, 3).set(ParamType.activation, Activation.softmax));
        assertEquals("Dense", view(dense).getClassName());
        // Reading units back from the built layer's config shows the option was passed on.
        assertEquals(3, Js.asPropertyMap(view(dense).getConfig()).getAsAny("units").asInt());
        // The Activation enum was stored as its name, so the layer reports the string softmax.
        assertEquals("softmax", Js.asPropertyMap(view(dense).getConfig()).get("activation"));
        assertEquals("Conv2D", view(Layer.newInstance(LayerConfig.newInstance(
            LayerType.CONVOLUTIONAL_CONV_2D).set(ParamType.filters, 2).set(ParamType.kernelSize, 3)))
            .getClassName());
        assertEquals("MaxPooling2D", view(Layer.newInstance(
            LayerConfig.newInstance(LayerType.POOLING_MAX_POOLING_2D))).getClassName());
        // a type without a parameter list takes any option
        assertEquals("Dropout", view(Layer.newInstance(LayerConfig.newInstance(
            LayerType.BASIC_DROPOUT).set(ParamType.rate, 0.5))).getClassName());
    }

    public void testUnlistedParameterThrows() {
        try {
            LayerConfig.newInstance(LayerType.BASIC_DENSE).set(ParamType.filters, 2);
            fail();
        } catch (IllegalArgumentException expected) {
            // The message joins the enum constant names: the layer type, then the parameter.
            assertEquals("BASIC_DENSE does not support parameter filters", expected.getMessage());
        }
    }
}
