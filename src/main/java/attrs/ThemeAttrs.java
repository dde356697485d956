/*
 * Exposes one public array of twelve integer attribute identifiers for other code to read.
 */
package attrs;

public abstract class ThemeAttrs {
    public static final int[] ATTRS = new int[]{16842948, 16842987, 16842993, 2130969057, 2130969058, 2130969059, 2130969060, 2130969061, 2130969237, 2130969548, 2130969606, 2130969617};
}
