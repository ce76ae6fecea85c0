/*
 * Merges the list field stored at a given offset in one message with the same field of another
 * message, and can also freeze that field in place.
 */
package app.measurement;

/**
 * Merges two lists of different types.
 */
public final class ListMerger extends ListFieldOps {

    @Override
    public final void mergeLists(Object message, Object other, long offset) {
        GrowableList list = (GrowableList) com.google.android.gms.internal.measurement.w1_2.j(message, offset);
        GrowableList otherList = (GrowableList) com.google.android.gms.internal.measurement.w1_2.j(other, offset);
        int size = list.size();
        int otherSize = otherList.size();
        // Elements are appended only when both lists are non-empty; a read-only list is first
        // replaced by a copy sized for both.
        if (size > 0 && otherSize > 0) {
            if (!list.isModifiable()) {
                list = list.copyWithCapacity(otherSize + size);
            }
            list.addAll(otherList);
        }
        // If this message's list was non-empty it is kept, now merged; otherwise the other
        // message's list is stored as it is, so sizes 0 and 3 leave the other list in place.
        if (size > 0) {
            otherList = list;
        }
        com.google.android.gms.internal.measurement.w1_2.c.v(message, offset, otherList);
    }

    @Override
    public final void markImmutable(Object message, long offset) {
        ((GrowableList) com.google.android.gms.internal.measurement.w1_2.j(message, offset)).makeImmutable();
    }
}
