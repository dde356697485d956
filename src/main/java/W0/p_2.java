package W0;

public final class p_2 {
    // Ends a toString(): appends the value and the closing character.
    public static String i(StringBuilder sb, int value, char end) {
        sb.append(value);
        sb.append(end);
        return sb.toString();
    }
}
