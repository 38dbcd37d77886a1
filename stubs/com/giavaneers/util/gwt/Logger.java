/*
 * Stand-in for the maker's framework (com.giavaneers.util.gwt.Logger): writes to the browser
 * console. Only the members that io.beldania.tensorflow calls.
 */
package com.giavaneers.util.gwt;

import elemental2.dom.DomGlobal;

import jsinterop.annotations.JsMethod;
import jsinterop.annotations.JsPackage;

public class Logger {

    public static Logger newInstance() {
        return new Logger();
    }

    public static void logInfo(String msg) {
        DomGlobal.console.info(msg);
    }

    public static void logError(String msg) {
        DomGlobal.console.error(msg);
    }

    /**
     * Also takes a raw JavaScript error object that reaches a Java callback typed Throwable.
     */
    public static void logError(Throwable t) {
        DomGlobal.console.error(toJsString(t));
    }

    /**
     * JavaScript's String(value), for a Java object or a raw JavaScript one.
     */
    @JsMethod(namespace = JsPackage.GLOBAL, name = "String")
    private static native String toJsString(Object value);
}
