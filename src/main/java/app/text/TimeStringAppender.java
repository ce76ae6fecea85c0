/*
 * Appends a long formatted by ValueFormatter, followed by a given suffix, to the builder.
 */
package app.text;

import app.util3.ValueFormatter;

public final class TimeStringAppender {

    public static void appendFormatted(long j, StringBuilder sb, String str) {
        sb.append((Object) ValueFormatter.format(j));
        sb.append(str);
    }
}
