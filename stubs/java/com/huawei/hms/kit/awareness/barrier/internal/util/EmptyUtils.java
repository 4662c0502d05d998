// Stand-in for HMS Awareness Kit: the emptiness checks its Preconditions uses.
package com.huawei.hms.kit.awareness.barrier.internal.util;

import java.util.Collection;

public final class EmptyUtils {
    public static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    public static boolean isEmpty(Collection<?> c) {
        return c == null || c.isEmpty();
    }

    public static <T> boolean isEmpty(T[] a) {
        return a == null || a.length == 0;
    }
}
