/*
 * Checks colour conversion between two RGB spaces, built here from chromaticities, the D65 white
 * point and the sRGB transfer curves. The same packed colour is converted both by RgbConnector and
 * by the general Connector, and the two must agree. Other tests cover the white-point scale chosen
 * by rendering intent, a space's text form and its id check.
 */
package colorspace;

import static org.junit.Assert.*;

import org.junit.Test;
import graphics.ColorPacking;
import graphics.ColorComponents;

public class ColorSpaceTest {
    static final WhitePoint D65 = new WhitePoint(0.31271f, 0.32902f);
    static final DoubleFunction OETF = x -> x >= 0.0031308 ? 1.055 * Math.pow(x, 1 / 2.4) - 0.055 : 12.92 * x;
    static final DoubleFunction EOTF = x -> x >= 0.04045 ? Math.pow((x + 0.055) / 1.055, 2.4) : x / 12.92;
    /**
     * Both spaces share the white point and the curves and differ only in their primaries, so
     * converting between them is a pure gamut change. The last argument is the id.
     */
    static final Rgb SRGB = new Rgb("sRGB IEC61966-2.1", new float[]{0.64f, 0.33f, 0.30f, 0.60f, 0.15f, 0.06f}, D65, null, OETF, EOTF, 0f, 1f, 0);
    static final Rgb P3 = new Rgb("Display P3", new float[]{0.68f, 0.32f, 0.265f, 0.69f, 0.15f, 0.06f}, D65, null, OETF, EOTF, 0f, 1f, 7);

    static void assertRgb(long color, float r, float g, float b) {
        // Components are compared with a tolerance of 1e-3 because the conversion goes through
        // floating-point matrices.
        assertArrayEquals(new float[]{r, g, b}, new float[]{ColorComponents.red(color), ColorComponents.green(color), ColorComponents.blue(color)}, 1e-3f);
    }

    @Test
    public void srgbRedInDisplayP3AndBack() {
        long red = ColorPacking.pack(1f, 0f, 0f, 0.4f, SRGB);
        long viaMatrix = new RgbConnector(SRGB, P3).transformToColor(red);
        long viaXyz = new Connector(SRGB, P3, 0).transformToColor(red);
        // Full sRGB red lies inside the wider P3 gamut, so it lands below 1 in red with some green
        // and blue.
        assertRgb(viaMatrix, 0.9175f, 0.2003f, 0.1386f);
        assertRgb(viaXyz, 0.9175f, 0.2003f, 0.1386f);
        assertEquals(0.4f, ColorComponents.alpha(viaMatrix), 1e-3f);
        // Converting back restores the identical packed value, alpha included.
        assertEquals(red, new RgbConnector(P3, SRGB).transformToColor(viaMatrix));
        assertEquals(red, new Connector(P3, SRGB, 0).transformToColor(viaXyz));
    }

    @Test
    public void absoluteIntentScalesOnlyBetweenRgbAndAnotherModel() {
        ColorSpace xyz = new ColorSpace("Generic XYZ", 3L | (1L << 32), 14) {
            public float toZ(float x, float y, float z) { return z; }
            public float getMinValue(int component) { return -2f; }
            public float getMaxValue(int component) { return 2f; }
            public long toXy(float x, float y, float z) { throw new UnsupportedOperationException(); }
            public long xyzaToColor(float x, float y, float z, float a, ColorSpace space) { throw new UnsupportedOperationException(); }
        };
        float[] d65 = D65.toXyz();
        // With intent 3 and a non-RGB target, X and Z are scaled by the D65 white divided by fixed
        // constants, and Y stays at 1. Intent 0, or an RGB target, gets no scale.
        assertArrayEquals(new float[]{d65[0] / 0.964212f, 1f, d65[2] / 0.825188f}, new Connector(SRGB, xyz, 3).whitePointScale, 1e-6f);
        assertNull(new Connector(SRGB, xyz, 0).whitePointScale);
        assertNull(new Connector(SRGB, P3, 3).whitePointScale);
    }

    @Test
    public void spaceNamesItsModelAndRejectsBadIds() {
        assertEquals("sRGB IEC61966-2.1 (id=0, model=Rgb)", SRGB.toString());
        // An id of 64 is refused, unlike the ids 0 and 7 used above.
        assertThrows(IllegalArgumentException.class, () -> new Rgb("Bad", SRGB.transform, D65, SRGB.transform, OETF, EOTF, 0f, 1f, 64));
    }
}
