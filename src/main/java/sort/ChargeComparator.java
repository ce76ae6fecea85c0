/*
 * Comparator with two orders chosen by key. BY_RANGE compares Pairs of numbers by the span, second
 * minus first. BY_CREATED_AT compares ChargeHistory entries by their createdAt strings parsed with
 * an ISO-like pattern.
 */
package sort;

import java.util.Comparator;

import kotlin.Pair;

import app.util.StringExtensionsKt;

import sg.com.brilalor.spservices.model.ev.ChargeHistory;

public final class ChargeComparator implements Comparator {
    public static final ChargeComparator BY_RANGE = new ChargeComparator(0);
    public static final ChargeComparator BY_CREATED_AT = new ChargeComparator(1);

    public final int key;

    public ChargeComparator(final int key) {
        super();
        this.key = key;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (key) {
            case 0:
                Pair pair = (Pair) obj;
                Pair pair2 = (Pair) obj2;
                // Smaller spans sort first. For example, (2,10) has span 8 and (5,7) has span 2,
                // so the result is 6 and the first pair goes after. Very large spans can overflow
                // the subtraction.
                return (((Number) pair.getSecond()).intValue() - ((Number) pair.getFirst()).intValue() - (((Number) pair2.getSecond()).intValue() - ((Number) pair2.getFirst()).intValue()));
            default:
                ChargeHistory request = (ChargeHistory) obj;

                String str = "";
                String nowDate2 = ((ChargeHistory) obj2).getCreatedAt();
                // A null createdAt on either side becomes an empty string before comparison.
                if (nowDate2 == null) {
                    nowDate2 = str;
                }
                String createdAt = request.getCreatedAt();
                if (createdAt != null) {
                    str = createdAt;
                }
                // Arguments are passed second then first, which reverses the order
                // compareDateStrings gives for (obj, obj2).
                return StringExtensionsKt.compareDateStrings(nowDate2, str, "yyyy-MM-dd'T'HH:mm:ssZ", -1);
        }
    }
}
