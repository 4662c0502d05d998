/*
 * Provides set helpers: copying into an ArraySet, and collecting the elements of one set that are
 * absent from another.
 */
package com.huawei.hms.kit.awareness.barrier.internal.util;

import android.os.Build;
import android.util.ArraySet;

import androidx.annotation.RequiresApi;

import com.huawei.hms.kit.awareness.common.log.AwarenessLog;

import java.util.Set;
import java.util.stream.Collectors;

/**
 * Set集合工具
 */
@RequiresApi(api = Build.VERSION_CODES.N)
public class CollectionUtils {
    private static final String TAG = "CollectionsUtils";

    private static boolean notContains(Set set, Object object) {
        return !set.contains(object);
    }

    /**
     * 拷贝集合为ArraySet
     *
     * @param origin set集合
     * @return ArraySet
     */
    public static <E> Set<E> copyToArraySet(Set<E> origin) {
        // The copy is separate from origin, so later changes to origin do not show in it. A null
        // origin throws from addAll.
        Set<E> copySet = new ArraySet<>();
        copySet.addAll(origin);
        return copySet;
    }

    /**
     * 差集
     *
     * @param s1 集合1
     * @param s2 集合2
     * @return 差集
     */
    public static <E> Set<E> difference(Set<E> s1, Set<E> s2) {
        // A null on either side gives an empty set with a warning instead of an exception.
        if (s1 == null || s2 == null) {
            AwarenessLog.warn(TAG, "s1 or s2 is null.");
            return new ArraySet<>();
        }
        // For example, {a, b, c} minus {b} gives {a, c}. The result comes from Collectors.toSet,
        // whose concrete type is unspecified, unlike the ArraySet returned for null input.
        return s1.stream().filter(s -> notContains(s2, s)).collect(Collectors.toSet());
    }
}
