package graphics;

/**
 * Packs a colour into a long. sRGB colours take the high 32 bits as 8-bit ARGB (low 6 bits 0);
 * other spaces hold red, green and blue as half floats in bits 63-16, alpha in 10 bits and the
 * space id in the low 6 bits.
 */
public final class ColorPacking {
    /**
     * Each 8-bit field is rounded with +0.5, so 1.0 gives 255 and 0.5 gives 128. Alpha in other
     * spaces uses 1023 steps, so 1.0 gives 1023.
     */
    public static long pack(float r, float g, float b, float a, colorspace.ColorSpace space) {
        if (space.isSrgb()) {
            int argb = ((int) (a * 255.0f + 0.5f) << 24) | ((int) (r * 255.0f + 0.5f) << 16)
                    | ((int) (g * 255.0f + 0.5f) << 8) | (int) (b * 255.0f + 0.5f);
            return (argb & 0xFFFFFFFFL) << 32;
        }
        long alpha = (int) (a * 1023.0f + 0.5f);
        return ((long) half(r) << 48) | ((long) half(g) << 32) | ((long) half(b) << 16) | (alpha << 6) | (space.id & 0x3f);
    }

    // IEEE half-precision bits of v, rounded to nearest even.
    private static int half(float v) {
        int sign = (Float.floatToRawIntBits(v) >>> 16) & 0x8000;
        float abs = Math.abs(v);
        // Below 2^-14, the smallest normal half, the value is stored as a subnormal counted in
        // steps of 2^-24.
        if (abs < 0x1p-14f) {
            return sign | (int) Math.rint(abs * 0x1p24f);
        }
        int exponent = Math.getExponent(abs);
        // scalb places abs in [1024, 2048), and subtracting 1024 drops the hidden bit. A value
        // that rounds up to 2048 carries into the exponent. Example: 1.0 gives (15 << 10) + 1024 -
        // 1024 = 0x3C00.
        return sign | (((exponent + 15) << 10) + (int) Math.rint(Math.scalb(abs, 10 - exponent)) - 1024);
    }
}
