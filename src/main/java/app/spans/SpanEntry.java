/*
 * Records a span from start to end, together with flags, carrying one of three payloads chosen by
 * the constructor: text with an owner, a parcelable span, or a character style. The other payload
 * fields stay null.
 */
package app.spans;

import android.text.ParcelableSpan;
import android.text.style.CharacterStyle;

import app.spanowner.SpanOwner;

public class SpanEntry {
    public String text;
    public int end;
    public int flags;
    public SpanOwner owner;
    public int start;
    public CharacterStyle characterStyle;
    public ParcelableSpan span;

    public SpanEntry(int i, int i2, String str, SpanOwner spanOwner) {
        // The text-and-owner form keeps flags at 33, while the other two forms overwrite it with
        // the flags passed in.
        this.flags = 33;
        this.start = i;
        this.end = i2;
        this.text = str;
        this.owner = spanOwner;
    }

    public SpanEntry(int i, int i2, ParcelableSpan parcelableSpan, int i3) {
        this.flags = 33;
        this.start = i;
        this.end = i2;
        this.span = parcelableSpan;
        this.flags = i3;
    }

    public SpanEntry(int i, int i2, CharacterStyle characterStyle, int i3) {
        this.flags = 33;
        this.start = i;
        this.end = i2;
        this.characterStyle = characterStyle;
        this.flags = i3;
    }
}
