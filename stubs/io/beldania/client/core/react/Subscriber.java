/*
 * Stand-in for the maker's framework (io.beldania.client.core.react): a native binding to RxJS's
 * Subscriber (global rxjs), as handed to Observable.create. Only the members that are called.
 */
package io.beldania.client.core.react;

import jsinterop.annotations.JsType;

@JsType(isNative = true, namespace = "rxjs")
public class Subscriber<T> {

    public native void next(T value);

    public native void complete();

    @SuppressWarnings("unusable-by-js")
    public native void error(Throwable error);
}
