/*
 * Helpers that turn strings, sparse arrays, maps and collections into lists, indices or arrays.
 * Most treat a null input as empty and give "", an empty list, -1 or a zero-length array instead
 * of throwing.
 */
package cn.velmeria.lmkit.utils;

import android.text.TextUtils;
import android.util.LongSparseArray;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Small conversions between strings, lists, maps and sparse arrays.
 */
public final class DataUtils {

    /** Takes one value out of an item. */
    public interface ItemValueGetter<T, R> {
        R getValue(T item);
    }

    private DataUtils() {
    }

    /** The string, or "" for null. */
    public static String ensureStrNonNull(String str) {
        return str == null ? "" : str;
    }

    /** The first string when it isn't empty, else the second. */
    public static String checkStr(String str, String fallback) {
        // TextUtils.isEmpty treats null and "" alike, so both give the fallback; a string of
        // spaces is kept.
        return TextUtils.isEmpty(str) ? fallback : str;
    }

    /**
     * Values come out in key order, since sparse arrays keep their keys sorted.
     */
    public static <T> List<T> valueListAtSparseArray(SparseArray<T> array) {
        List<T> list = new ArrayList<>();
        if (array != null) {
            for (int i = 0; i < array.size(); i++) {
                list.add(array.valueAt(i));
            }
        }
        return list;
    }

    /** The index of the first entry holding an equal value, or -1. */
    public static <T> int indexOfSparseArrayValue(LongSparseArray<T> array, T value) {
        if (array == null) {
            return -1;
        }
        for (int i = 0; i < array.size(); i++) {
            // Objects.equals matches null values too; the result is a position for keyAt or
            // valueAt, not a key.
            if (Objects.equals(array.valueAt(i), value)) {
                return i;
            }
        }
        return -1;
    }

    public static <T> int indexOfSparseArrayValue(SparseArray<T> array, T value) {
        if (array == null) {
            return -1;
        }
        for (int i = 0; i < array.size(); i++) {
            if (Objects.equals(array.valueAt(i), value)) {
                return i;
            }
        }
        return -1;
    }

    public static <K, V> List<V> mapToValueList(Map<K, V> map) {
        // Copies the values in the map's own iteration order.
        return map == null ? new ArrayList<>() : new ArrayList<>(map.values());
    }

    /** Whether both lists hold equal items in the same order. */
    public static boolean isListEqual(List<?> list1, List<?> list2) {
        // The same reference, both null included, is equal; one null or a size difference returns
        // false before any item is compared.
        if (list1 == list2) {
            return true;
        }
        if (list1 == null || list2 == null || list1.size() != list2.size()) {
            return false;
        }
        for (int i = 0; i < list1.size(); i++) {
            if (!Objects.equals(list1.get(i), list2.get(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * The getter is called once per item in iteration order, and a null it returns is added as is.
     */
    public static <T, R> List<R> convertListByItemValue(Collection<T> items, ItemValueGetter<T, R> getter) {
        List<R> list = new ArrayList<>();
        if (items != null) {
            for (T item : items) {
                list.add(getter.getValue(item));
            }
        }
        return list;
    }

    /** The last item, or null for an empty list. */
    public static <T> T getLastOfList(List<T> list) {
        return list == null || list.isEmpty() ? null : list.get(list.size() - 1);
    }

    public static int[] toIntArray(Collection<Integer> values) {
        if (values == null) {
            return new int[0];
        }
        int[] array = new int[values.size()];
        int i = 0;
        for (Integer value : values) {
            // Null elements become 0: [3, null, 5] gives {3, 0, 5}.
            array[i++] = value == null ? 0 : value;
        }
        return array;
    }
}
