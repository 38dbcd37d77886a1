/*
 * Stand-in for the maker's framework (io.beldania.client.core.react.NativeObject): a plain
 * JavaScript object. Only the members that io.beldania.tensorflow calls.
 */
package io.beldania.client.core.react;

import jsinterop.annotations.JsOverlay;
import jsinterop.annotations.JsPackage;
import jsinterop.annotations.JsType;
import jsinterop.base.Js;
import jsinterop.base.JsPropertyMap;

@JsType(isNative = true, namespace = JsPackage.GLOBAL, name = "Object")
public class NativeObject {

    public NativeObject() {
    }

    /**
     * A new object holding the given key, value pairs.
     */
    @JsOverlay
    public static NativeObject with(Object... keyValues) {
        return with(new NativeObject(), keyValues);
    }

    /**
     * A new object holding the keys of base plus the given key, value pairs. Boxed Java numbers
     * are stored as JavaScript numbers.
     */
    @JsOverlay
    public static NativeObject with(NativeObject base, Object... keyValues) {
        JsPropertyMap<Object> rval = Js.asPropertyMap(without(base));
        for (int i = 0; i < keyValues.length; i += 2) {
            Object value = keyValues[i + 1];
            rval.set((String) keyValues[i],
                value instanceof Number ? (Object) ((Number) value).doubleValue() : value);
        }
        return Js.uncheckedCast(rval);
    }

    /**
     * A copy of source without the given keys; source itself is unchanged.
     */
    @JsOverlay
    public static NativeObject without(NativeObject source, String... keys) {
        JsPropertyMap<Object> src = Js.asPropertyMap(source);
        JsPropertyMap<Object> rval = JsPropertyMap.of();
        src.forEach(key -> rval.set(key, src.get(key)));
        for (String key : keys) {
            rval.delete(key);
        }
        return Js.uncheckedCast(rval);
    }

    @JsOverlay
    public final double getDouble(String key) {
        return Js.asPropertyMap(this).getAsAny(key).asDouble();
    }
}
