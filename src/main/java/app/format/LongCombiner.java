package app.format;

import app.helpers.ToolbarBinding;

public final class LongCombiner {
    // Offsets the int read from the packed value and packs it together with the first value.
    public static long combine(long packed, int offset, int first) {
        // The int sum wraps silently on overflow before the two values are packed.
        return androidx.activity.f_2.f(first, ToolbarBinding.unpackInt(packed) + offset);
    }
}
