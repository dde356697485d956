/*
 * Converts between encoded RGB components and XYZ for one RGB space. The constructor builds the
 * forward matrix once, either as given or from the primaries. It then inverts that matrix and
 * wraps both transfer functions with clamping. toXy and toZ decode and apply the forward matrix;
 * xyzaToColor applies the inverse and encodes. Connector and RgbConnector call these.
 */
package colorspace;

import graphics.ColorPacking;

/**
 * An RGB colour space: primaries and white point give the matrix transform from linear RGB to XYZ
 * (inverseTransform is its inverse); eotf decodes a component to linear light and oetf encodes it
 * back. Both keep components within min..max.
 */
public final class Rgb extends ColorSpace {
    public final WhitePoint whitePoint;
    /**
     * Column-major 3x3 from linear RGB to XYZ: entries 0..2 are the red column, 3..5 green and
     * 6..8 blue.
     */
    public final float[] transform;
    public final float[] inverseTransform;
    public final DoubleFunction oetf;
    public final DoubleFunction eotf;
    public final float min;
    public final float max;

    // primaries are the xy chromaticities of red, green and blue; a given transform replaces them.
    public Rgb(String name, float[] primaries, WhitePoint whitePoint, float[] transform, DoubleFunction oetf, DoubleFunction eotf, float min, float max, int id) {
        super(name, ColorModel.RGB, id);
        this.whitePoint = whitePoint;
        // A non-null transform wins, and then primaries are not read at all.
        this.transform = transform != null ? transform : toXyz(primaries, whitePoint);
        this.inverseTransform = ColorSpaces.inverse3x3(this.transform);
        // The clamping differs by direction: oetf clamps its output and eotf clamps its input.
        // With min 0 and max 1, the eotf of 1.5 decodes 1.0, and an oetf result of -0.2 becomes 0.
        this.oetf = x -> Math.max(min, Math.min(max, oetf.invoke(x)));
        this.eotf = x -> eotf.invoke(Math.max(min, Math.min(max, x)));
        this.min = min;
        this.max = max;
    }

    // Scales the primaries' XYZ columns so that RGB (1, 1, 1) lands on the white point.
    private static float[] toXyz(float[] primaries, WhitePoint whitePoint) {
        float[] columns = new float[9];
        for (int c = 0; c < 3; c++) {
            float x = primaries[2 * c];
            float y = primaries[2 * c + 1];
            // Each primary becomes an XYZ column with Y set to 1: X = x / y and Z = (1 - x - y) /
            // y. A y of 0 would divide by zero.
            columns[3 * c] = x / y;
            columns[3 * c + 1] = 1.0f;
            columns[3 * c + 2] = (1.0f - x - y) / y;
        }
        // scale solves columns * scale = white XYZ, which gives each primary's luminance.
        float[] scale = ColorSpaces.mulVector(ColorSpaces.inverse3x3(columns), whitePoint.toXyz());
        for (int k = 0; k < 9; k++) {
            // k / 3 is the column index, so all three entries of column c are multiplied by
            // scale[c].
            columns[k] *= scale[k / 3];
        }
        return columns;
    }

    // Id 0 is sRGB.
    @Override
    public boolean isSrgb() {
        return id == 0;
    }

    @Override
    public float getMinValue(int component) {
        // Every component shares the same bounds, so component is not read.
        return min;
    }

    @Override
    public float getMaxValue(int component) {
        return max;
    }

    // X and Y of the colour packed into one long, X in the high 32 bits.
    @Override
    public long toXy(float r, float g, float b) {
        float lr = (float) eotf.invoke(r);
        float lg = (float) eotf.invoke(g);
        float lb = (float) eotf.invoke(b);
        float x = transform[0] * lr + transform[3] * lg + transform[6] * lb;
        float y = transform[1] * lr + transform[4] * lg + transform[7] * lb;
        // Masking y's bits stops sign extension of a negative int from overwriting the x half.
        return ((long) Float.floatToRawIntBits(x) << 32) | (Float.floatToRawIntBits(y) & 0xFFFFFFFFL);
    }

    @Override
    public float toZ(float r, float g, float b) {
        // Uses the third row of the matrix, decoding r, g and b again rather than sharing work
        // with toXy.
        return transform[2] * (float) eotf.invoke(r) + transform[5] * (float) eotf.invoke(g) + transform[8] * (float) eotf.invoke(b);
    }

    // Encodes XYZ in this space and packs it as a colour of space.
    @Override
    public long xyzaToColor(float x, float y, float z, float alpha, ColorSpace space) {
        float r = (float) oetf.invoke(inverseTransform[0] * x + inverseTransform[3] * y + inverseTransform[6] * z);
        float g = (float) oetf.invoke(inverseTransform[1] * x + inverseTransform[4] * y + inverseTransform[7] * z);
        float b = (float) oetf.invoke(inverseTransform[2] * x + inverseTransform[5] * y + inverseTransform[8] * z);
        // space only tags the packed value; the encoding always uses this space's matrix and oetf.
        return ColorPacking.pack(r, g, b, alpha, space);
    }
}
