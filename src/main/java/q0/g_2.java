package q0;

import p0.v_2;

/**
 * Generic connector. It decodes three components and alpha, converts with b to an intermediate,
 * optionally scales, then writes through c into space a.
 */
public class g_2 {

    public final c_2 a;

    public final c_2 b;

    public final c_2 c;

    public final float[] d;

    public g_2(c_2 source, c_2 target, c_2 connection, float[] whitePointScale) {
        this.a = source;
        this.b = target;
        this.c = connection;
        this.d = whitePointScale;
    }

    public g_2(c_2 source, c_2 target, int intent) {
        // Note the argument order: a = target, b = adjusted source, c = adjusted target.
        this(target, adjust(source), adjust(target), whitePointScale(source, target, intent));
    }

    // RGB spaces are replaced by their D50-adapted form before connecting.
    private static c_2 adjust(c_2 cs) {
        if (b_2.a(cs.b, b_2.a)) {
            return j.a(cs);
        }
        return cs;
    }

    // Only intent 3 between an RGB and a non-RGB space gets a white point scale.
    private static float[] whitePointScale(c_2 source, c_2 target, int hint) {
        if (hint != 3) {
            return null;
        }
        boolean s = b_2.a(source.b, b_2.a);
        boolean t = b_2.a(target.b, b_2.a);
        // A scale is produced only when exactly one side is RGB. Each component is the ratio of
        // two white points, one of them j.e. Both or neither RGB gives null.
        if (!s || !t) {
            if (s || t) {
                q_2 rgb = (q_2) (s ? source : target);
                float[] source2 = j.e;
                s_2 space = rgb.d;
                float[] destination = s ? space.a() : source2;
                float[] copyOf = t ? space.a() : source2;
                return new float[]{destination[0] / copyOf[0], destination[1] / copyOf[1], destination[2] / copyOf[2]};
            }
            return null;
        }
        return null;
    }

    public long a(long value) {
        float v1 = v_2.h(value);
        float v2 = v_2.g(value);
        float v3 = v_2.e(value);
        float a = v_2.d(value);
        long transformed = this.b.d(v1, v2, v3);
        // d() packs two floats into one long, the first in the high 32 bits and the second in the
        // low 32 bits. The third value comes from e().
        float x = Float.intBitsToFloat((int) (transformed >> 32));
        float y = Float.intBitsToFloat((int) (transformed & 0xFFFFFFFFL));
        float z = this.b.e(v1, v2, v3);
        float[] whitePointScale = this.d;
        // A null scale leaves x, y and z as they are. Alpha is never scaled.
        if (whitePointScale != null) {
            x *= whitePointScale[0];
            y *= whitePointScale[1];
            z *= whitePointScale[2];
        }
        return this.c.f(x, y, z, a, this.a);
    }
}
