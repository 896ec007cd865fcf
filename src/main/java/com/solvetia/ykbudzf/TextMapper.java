/*
 * Adapts TextProcessor to RxJava's untyped Func1. The raw call casts its argument to String, so
 * any other type fails with ClassCastException.
 */
package com.solvetia.ykbudzf;

import lib.app.util.TextProcessor;

import kotlin.jvm.internal.Intrinsics;

import rx.functions.Func1;

public final class TextMapper<T, R> implements Func1 {
    public static final TextMapper INSTANCE = new TextMapper();

    @Override
    public Object call(Object o) {
        return call((String) o);
    }

    public final String call(String ss)
    {
        TextProcessor processor = TextProcessor.INSTANCE;
        Intrinsics.checkExpressionValueIsNotNull(ss, "ss");
        return processor.process(ss);
    }
}
