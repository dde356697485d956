package q0;

import p0.K_2;

/**
 * An RGB colour space: primaries and white point give the matrix i from linear RGB to XYZ (j_2 is
 * its inverse); p (EOTF) decodes a component to linear light and m (OETF) encodes it back. Both
 * keep components within min..max.
 */
public final class q_2 extends c_2 {
    public final s_2 d;
    public final float[] i;
    public final float[] j_2;
    public final m_2 m;
    public final m_2 p;
    public final float min;
    public final float max;

    // primaries are the xy chromaticities of red, green and blue; a given transform replaces them.
    public q_2(String name, float[] primaries, s_2 whitePoint, float[] transform, m_2 oetf, m_2 eotf, float min, float max, int id) {
        super(name, b_2.a, id);
        this.d = whitePoint;
        this.i = transform != null ? transform : toXyz(primaries, whitePoint);
        this.j_2 = j.g(this.i);
        this.m = x -> Math.max(min, Math.min(max, oetf.b(x)));
        this.p = x -> eotf.b(Math.max(min, Math.min(max, x)));
        this.min = min;
        this.max = max;
    }

    // Scales the primaries' XYZ columns so that RGB (1, 1, 1) lands on the white point.
    private static float[] toXyz(float[] primaries, s_2 whitePoint) {
        float[] columns = new float[9];
        for (int c = 0; c < 3; c++) {
            float x = primaries[2 * c];
            float y = primaries[2 * c + 1];
            columns[3 * c] = x / y;
            columns[3 * c + 1] = 1.0f;
            columns[3 * c + 2] = (1.0f - x - y) / y;
        }
        float[] scale = j.mulVector(j.g(columns), whitePoint.a());
        for (int k = 0; k < 9; k++) {
            columns[k] *= scale[k / 3];
        }
        return columns;
    }

    // Id 0 is sRGB.
    @Override
    public boolean c() {
        return c == 0;
    }

    @Override
    public float a(int component) {
        return min;
    }

    @Override
    public float b(int component) {
        return max;
    }

    // X and Y of the colour packed into one long, X in the high 32 bits.
    @Override
    public long d(float r, float g, float b) {
        float lr = (float) p.b(r);
        float lg = (float) p.b(g);
        float lb = (float) p.b(b);
        float x = i[0] * lr + i[3] * lg + i[6] * lb;
        float y = i[1] * lr + i[4] * lg + i[7] * lb;
        return ((long) Float.floatToRawIntBits(x) << 32) | (Float.floatToRawIntBits(y) & 0xFFFFFFFFL);
    }

    @Override
    public float e(float r, float g, float b) {
        return i[2] * (float) p.b(r) + i[5] * (float) p.b(g) + i[8] * (float) p.b(b);
    }

    // Encodes XYZ in this space and packs it as a colour of space.
    @Override
    public long f(float x, float y, float z, float alpha, c_2 space) {
        float r = (float) m.b(j_2[0] * x + j_2[3] * y + j_2[6] * z);
        float g = (float) m.b(j_2[1] * x + j_2[4] * y + j_2[7] * z);
        float b = (float) m.b(j_2[2] * x + j_2[5] * y + j_2[8] * z);
        return K_2.b(r, g, b, alpha, space);
    }
}
