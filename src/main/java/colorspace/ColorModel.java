/*
 * Static helpers that compare and name packed model values; only RGB has a name.
 */
package colorspace;

/**
 * Colour models, each packed in a long: the component count in the low 32 bits, an index above.
 */
public final class ColorModel {
    // The RGB model: three components, index 0.
    public static final long RGB = 3L;

    public static boolean equals(long model, long other) {
        // Plain long equality, so two models match only when both halves are equal.
        return model == other;
    }

    public static String toString(long model) {
        return equals(model, RGB) ? "Rgb" : "Unknown";
    }
}
