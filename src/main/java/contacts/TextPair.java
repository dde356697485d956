/*
 * Pairs a text value with its label, as Contact.notes uses it.
 */
package contacts;

public final class TextPair {
    public final String value;
    public final String label;

    public TextPair(String value, String label) {
        this.value = value;
        this.label = label;
    }
}
