/*
 * Joins three strings and two ints, alternating, into one string.
 */
package app.compose;

public final class StringConcat {
    public static String concat(String str, int i, String str2, int i2, String str3) {
        return str + i + str2 + i2 + str3;
    }
}
