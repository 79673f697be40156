package co.selrania.android.utils;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;

public class ArrayUtils {

    /**
     * Null arrays are skipped and null elements are kept. The result is always an Object[];
     * ([a,b], null, [c]) gives [a,b,c].
     */
    public static Object[] mergeArrays(Object[]... arrays) {
        int size = 0;
        for (Object[] a : arrays)
            if (a != null)
                size += a.length;

        Object[] res = new Object[size];

        int destPos = 0;
        for (Object[] a : arrays) {
            if (a != null) {
                for (Object currentObject : a) {
                    res[destPos++] = currentObject;
                }
            }

        }

        return res;
    }

    /**
     * <p>Adds all the elements of the given arrays into a new array.</p>
     * <p>The new array contains all of the element of {@code array1} followed
     * by all of the elements {@code array2}. When an array is returned, it is always
     * a new array.</p>
     * <p/>
     * <pre>
     * ArrayUtils.addAll(null, null)     = null
     * ArrayUtils.addAll(array1, null)   = cloned copy of array1
     * ArrayUtils.addAll(null, array2)   = cloned copy of array2
     * ArrayUtils.addAll([], [])         = []
     * </pre>
     *
     * @param array1 the first array whose elements are added to the new array, may be {@code null}
     * @param array2 the second array whose elements are added to the new array, may be {@code null}
     * @return The new array, {@code null} if both arrays are {@code null}.
     * The type of the new array is the type of the first array,
     * unless the first array is null, in which case the type is the same as the second array.
     * @throws IllegalArgumentException if the array types are incompatible
     */
    public static <T> T[] addAll(final T[] array1, final T... array2) {
        // Returns a clone, never the argument itself; when both are null the result is null.
        if (array1 == null) {
            return clone(array2);
        } else if (array2 == null) {
            return clone(array1);
        }
        // The result takes array1's runtime component type, so Integers in array2 cannot go into a
        // String[] built from array1.
        final Class<?> type1 = array1.getClass().getComponentType();
        @SuppressWarnings("unchecked") // OK, because array is of type T
                final T[] joinedArray = (T[]) Array.newInstance(type1, array1.length + array2.length);
        System.arraycopy(array1, 0, joinedArray, 0, array1.length);
        try {
            System.arraycopy(array2, 0, joinedArray, array1.length, array2.length);
        } catch (final ArrayStoreException ase) {
            // Check if problem was due to incompatible types
            /*
             * We do this here, rather than before the copy because:
             * - it would be a wasted check most of the time
             * - safer, in case check turns out to be too strict
             */
            final Class<?> type2 = array2.getClass().getComponentType();
            if (!type1.isAssignableFrom(type2)) {
                throw new IllegalArgumentException("Cannot store " + type2.getName() + " in an array of " + type1.getName(), ase);
            }
            // Component types are compatible, so an individual element was the problem; the
            // original exception is kept.
            throw ase; // No, so rethrow original
        }
        return joinedArray;
    }

    public static <T> T[] clone(final T[] array) {
        if (array == null) {
            return null;
        }
        return array.clone();
    }

    /**
     * Simple method to compare two lists to check which elements have been removed or added.
     *
     * @param thisList  list to compare.
     * @param otherList list to compare with.
     * @param <T>       type of the list.
     * @return all the added, removed or unchanged elements know.
     */
    public static <T> ListDiff<T> compareLists(List<T> thisList, List<T> otherList) {
        // Works on a copy so otherList is untouched. remove drops one occurrence per match: this
        // [a,a] against other [a] gives unchanged [a] and removed [a].
        List<T> otherCopy = new ArrayList<T>(otherList);
        ListDiff<T> diff = new ListDiff<T>();

        for (T item : thisList) {
            // Nulls in thisList are ignored, but nulls in otherList end up in added.
            if (item == null) {
                continue;
            }

            if (otherCopy.contains(item)) {
                diff.unchanged.add(item);
            } else {
                diff.removed.add(item);
            }
            otherCopy.remove(item);
        }

        diff.added.addAll(otherCopy);
        return diff;
    }

    public static class ListDiff<T> {
        public final List<T> added = new ArrayList<T>();
        public final List<T> removed = new ArrayList<T>();
        public final List<T> unchanged = new ArrayList<T>();
    }
}
