package app.collections2;

/**
 * ArrayUtils contains some methods that you can call to find out
 * the most efficient increments by which to grow arrays.
 */
public class ArrayUtils {

    public static final int[] EMPTY_INTS = new int[0];
    public static final long[] EMPTY_LONGS = new long[0];
    public static final Object[] EMPTY_OBJECTS = new Object[0];

    /**
     * Performs a binary search in {@param array} for value {@param value}.
     *
     * @param array The array of int values to be searched.
     * @param size The number of array elements to consider.
     * @param value The value to search for.
     * @return The index of value if it is found, else ~lo where lo is the index of the first element
     *         greater than value.
     */
    public static int binarySearchInt(int[] array, int size, int value) {
        // The first size elements must be sorted ascending, or the result is meaningless.
        int lo = 0;
        int hi = size - 1;

        while (lo <= hi) {
            // The unsigned shift keeps the midpoint correct even if lo + hi overflows int.
            final int mid = (lo + hi) >>> 1;
            final int midVal = array[mid];

            if (midVal < value) {
                lo = mid + 1;
            } else if (midVal > value) {
                hi = mid - 1;
            } else {
                return mid;
            }
        }

        // ~lo is always negative, even for lo 0 (giving -1), so callers can tell a miss from a hit
        // and recover the insertion point as ~result.
        return ~lo;
    }

    /**
     * Performs a binary search in {@param array} for value {@param value}.
     *
     * @param array The array of long values to be searched.
     * @param size The number of array elements to consider.
     * @param value The value to search for.
     * @return The index of value if it is found, else ~lo where lo is the index of the first element
     *         greater than value.
     */
    public static int binarySearchLong(long[] array, int size, long value) {
        int lo = 0;
        int hi = size - 1;

        while (lo <= hi) {
            final int mid = (lo + hi) >>> 1;
            final long midVal = array[mid];

            if (midVal < value) {
                lo = mid + 1;
            } else if (midVal > value) {
                hi = mid - 1;
            } else {
                return mid;
            }
        }

        return ~lo;
    }

    public static int idealIntArraySize(int need) {
        // Sizes are rounded so the byte total lands on a 2^i - 12 boundary. For need 10, 40 bytes
        // rounds to 52, giving 13 ints.
        return idealByteArraySize(need * 4) / 4;
    }

    public static int idealLongArraySize(int need) {
        return idealByteArraySize(need * 8) / 8;
    }

    public static int idealByteArraySize(int need) {
        // Returns the smallest 2^i - 12 that is at least need, so 100 gives 116. If no such value
        // fits, need is returned unchanged.
        for (int i = 4; i < 32; i++)
            if (need <= (1 << i) - 12)
                return (1 << i) - 12;

        return need;
    }

}
