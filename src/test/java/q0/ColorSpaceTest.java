package q0;

import static org.junit.Assert.*;

import org.junit.Test;
import p0.K_2;
import p0.v_2;

public class ColorSpaceTest {
    static final s_2 D65 = new s_2(0.31271f, 0.32902f);
    static final m_2 OETF = x -> x >= 0.0031308 ? 1.055 * Math.pow(x, 1 / 2.4) - 0.055 : 12.92 * x;
    static final m_2 EOTF = x -> x >= 0.04045 ? Math.pow((x + 0.055) / 1.055, 2.4) : x / 12.92;
    static final q_2 SRGB = new q_2("sRGB IEC61966-2.1", new float[]{0.64f, 0.33f, 0.30f, 0.60f, 0.15f, 0.06f}, D65, null, OETF, EOTF, 0f, 1f, 0);
    static final q_2 P3 = new q_2("Display P3", new float[]{0.68f, 0.32f, 0.265f, 0.69f, 0.15f, 0.06f}, D65, null, OETF, EOTF, 0f, 1f, 7);

    static void assertRgb(long color, float r, float g, float b) {
        assertArrayEquals(new float[]{r, g, b}, new float[]{v_2.h(color), v_2.g(color), v_2.e(color)}, 1e-3f);
    }

    @Test
    public void srgbRedInDisplayP3AndBack() {
        long red = K_2.b(1f, 0f, 0f, 0.4f, SRGB);
        long viaMatrix = new f(SRGB, P3).a(red);
        long viaXyz = new g_2(SRGB, P3, 0).a(red);
        assertRgb(viaMatrix, 0.9175f, 0.2003f, 0.1386f);
        assertRgb(viaXyz, 0.9175f, 0.2003f, 0.1386f);
        assertEquals(0.4f, v_2.d(viaMatrix), 1e-3f);
        assertEquals(red, new f(P3, SRGB).a(viaMatrix));
        assertEquals(red, new g_2(P3, SRGB, 0).a(viaXyz));
    }

    @Test
    public void absoluteIntentScalesOnlyBetweenRgbAndAnotherModel() {
        c_2 xyz = new c_2("Generic XYZ", 3L | (1L << 32), 14) {
            public float e(float x, float y, float z) { return z; }
            public float a(int component) { return -2f; }
            public float b(int component) { return 2f; }
            public long d(float x, float y, float z) { throw new UnsupportedOperationException(); }
            public long f(float x, float y, float z, float a, c_2 space) { throw new UnsupportedOperationException(); }
        };
        float[] d65 = D65.a();
        assertArrayEquals(new float[]{d65[0] / 0.964212f, 1f, d65[2] / 0.825188f}, new g_2(SRGB, xyz, 3).d, 1e-6f);
        assertNull(new g_2(SRGB, xyz, 0).d);
        assertNull(new g_2(SRGB, P3, 3).d);
    }

    @Test
    public void spaceNamesItsModelAndRejectsBadIds() {
        assertEquals("sRGB IEC61966-2.1 (id=0, model=Rgb)", SRGB.toString());
        assertThrows(IllegalArgumentException.class, () -> new q_2("Bad", SRGB.i, D65, SRGB.i, OETF, EOTF, 0f, 1f, 64));
    }
}
