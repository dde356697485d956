/*
 * Converts a packed colour between two RGB spaces with one matrix worked out ahead of time. The
 * constructor folds three steps into transform: source to XYZ, a Bradford adaptation of either
 * white point toward D50 where needed, and XYZ to destination. transformToColor then only decodes,
 * multiplies and encodes each colour. The base fields are set with a null scale, and the
 * overriding transformToColor is final.
 */
package colorspace;

import java.util.Arrays;

import graphics.ColorPacking;
import graphics.ColorComponents;

/**
 * Connects two Rgb spaces through a single 3x3 matrix. The source's eotf linearizes, the matrix
 * maps, and the destination's oetf re-encodes.
 */
public final class RgbConnector extends Connector {
    public final Rgb rgbSource;
    public final Rgb rgbDestination;
    /**
     * Column-major, like Rgb.transform: linear source RGB in, linear destination RGB out.
     */
    public final float[] transform;

    public RgbConnector(Rgb source, Rgb destination) {
        // destination is both the tag and the encoder; the null scale matches the base class's
        // no-scaling case.
        super(destination, source, destination, null);
        this.rgbSource = source;
        this.rgbDestination = destination;
        float[] sourceToXyz = source.transform;
        float[] xyzToDestination = destination.inverseTransform;
        float[] transform;
        // With equal white points, no adaptation is needed and the matrix is just
        // destination-from-XYZ times source-to-XYZ.
        if (ColorSpaces.compare(source.whitePoint, destination.whitePoint)) {
            // The right-hand matrix applies first, so source RGB goes to XYZ and then on to the
            // destination.
            transform = ColorSpaces.mul3x3(xyzToDestination, sourceToXyz);
        } else {
            float[] sourceWhite = source.whitePoint.toXyz();
            float[] destinationWhite = destination.whitePoint.toXyz();
            float[] adaptation = Adaptation.BRADFORD.transform;
            // Each side whose white differs from ColorSpaces.D50 is adapted toward
            // ColorSpaces.D50_XYZ. The D50_XYZ copy keeps the shared array out of
            // ColorSpaces.chromaticAdaptation.
            if (!ColorSpaces.compare(source.whitePoint, ColorSpaces.D50)) {
                float[] referenceWhite = Arrays.copyOf(ColorSpaces.D50_XYZ, 3);
                // The adaptation sits on the left, so it acts on the XYZ that the source matrix
                // produces.
                sourceToXyz = ColorSpaces.mul3x3(ColorSpaces.chromaticAdaptation(adaptation, sourceWhite, referenceWhite), sourceToXyz);
            }
            if (!ColorSpaces.compare(destination.whitePoint, ColorSpaces.D50)) {
                float[] referenceWhite = Arrays.copyOf(ColorSpaces.D50_XYZ, 3);
                // The destination's adapted forward matrix is inverted, so XYZ at the D50 white
                // maps back into destination RGB.
                xyzToDestination = ColorSpaces.inverse3x3(ColorSpaces.mul3x3(ColorSpaces.chromaticAdaptation(adaptation, destinationWhite, referenceWhite), destination.transform));
            }
            // A side whose white is already D50 keeps its plain matrix here.
            transform = ColorSpaces.mul3x3(xyzToDestination, sourceToXyz);
        }
        this.transform = transform;
    }

    @Override
    public final long transformToColor(long color) {
        float r = ColorComponents.red(color);
        float g = ColorComponents.green(color);
        float b = ColorComponents.blue(color);
        float a = ColorComponents.alpha(color);
        DoubleFunction sourceEOTF = this.rgbSource.eotf;
        float linearR = (float) sourceEOTF.invoke(r);
        float linearG = (float) sourceEOTF.invoke(g);
        float linearB = (float) sourceEOTF.invoke(b);
        float[] matrix = this.transform;
        // The matrix is read column-major: entries 0..2 form the first column. The identity matrix
        // leaves (r, g, b) unchanged.
        float resR = matrix[0] * linearR + matrix[3] * linearG + matrix[6] * linearB;
        float resG = matrix[1] * linearR + matrix[4] * linearG + matrix[7] * linearB;
        float resB = matrix[2] * linearR + matrix[5] * linearG + matrix[8] * linearB;
        // The destination oetf clamps to its min..max, so values outside its range are cut to the
        // bounds.
        float outR = (float) rgbDestination.oetf.invoke(resR);
        float outG = (float) rgbDestination.oetf.invoke(resG);
        float outB = (float) rgbDestination.oetf.invoke(resB);
        // Alpha passes through without conversion.
        return ColorPacking.pack(outR, outG, outB, a, rgbDestination);
    }
}
