/*
 * Provides argument checks that throw on violation and return nothing. checkNotNull throws
 * NullPointerException. The emptiness and boolean checks throw IllegalArgumentException. Single
 * strings, collections and arrays are judged by EmptyUtils. Elements of varargs and string
 * collections are judged one by one with TextUtils.isEmpty.
 */
package com.huawei.hms.kit.awareness.barrier.internal.util;

import android.text.TextUtils;

import java.util.Collection;
import java.util.Objects;

/**
 * 前置条件校验
 */
public final class Preconditions {
    private static final String EMPTY_MESSAGE = "The parameter is empty or null";

    private Preconditions() {
        // Throwing here also stops instantiation through reflection, which would bypass the
        // private modifier.
        throw new AssertionError("Uninstantiable");
    }

    /**
     * 检查元素是否为null
     *
     * @param reference 元素
     * @param <T> 元素类型
     */
    public static <T> void checkNotNull(T reference) {
        Objects.requireNonNull(reference, "The parameter is null");
    }

    /**
     * 检查字符串非空
     *
     * @param reference 字符串
     */
    public static void checkNotEmpty(String reference) {
        // Only this overload and the string-element checks carry EMPTY_MESSAGE. The collection,
        // array and boolean checks throw without a message.
        if (EmptyUtils.isEmpty(reference)) {
            throw new IllegalArgumentException(EMPTY_MESSAGE);
        }
    }

    /**
     * 检查集合非空
     *
     * @param reference 集合
     * @param <T> 元素类型
     */
    public static <T> void checkNotEmpty(Collection<T> reference) {
        if (EmptyUtils.isEmpty(reference)) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * 检查参数满足true
     *
     * @param expression boolean表达式
     */
    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * 检查数组非空
     *
     * @param reference 数组
     * @param <T> 元素类型
     */
    public static <T> void checkNotEmpty(T[] reference) {
        if (EmptyUtils.isEmpty(reference)) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * 校验参数非空
     *
     * @param parameters 参数
     */
    public static void checkNotEmpty(String... parameters) {
        // A null array throws NullPointerException, not IllegalArgumentException. A zero-length
        // array passes because the loop never runs. A call with exactly one String binds to
        // checkNotEmpty(String) rather than to this varargs overload.
        Preconditions.checkNotNull(parameters);
        for (String parameterNeedVerify : parameters) {
            if (TextUtils.isEmpty(parameterNeedVerify)) {
                throw new IllegalArgumentException(EMPTY_MESSAGE);
            }
        }
    }

    /**
     * 校验参数集合非空
     *
     * @param listNeedVerify 集合
     */
    public static void checkNotEmpty2(Collection<String> listNeedVerify) {
        // A checkNotEmpty(Collection<String>) overload would erase to the same signature as
        // checkNotEmpty(Collection<T>) and would not compile alongside it. An empty collection
        // passes this loop, while a null element fails it.
        Preconditions.checkNotNull(listNeedVerify);
        for (String parameterNeedVerify : listNeedVerify) {
            if (TextUtils.isEmpty(parameterNeedVerify)) {
                throw new IllegalArgumentException(EMPTY_MESSAGE);
            }
        }
    }
}
