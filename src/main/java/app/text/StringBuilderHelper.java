/*
 * Appends a boolean and then a character, and returns the builder's full text.
 */
package app.text;

public final class StringBuilderHelper {
    public static String appendAndGet(StringBuilder sb, boolean z10, char c10) {
        sb.append(z10);
        sb.append(c10);
        return sb.toString();
    }
}
