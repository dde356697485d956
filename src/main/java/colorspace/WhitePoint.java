/*
 * Holds a white point's chromaticity and turns it into XYZ for the colour conversions.
 */
package colorspace;

/**
 * A white point given by its CIE xyY chromaticity (luminance Y is 1).
 */
public final class WhitePoint {
    public final float x;
    public final float y;

    public WhitePoint(float x, float y) {
        this.x = x;
        this.y = y;
    }

    // The white point in XYZ: (x / y, 1, (1 - x - y) / y).
    public final float[] toXyz() {
        // y must be nonzero. Each call returns a new array, so a caller may change it freely.
        return new float[]{x / y, 1.0f, (1.0f - x - y) / y};
    }
}
