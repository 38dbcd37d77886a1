/*
 * Stand-in for the maker's framework (io.beldania.client.core.react.Observable): a native binding
 * to RxJS's Observable (global rxjs). Only the members that io.beldania.tensorflow calls.
 */
package io.beldania.client.core.react;

import jsinterop.annotations.JsFunction;
import jsinterop.annotations.JsType;

@JsType(isNative = true, namespace = "rxjs")
public class Observable<T> {

    @JsFunction
    public interface OnSubscribe<T> {
        Subscriber<T> onInvoke(Subscriber<T> subscriber);
    }

    @JsFunction
    public interface OnNext<T> {
        void onInvoke(T value);
    }

    @JsFunction
    @SuppressWarnings("unusable-by-js")
    public interface OnError {
        void onInvoke(Throwable error);
    }

    public static native <T> Observable<T> create(OnSubscribe<T> onSubscribe);

    public native Object subscribe(OnNext<T> onNext, OnError onError);
}
