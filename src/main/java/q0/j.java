package q0;

/**
 * Colour-space helpers and the D50 illuminant. Matrices are 3x3 float arrays in column-major order.
 */
public final class j {
    // Illuminant D50, the reference white of the connection space.
    public static final s_2 b = new s_2(0.34567f, 0.35850f);
    // D50 in XYZ.
    public static final float[] e = {0.964212f, 1.0f, 0.825188f};

    // The space adapted to D50 with the Bradford transform. Only RGB spaces carry a white point to
    // adapt; any other space, or one already at D50, comes back as it is.
    public static c_2 a(c_2 space) {
        if (!b_2.a(space.b, b_2.a)) {
            return space;
        }
        q_2 rgb = (q_2) space;
        if (d(rgb.d, b)) {
            return space;
        }
        float[] adaptation = c(a_2.b.a, rgb.d.a(), e.clone());
        // The adapted copy has no id of its own.
        return new q_2(rgb.a, null, b, h(adaptation, rgb.i), rgb.m, rgb.p, rgb.min, rgb.max, -1);
    }

    // The matrix that moves colours from srcWhite to dstWhite through the cone space of matrix.
    // Both white arrays are overwritten with their cone responses.
    public static float[] c(float[] matrix, float[] srcWhite, float[] dstWhite) {
        float[] srcLms = mulVector(matrix, srcWhite);
        float[] dstLms = mulVector(matrix, dstWhite);
        float[] scaled = new float[9];
        for (int i = 0; i < 9; i++) {
            scaled[i] = dstLms[i % 3] / srcLms[i % 3] * matrix[i];
        }
        return h(g(matrix), scaled);
    }

    // Two white points are the same when both coordinates differ by less than 0.001.
    public static boolean d(s_2 first, s_2 second) {
        if (first == second) {
            return true;
        }
        return Math.abs(first.x - second.x) < 1e-3f && Math.abs(first.y - second.y) < 1e-3f;
    }

    public static float[] g(float[] m) {
        float a = m[0], b = m[3], c = m[6];
        float d = m[1], e = m[4], f = m[7];
        float g = m[2], h = m[5], i = m[8];
        float xA = e * i - f * h;
        float xB = f * g - d * i;
        float xC = d * h - e * g;
        float det = a * xA + b * xB + c * xC;
        return new float[]{
                xA / det, xB / det, xC / det,
                (c * h - b * i) / det, (a * i - c * g) / det, (b * g - a * h) / det,
                (b * f - c * e) / det, (c * d - a * f) / det, (a * e - b * d) / det};
    }

    public static float[] h(float[] lhs, float[] rhs) {
        float[] r = new float[9];
        for (int col = 0; col < 3; col++) {
            for (int row = 0; row < 3; row++) {
                r[3 * col + row] = lhs[row] * rhs[3 * col] + lhs[3 + row] * rhs[3 * col + 1] + lhs[6 + row] * rhs[3 * col + 2];
            }
        }
        return r;
    }

    // matrix times the vector v, written back into v.
    static float[] mulVector(float[] matrix, float[] v) {
        float v0 = v[0], v1 = v[1], v2 = v[2];
        for (int row = 0; row < 3; row++) {
            v[row] = matrix[row] * v0 + matrix[3 + row] * v1 + matrix[6 + row] * v2;
        }
        return v;
    }
}
