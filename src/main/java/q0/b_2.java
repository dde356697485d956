package q0;

/**
 * Colour models, each packed in a long: the component count in the low 32 bits, an index above.
 */
public final class b_2 {
    // The RGB model: three components, index 0.
    public static final long a = 3L;

    public static boolean a(long model, long other) {
        return model == other;
    }

    public static String b(long model) {
        return a(model, a) ? "Rgb" : "Unknown";
    }
}
