/*
 * Implementations convert a text size from one unit to the other, with one method per direction.
 */
package fontscale;

/**
 * Converts text sizes between scaled pixels (sp) and density-independent pixels (dp).
 */
public interface FontScaleConversion {
    float spToDp(float sp);

    float dpToSp(float dp);
}
