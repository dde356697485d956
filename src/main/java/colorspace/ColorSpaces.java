/*
 * Adapts RGB spaces to the D50 white. adapt checks the model and the white point, builds a
 * Bradford matrix from the space's white to D50 with chromaticAdaptation, and prepends it to the
 * space's RGB-to-XYZ matrix. All the matrix helpers read and write column-major arrays, where
 * index 3 * column + row holds an entry.
 */
package colorspace;

/**
 * Colour-space helpers and the D50 illuminant. Matrices are 3x3 float arrays in column-major order.
 */
public final class ColorSpaces {
    // Illuminant D50, the reference white of the connection space.
    public static final WhitePoint D50 = new WhitePoint(0.34567f, 0.35850f);
    // D50 in XYZ.
    public static final float[] D50_XYZ = {0.964212f, 1.0f, 0.825188f};

    // The space adapted to D50 with the Bradford transform. Only RGB spaces carry a white point to
    // adapt; any other space, or one already at D50, comes back as it is.
    public static ColorSpace adapt(ColorSpace space) {
        if (!ColorModel.equals(space.model, ColorModel.RGB)) {
            return space;
        }
        // This is reached only for the RGB model, so the cast expects an Rgb.
        Rgb rgb = (Rgb) space;
        if (compare(rgb.whitePoint, D50)) {
            return space;
        }
        // D50_XYZ is cloned because chromaticAdaptation overwrites its white arguments; passing
        // the constant itself would change it for every later call.
        float[] adaptation = chromaticAdaptation(Adaptation.BRADFORD.transform, rgb.whitePoint.toXyz(), D50_XYZ.clone());
        // The adapted copy has no id of its own.
        return new Rgb(rgb.name, null, D50, mul3x3(adaptation, rgb.transform), rgb.oetf, rgb.eotf, rgb.min, rgb.max, -1);
    }

    // The matrix that moves colours from srcWhite to dstWhite through the cone space of matrix.
    // Both white arrays are overwritten with their cone responses.
    public static float[] chromaticAdaptation(float[] matrix, float[] srcWhite, float[] dstWhite) {
        float[] srcLms = mulVector(matrix, srcWhite);
        float[] dstLms = mulVector(matrix, dstWhite);
        float[] scaled = new float[9];
        for (int i = 0; i < 9; i++) {
            // In column-major order i % 3 is the row, so each row of matrix is scaled by that
            // row's ratio of destination to source cone response.
            scaled[i] = dstLms[i % 3] / srcLms[i % 3] * matrix[i];
        }
        // The result is inverse(matrix) times diag(dst / src) times matrix: into cone space,
        // scale, then back to XYZ.
        return mul3x3(inverse3x3(matrix), scaled);
    }

    // Two white points are the same when both coordinates differ by less than 0.001.
    public static boolean compare(WhitePoint first, WhitePoint second) {
        if (first == second) {
            return true;
        }
        // Example: D50 against (0.3457, 0.3585) differs by 0.00003 in x and 0 in y, so the two
        // count as equal.
        return Math.abs(first.x - second.x) < 1e-3f && Math.abs(first.y - second.y) < 1e-3f;
    }

    public static float[] inverse3x3(float[] m) {
        float a = m[0], b = m[3], c = m[6];
        float d = m[1], e = m[4], f = m[7];
        float g = m[2], h = m[5], i = m[8];
        float xA = e * i - f * h;
        float xB = f * g - d * i;
        float xC = d * h - e * g;
        // With a zero determinant the float divisions give infinite or NaN entries; nothing
        // throws.
        float det = a * xA + b * xB + c * xC;
        return new float[]{
                xA / det, xB / det, xC / det,
                (c * h - b * i) / det, (a * i - c * g) / det, (b * g - a * h) / det,
                (b * f - c * e) / det, (c * d - a * f) / det, (a * e - b * d) / det};
    }

    public static float[] mul3x3(float[] lhs, float[] rhs) {
        float[] r = new float[9];
        for (int col = 0; col < 3; col++) {
            for (int row = 0; row < 3; row++) {
                // Entry (row, col) is the row of lhs dotted with the column of rhs, with both read
                // column-major.
                r[3 * col + row] = lhs[row] * rhs[3 * col] + lhs[3 + row] * rhs[3 * col + 1] + lhs[6 + row] * rhs[3 * col + 2];
            }
        }
        return r;
    }

    // matrix times the vector v, written back into v.
    static float[] mulVector(float[] matrix, float[] v) {
        // The inputs are copied first because v is overwritten row by row, and later rows still
        // need the old values.
        float v0 = v[0], v1 = v[1], v2 = v[2];
        for (int row = 0; row < 3; row++) {
            v[row] = matrix[row] * v0 + matrix[3 + row] * v1 + matrix[6 + row] * v2;
        }
        return v;
    }
}
