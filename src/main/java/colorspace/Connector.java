/*
 * Converts one packed colour into another colour space through a three-value intermediate. The
 * three-argument constructor does the setup once: it swaps each RGB end for its adapted form and
 * picks an optional white point scale. transformToColor then handles each colour: it decodes with
 * transformSource's toXy and toZ, scales, and hands the values to transformDestination's
 * xyzaToColor. RgbConnector reuses the fields and replaces the per-colour path with its own.
 */
package colorspace;

import graphics.ColorComponents;

/**
 * Generic connector. It decodes three components and alpha, converts with transformSource to an
 * intermediate, optionally scales, then writes through transformDestination into space destination.
 */
public class Connector {

    /**
     * The space that tags the packed result: it is passed as the last argument to xyzaToColor,
     * while transformDestination does the encoding.
     */
    public final ColorSpace destination;

    public final ColorSpace transformSource;

    public final ColorSpace transformDestination;

    /**
     * Per-component multipliers for x, y and z; null means no scaling, which is the case
     * transformToColor tests for. When set, it needs at least three entries.
     */
    public final float[] whitePointScale;

    /**
     * Stores the four parts as given, with no checks; whitePointScale may be null.
     */
    public Connector(ColorSpace destination, ColorSpace transformSource, ColorSpace transformDestination, float[] whitePointScale) {
        this.destination = destination;
        this.transformSource = transformSource;
        this.transformDestination = transformDestination;
        this.whitePointScale = whitePointScale;
    }

    public Connector(ColorSpace source, ColorSpace target, int intent) {
        // Note the argument order: destination = target, transformSource = adjusted source,
        // transformDestination = adjusted target.
        this(target, adjust(source), adjust(target), whitePointScale(source, target, intent));
    }

    // RGB spaces are replaced by their D50-adapted form before connecting.
    private static ColorSpace adjust(ColorSpace cs) {
        if (ColorModel.equals(cs.model, ColorModel.RGB)) {
            return ColorSpaces.adapt(cs);
        }
        return cs;
    }

    // Only intent 3 between an RGB and a non-RGB space gets a white point scale.
    private static float[] whitePointScale(ColorSpace source, ColorSpace target, int intent) {
        if (intent != 3) {
            return null;
        }
        boolean sourceIsRgb = ColorModel.equals(source.model, ColorModel.RGB);
        boolean targetIsRgb = ColorModel.equals(target.model, ColorModel.RGB);
        // A scale is produced only when exactly one side is RGB. Each component is the ratio of
        // two white points, one of them ColorSpaces.D50_XYZ. Both or neither RGB gives null.
        if (!sourceIsRgb || !targetIsRgb) {
            if (sourceIsRgb || targetIsRgb) {
                Rgb rgb = (Rgb) (sourceIsRgb ? source : target);
                float[] referenceWhite = ColorSpaces.D50_XYZ;
                WhitePoint rgbWhite = rgb.whitePoint;
                float[] sourceWhite = sourceIsRgb ? rgbWhite.toXyz() : referenceWhite;
                float[] targetWhite = targetIsRgb ? rgbWhite.toXyz() : referenceWhite;
                // Worked case with the RGB space as source: each entry is that space's white XYZ
                // over the matching D50_XYZ entry. The RGB white's Y is always 1, since
                // WhitePoint.toXyz fixes it. With the RGB space as target, the same fraction is
                // inverted.
                return new float[]{sourceWhite[0] / targetWhite[0], sourceWhite[1] / targetWhite[1], sourceWhite[2] / targetWhite[2]};
            }
            return null;
        }
        return null;
    }

    public long transformToColor(long value) {
        float r = ColorComponents.red(value);
        float g = ColorComponents.green(value);
        float b = ColorComponents.blue(value);
        float a = ColorComponents.alpha(value);
        // toXy and toZ both decode the same r, g and b; for an Rgb source each channel goes
        // through the eotf twice.
        long xy = this.transformSource.toXy(r, g, b);
        // toXy() packs two floats into one long, the first in the high 32 bits and the second in the
        // low 32 bits. The third value comes from toZ().
        float x = Float.intBitsToFloat((int) (xy >> 32));
        // The int cast keeps the low 32 bits, which hold y's raw float bits.
        float y = Float.intBitsToFloat((int) (xy & 0xFFFFFFFFL));
        float z = this.transformSource.toZ(r, g, b);
        // A null scale leaves x, y and z as they are. Alpha is never scaled.
        if (whitePointScale != null) {
            x *= whitePointScale[0];
            y *= whitePointScale[1];
            z *= whitePointScale[2];
        }
        // Alpha is handed to the encoder untouched.
        return this.transformDestination.xyzaToColor(x, y, z, a, this.destination);
    }
}
