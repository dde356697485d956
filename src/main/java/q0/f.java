package q0;

import java.util.Arrays;

import p0.K_2;
import p0.v_2;

/**
 * Connects two q_2 spaces through a single 3x3 matrix. The source's p linearizes, the matrix maps,
 * and the destination's m re-encodes.
 */
public final class f extends g_2 {
    public final q_2 e;
    public final q_2 f;
    public final float[] g;

    public f(q_2 e, q_2 f1) {
        super(f1, e, f1, null);
        this.e = e;
        this.f = f1;
        float[] sourceToXyz = e.i;
        float[] xyzToDestination = f1.j_2;
        float[] transform;
        // With equal white points, no adaptation is needed and the matrix is just
        // destination-from-XYZ times source-to-XYZ.
        if (j.d(e.d, f1.d)) {
            transform = j.h(xyzToDestination, sourceToXyz);
        } else {
            float[] sourceWhite = e.d.a();
            float[] destinationWhite = f1.d.a();
            float[] adaptation = a_2.b.a;
            // Each side whose white differs from j.b is adapted toward j.e. The j.e copy keeps the
            // shared array out of j.c.
            if (!j.d(e.d, j.b)) {
                float[] referenceWhite = Arrays.copyOf(j.e, 3);
                sourceToXyz = j.h(j.c(adaptation, sourceWhite, referenceWhite), sourceToXyz);
            }
            if (!j.d(f1.d, j.b)) {
                float[] referenceWhite = Arrays.copyOf(j.e, 3);
                xyzToDestination = j.g(j.h(j.c(adaptation, destinationWhite, referenceWhite), f1.i));
            }
            transform = j.h(xyzToDestination, sourceToXyz);
        }
        this.g = transform;
    }

    @Override
    public final long a(long color) {
        float r = v_2.h(color);
        float g = v_2.g(color);
        float b = v_2.e(color);
        float a = v_2.d(color);
        m_2 sourceEOTF = this.e.p;
        float linearR = (float) sourceEOTF.b(r);
        float linearG = (float) sourceEOTF.b(g);
        float linearB = (float) sourceEOTF.b(b);
        float[] matrix = this.g;
        // The matrix is read column-major: entries 0..2 form the first column. The identity matrix
        // leaves (r, g, b) unchanged.
        float resR = matrix[0] * linearR + matrix[3] * linearG + matrix[6] * linearB;
        float resG = matrix[1] * linearR + matrix[4] * linearG + matrix[7] * linearB;
        float resB = matrix[2] * linearR + matrix[5] * linearG + matrix[8] * linearB;
        float outR = (float) f.m.b(resR);
        float outG = (float) f.m.b(resG);
        float outB = (float) f.m.b(resB);
        // Alpha passes through without conversion.
        return K_2.b(outR, outG, outB, a, f);
    }
}
