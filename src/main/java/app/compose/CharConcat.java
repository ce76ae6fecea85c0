/*
 * Joins two strings, two ints and a trailing char into one string.
 */
package app.compose;

public final class CharConcat {
    public static String concat(String str, int i, String str2, int i2, char c) {
        return str + i + str2 + i2 + c;
    }
}
