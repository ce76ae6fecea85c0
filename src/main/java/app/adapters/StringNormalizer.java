/*
 * Converts a StringBuilder's contents to text, checks the result is not null using str as the
 * error label, then trims and formats it.
 */
package app.adapters;
import kotlin.jvm.internal.Intrinsics;

import app.util.StringExtensionsKt;

import text.StringMatcher;

public final class StringNormalizer {
    public static final String normalize(StringBuilder sb, String str) {
        String obj = sb.toString();
        Intrinsics.checkNotNullExpressionValue(obj, str);
        return StringExtensionsKt.format(StringMatcher.trim(obj).toString());
    }
}
