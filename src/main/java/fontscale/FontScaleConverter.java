/*
 * Converts between sp and dp through a table of paired points. spToDp looks sp up in fromSpValues
 * and interpolates into toDpValues, and dpToSp does the same with the arrays swapped. Equality,
 * hashing and toString all use the contents of both arrays.
 */
package fontscale;

import java.util.Arrays;

public final class FontScaleConverter implements FontScaleConversion {
    public final float[] fromSpValues;
    public final float[] toDpValues;

    public FontScaleConverter(float[] sortedFromSpValues, float[] correspondingDpValues) {
        // Rejects arrays of unequal or zero length, such as lengths 3 and 4, or 0 and 0. The
        // sorted order the parameter name asks for is not checked here, so callers must supply it.
        // Both arrays are kept by reference.
        if (sortedFromSpValues.length != correspondingDpValues.length || sortedFromSpValues.length == 0) {
            throw new IllegalArgumentException("Array lengths must match and be nonzero");
        } else {
            this.fromSpValues = sortedFromSpValues;
            this.toDpValues = correspondingDpValues;
        }
    }

    @Override
    public float spToDp(float sp) {
        return FontScaleTables.lookupAndInterpolate(sp, this.fromSpValues, this.toDpValues);
    }

    @Override
    public float dpToSp(float dp) {
        return FontScaleTables.lookupAndInterpolate(dp, this.toDpValues, this.fromSpValues);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other == null) {
            return false;
        } else if (!(other instanceof FontScaleConverter)) {
            return false;
        } else {
            FontScaleConverter otherConverter = (FontScaleConverter)other;
            return !Arrays.equals(this.fromSpValues, otherConverter.fromSpValues) ? false : Arrays.equals(this.toDpValues, otherConverter.toDpValues);
        }
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(this.fromSpValues) * 31 + Arrays.hashCode(this.toDpValues);
    }

    @Override
    public String toString() {
        String fromSp = Arrays.toString(this.fromSpValues);
        String toDp = Arrays.toString(this.toDpValues);
        return "FontScaleConverter{fromSpValues=" + fromSp + ", toDpValues=" + toDp + "}";
    }
}
