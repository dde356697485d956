package q0;

/**
 * A white point given by its CIE xyY chromaticity (luminance Y is 1).
 */
public final class s_2 {
    public final float x;
    public final float y;

    public s_2(float x, float y) {
        this.x = x;
        this.y = y;
    }

    // The white point in XYZ: (x / y, 1, (1 - x - y) / y).
    public final float[] a() {
        return new float[]{x / y, 1.0f, (1.0f - x - y) / y};
    }
}
