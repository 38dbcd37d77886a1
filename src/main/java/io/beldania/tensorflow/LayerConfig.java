package io.beldania.tensorflow;

import elemental2.core.JsObject;

import io.beldania.client.core.react.NativeObject;

import java.util.List;

import jsinterop.annotations.JsOverlay;
import jsinterop.annotations.JsPackage;
import jsinterop.annotations.JsProperty;
import jsinterop.annotations.JsType;

/**
 * Maps to the plain JS Object: the layer's type plus one key for each option set, named after a
 * LayerConstants.ParamType constant. Layer.newInstance passes on every key but the type.
 */
@JsType(isNative = true, namespace = JsPackage.GLOBAL, name = "Object")
public class LayerConfig extends NativeObject {
    /**
     * Written as a property of the same object as the options, so it is one of its keys.
     */
    @JsProperty
    public LayerConstants.LayerType type;

    protected LayerConfig() {
    }

    @JsOverlay
    public static final LayerConfig newInstance(LayerConstants.LayerType type) {
        LayerConfig config = new LayerConfig();
        config.type = type;
        return config;
    }

    /**
     * Throws IllegalArgumentException when kPARAM_TYPES_BY_LAYER_TYPE lists the parameters of this
     * type and paramType is not among them; a type without an entry is not checked. An enum value
     * (Activation, Initializer, DataFormat, PaddingMode) is written as its name.
     */
    @JsOverlay
    public final LayerConfig set(LayerConstants.ParamType paramType, Object value) {
        List<LayerConstants.ParamType> paramTypes =
            LayerConstants.kPARAM_TYPES_BY_LAYER_TYPE.get(type);
        // A type without a list, such as BASIC_DROPOUT, accepts any parameter.
        if (paramTypes != null && !paramTypes.contains(paramType)) {
            throw new IllegalArgumentException("" + type + " does not support parameter " + paramType);
        }
        // Merges one key, so setting the same parameter again replaces its value.
        // Activation.softmax is stored as "softmax".
        JsObject.assign(this, NativeObject.with(paramType.name(),
            value instanceof Enum ? ((Enum<?>) value).name() : value));
        return this;
    }
}
