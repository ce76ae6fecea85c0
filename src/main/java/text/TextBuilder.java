/*
 * Appends an int and then a character to the given builder, changing it, and returns its whole
 * contents.
 */
package text;

public final class TextBuilder {
    public static String appendAndGet(StringBuilder stringBuilder, int value, char suffix) {
        stringBuilder.append(value);
        stringBuilder.append(suffix);
        return stringBuilder.toString();
    }
}
