/*
 * Returns a new SimpleDateFormat for the compact year-month-day pattern on every get, so no
 * instance is shared between callers; SimpleDateFormat itself is not thread-safe.
 */
package com.daltador.stepcounter.core.diagnosis;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.function.Supplier;

/**
 * 每次调用新建一个 {@code yyyyMMdd} 格式（{@link Locale#US}）的 {@link SimpleDateFormat}。
 */
public final class DateFormatSupplier implements Supplier {

    /** 单例：实现无状态 */
    public static final DateFormatSupplier INSTANCE = new DateFormatSupplier();

    @Override
    public final Object get() {
        return new SimpleDateFormat("yyyyMMdd", Locale.US);
    }
}
