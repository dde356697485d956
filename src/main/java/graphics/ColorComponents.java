/*
 * Decodes a packed colour. Low 6 bits of 0 mean sRGB, with 8-bit fields at bits 56 (alpha), 48, 40
 * and 32. Any other id means half floats at bits 48, 32 and 16, with alpha in bits 6-15 over 1023.
 */
package graphics;

/**
 * Reads the components of a colour packed by ColorPacking.
 */
public final class ColorComponents {
    public static float red(long color) {
        return component(color, 48, 48);
    }

    public static float green(long color) {
        return component(color, 40, 32);
    }

    public static float blue(long color) {
        return component(color, 32, 16);
    }

    public static float alpha(long color) {
        if ((color & 0x3f) == 0) {
            return ((color >>> 56) & 0xff) / 255.0f;
        }
        return ((color >>> 6) & 0x3ff) / 1023.0f;
    }

    // An sRGB colour (id bits 0) stores 8-bit components, the others half floats.
    private static float component(long color, int byteShift, int halfShift) {
        if ((color & 0x3f) == 0) {
            return ((color >>> byteShift) & 0xff) / 255.0f;
        }
        int bits = (int) ((color >>> halfShift) & 0xffff);
        int exponent = (bits >>> 10) & 0x1f;
        int mantissa = bits & 0x3ff;
        // A subnormal half is mantissa × 2^-24, and a normal half restores the hidden bit. For
        // example, bits 0x3C00 give 1024 × 2^-10 = 1.0.
        float value = exponent == 0 ? Math.scalb((float) mantissa, -24) : Math.scalb((float) (mantissa | 0x400), exponent - 25);
        return (bits & 0x8000) != 0 ? -value : value;
    }
}
