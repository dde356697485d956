/*
 * Assumes both tables have the same length and at least one entry, and that fromTable is
 * ascending, because binarySearch needs a sorted array.
 */
package fontscale;

import java.util.Arrays;

/**
 * Table lookup of the font-scale converters. The sign of value is kept and its magnitude looked up
 * in the sorted fromTable: exact keys map to their toTable entry, values between two keys are
 * interpolated linearly, values below the first key are interpolated from (0, 0), and values past
 * the last key use the last pair's ratio.
 */
public final class FontScaleTables {
    public static float lookupAndInterpolate(float value, float[] fromTable, float[] toTable) {
        float magnitude = Math.abs(value);
        float sign = Math.signum(value);
        int index = Arrays.binarySearch(fromTable, magnitude);
        if (index >= 0) {
            return sign * toTable[index];
        }
        // A miss returns -(insertion point) - 1, so lower is the index of the largest key below
        // magnitude, or -1. Example with keys {10, 20} mapping to {15, 25}: -15 gives lower 0,
        // amount 0.5 and result -20; 5 gives lower -1 and 7.5; 30 gives 30 × 1.25 = 37.5.
        int lower = -(index + 1) - 1;
        int last = fromTable.length - 1;
        if (lower >= last) {
            float lastFrom = fromTable[last];
            if (lastFrom == 0f) {
                return 0f;
            }
            return value * (toTable[last] / lastFrom);
        }
        float startFrom = lower == -1 ? 0f : fromTable[lower];
        float startTo = lower == -1 ? 0f : toTable[lower];
        float endFrom = fromTable[lower + 1];
        float endTo = toTable[lower + 1];
        float amount = startFrom != endFrom ? (magnitude - startFrom) / (endFrom - startFrom) : 0f;
        amount = Math.max(0f, Math.min(1f, amount));
        return sign * (startTo + (endTo - startTo) * amount);
    }
}
