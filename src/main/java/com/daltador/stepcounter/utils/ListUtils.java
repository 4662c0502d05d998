/*
 * Both checks return false for a null or empty list, even though allMatch on an empty stream would
 * return true.
 */
package com.daltador.stepcounter.utils;

import java.util.List;
import java.util.Objects;

/**
 * @Description: ListUtils
 */
public final class ListUtils {


    public static boolean allLessThan(Float number, List<Float> list) {
        // Items are unboxed for the comparison, so a null item or a null number throws
        // NullPointerException. allEqual below uses Objects.equals, so null matches null.
        return list != null && !list.isEmpty() && list.stream().allMatch(item -> item < number);
    }

    public static boolean allEqual(Integer number, List<Integer> list) {
        return list != null && !list.isEmpty() && list.stream().allMatch(item -> Objects.equals(item, number));
    }
}
