/*
 * Fluent builder that fills the message held in the inherited field b, which both constructors
 * start from m0_2.C1(). Every mutating method first runs the same guard: if the inherited flag c
 * is set, it calls o() and clears c. It then passes the cast message and its argument to one
 * static m0_2 method and returns this, so calls can be chained. Getter methods skip the guard and
 * read the current message directly. Entry and item builders are turned into messages through
 * their m() method before they are added.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.f1_2;
import com.google.android.gms.internal.measurement.h0_2;
import com.google.android.gms.internal.measurement.m0_2;
import com.google.android.gms.internal.measurement.q0_2;

import java.util.Collections;
import java.util.List;

public final class EventBuilder extends f1_2 implements MessageAccessor {

    /**
     * Both constructors start from the same m0_2.C1() value; the other constructor differs only by
     * taking a marker argument that it ignores.
     */
    public EventBuilder() {
        super(m0_2.C1());
    }

    public final EventBuilder setAppId(String value) {
        // This guard is repeated in every mutator: it runs before the change and resets c to
        // false, so o() is called here only on the first mutation after c becomes true.
        if (c) {
            o();
            c = false;
        }
        // No null check happens here; the string goes straight to m0_2.P.
        m0_2.P((m0_2) b, value);
        return this;
    }

    public final EventBuilder setName(String value) {
        if (c) {
            o();
            c = false;
        }
        m0_2.K((m0_2) b, value);
        return this;
    }

    /**
     * Any long, including zero or a negative value, is forwarded with no range check.
     */
    public final EventBuilder setTimestamp(long timestamp) {
        if (c) {
            o();
            c = false;
        }
        m0_2.G0((m0_2) b, timestamp);
        return this;
    }

    public final EventBuilder setTag(String value) {
        if (c) {
            o();
            c = false;
        }
        m0_2.Z((m0_2) b, value);
        return this;
    }

    public final EventBuilder setType(String value) {
        if (c) {
            o();
            c = false;
        }
        m0_2.S((m0_2) b, value);
        return this;
    }

    public final EventBuilder setAction(String value) {
        if (c) {
            o();
            c = false;
        }
        m0_2.Q0((m0_2) b, value);
        return this;
    }

    /**
     * Boolean setters such as this one and setDebug take primitives, so they can't receive null.
     */
    public final EventBuilder setEnabled(boolean value) {
        if (c) {
            o();
            c = false;
        }
        m0_2.X((m0_2) b, value);
        return this;
    }

    public final EventBuilder setDuration(long value) {
        if (c) {
            o();
            c = false;
        }
        m0_2.T((m0_2) b, value);
        return this;
    }

    public final EventBuilder setTermination(String value) {
        if (c) {
            o();
            c = false;
        }
        m0_2.V((m0_2) b, value);
        return this;
    }

    /**
     * Int setters such as this one, setIndex, setCount, setLevel, setLimit and setPriority forward
     * the value unchanged; this class applies no bounds.
     */
    public final EventBuilder setVersion(int value) {
        if (c) {
            o();
            c = false;
        }
        m0_2.I((m0_2) b, value);
        return this;
    }

    public final EventBuilder setIndex(int value) {
        if (c) {
            o();
            c = false;
        }
        m0_2.k0((m0_2) b, value);
        return this;
    }

    public final EventBuilder setCount(int value) {
        if (c) {
            o();
            c = false;
        }
        m0_2.x0((m0_2) b, value);
        return this;
    }

    public final EventBuilder setSource(String value) {
        if (c) {
            o();
            c = false;
        }
        m0_2.j0((m0_2) b, value);
        return this;
    }

    public final EventBuilder setLevel(int value) {
        if (c) {
            o();
            c = false;
        }
        m0_2.c0((m0_2) b, value);
        return this;
    }

    /**
     * The long setters (rate, session id, trigger time, created, offset and the time fields) share
     * this shape and forward the value with no unit conversion here.
     */
    public final EventBuilder setRate(long value) {
        if (c) {
            o();
            c = false;
        }
        m0_2.n0((m0_2) b, value);
        return this;
    }

    public final EventBuilder setDebug(boolean value) {
        if (c) {
            o();
            c = false;
        }
        m0_2.g0((m0_2) b, value);
        return this;
    }

    public final EventBuilder setMedium(String value) {
        if (c) {
            o();
            c = false;
        }
        m0_2.f0((m0_2) b, value);
        return this;
    }

    public final EventBuilder setContent(String value) {
        if (c) {
            o();
            c = false;
        }
        m0_2.J0((m0_2) b, value);
        return this;
    }

    public final EventBuilder setLimit(int value) {
        if (c) {
            o();
            c = false;
        }
        m0_2.A0((m0_2) b, value);
        return this;
    }

    public final EventBuilder setSessionId(long value) {
        if (c) {
            o();
            c = false;
        }
        m0_2.b0((m0_2) b, value);
        return this;
    }

    public final EventBuilder setTriggerTime(long value) {
        if (c) {
            o();
            c = false;
        }
        m0_2.E0((m0_2) b, value);
        return this;
    }

    public final EventBuilder setCreated(long value) {
        if (c) {
            o();
            c = false;
        }
        m0_2.C0((m0_2) b, value);
        return this;
    }

    public final EventBuilder setOrigin(String value) {
        if (c) {
            o();
            c = false;
        }
        m0_2.L0((m0_2) b, value);
        return this;
    }

    public final EventBuilder setPriority(int value) {
        if (c) {
            o();
            c = false;
        }
        m0_2.O0((m0_2) b, value);
        return this;
    }

    public final EventBuilder setOffset(long value) {
        if (c) {
            o();
            c = false;
        }
        m0_2.B0((m0_2) b, value);
        return this;
    }

    /**
     * Clear methods take no value but use the same guard, so clearing on a builder whose c is set
     * still calls o() first.
     */
    public final EventBuilder clearSource() {
        if (c) {
            o();
            c = false;
        }
        m0_2.l0((m0_2) b);
        return this;
    }

    public final EventBuilder setCampaign(String value) {
        if (c) {
            o();
            c = false;
        }
        m0_2.d0((m0_2) b, value);
        return this;
    }

    public final EventBuilder clearContent() {
        if (c) {
            o();
            c = false;
        }
        m0_2.W((m0_2) b);
        return this;
    }

    public final EventBuilder clearOrigin() {
        if (c) {
            o();
            c = false;
        }
        m0_2.t0((m0_2) b);
        return this;
    }

    public final EventBuilder setUnit(String value) {
        if (c) {
            o();
            c = false;
        }
        m0_2.P0((m0_2) b, value);
        return this;
    }

    public final EventBuilder clearLabel() {
        if (c) {
            o();
            c = false;
        }
        m0_2.m0((m0_2) b);
        return this;
    }

    public final EventBuilder clearValues() {
        if (c) {
            o();
            c = false;
        }
        m0_2.a0((m0_2) b);
        return this;
    }

    public final EventBuilder clearParams() {
        if (c) {
            o();
            c = false;
        }
        m0_2.Y((m0_2) b);
        return this;
    }

    public final EventBuilder clearEvents() {
        if (c) {
            o();
            c = false;
        }
        m0_2.H((m0_2) b);
        return this;
    }

    public final EventBuilder clearParamsList() {
        if (c) {
            o();
            c = false;
        }
        m0_2.U((m0_2) b);
        return this;
    }

    public final EventBuilder clearValuesList() {
        if (c) {
            o();
            c = false;
        }
        m0_2.i0((m0_2) b);
        return this;
    }

    public final EventBuilder clearParamCount() {
        if (c) {
            o();
            c = false;
        }
        m0_2.I0((m0_2) b);
        return this;
    }

    public final EventBuilder clearEventCount() {
        if (c) {
            o();
            c = false;
        }
        m0_2.v0((m0_2) b);
        return this;
    }

    public final EventBuilder clearDebug() {
        if (c) {
            o();
            c = false;
        }
        m0_2.e0((m0_2) b);
        return this;
    }

    public final EventBuilder setDestination(String value) {
        if (c) {
            o();
            c = false;
        }
        m0_2.s0((m0_2) b, value);
        return this;
    }

    public final EventBuilder setRecordTime(long value) {
        if (c) {
            o();
            c = false;
        }
        m0_2.N((m0_2) b, value);
        return this;
    }

    public final EventBuilder setStartTime(long value) {
        if (c) {
            o();
            c = false;
        }
        m0_2.O((m0_2) b, value);
        return this;
    }

    public final EventBuilder setElapsedTime(long value) {
        if (c) {
            o();
            c = false;
        }
        m0_2.D0((m0_2) b, value);
        return this;
    }

    public final EventBuilder setFormat(String value) {
        if (c) {
            o();
            c = false;
        }
        m0_2.N0((m0_2) b, value);
        return this;
    }

    /**
     * The Iterable goes to m0_2.Q as given; this class neither walks it nor copies it.
     */
    public final EventBuilder addAllProperties(Iterable values) {
        if (c) {
            o();
            c = false;
        }
        m0_2.Q((m0_2) b, values);
        return this;
    }

    /**
     * As with addAllProperties, the Iterable goes to m0_2.h0 as given, with no element check in
     * this class.
     */
    public final EventBuilder addAllValues(Iterable values) {
        if (c) {
            o();
            c = false;
        }
        m0_2.h0((m0_2) b, values);
        return this;
    }

    /**
     * Takes already built entries in an Iterable, unlike addEntry, which takes a single builder.
     */
    public final EventBuilder addAllEntries(Iterable values) {
        if (c) {
            o();
            c = false;
        }
        m0_2.L((m0_2) b, values);
        return this;
    }

    /**
     * The entry builder is finished with m() and cast to h0_2 before it is added; a builder that
     * yields another type fails with ClassCastException at the cast.
     */
    public final EventBuilder addEntry(EntryBuilder entryBuilder) {
        if (c) {
            o();
            c = false;
        }
        m0_2.M((m0_2) b, (h0_2) entryBuilder.m());
        return this;
    }

    /**
     * Goes through the same m0_2.z0 call as addBuiltItem; this form first builds from an
     * ItemBuilder via m() and casts the result to q0_2.
     */
    public final EventBuilder addItem(ItemBuilder itemBuilder) {
        if (c) {
            o();
            c = false;
        }
        m0_2.z0((m0_2) b, (q0_2) itemBuilder.m());
        return this;
    }

    /**
     * Getters like this one read b without running the guard, so they never call o() or change c.
     */
    public final String getPrimaryId() {
        return ((m0_2) b).F1();
    }

    /**
     * Both timestamp getters return whatever long the message holds; this class computes no
     * relation between them.
     */
    public final long getEndTimestamp() {
        return ((m0_2) b).x1();
    }

    public final String getSecondaryId() {
        return ((m0_2) b).x();
    }

    public final int getParamCount() {
        return ((m0_2) b).l1();
    }

    public final int getEventCount() {
        return ((m0_2) b).p1();
    }

    public final long getStartTimestamp() {
        return ((m0_2) b).t1();
    }

    // Always fails with a NullPointerException.
    public final EventBuilder unsupportedOperation() {
        // The guard still runs before the throw, so a set c is reset to false even though the call
        // then fails.
        if (c) {
            o();
            c = false;
        }
        m0_2 message = (m0_2) b;
        int ignored = m0_2.zza;
        throw null;
    }

    public final EventBuilder clearTimestamp() {
        if (c) {
            o();
            c = false;
        }
        m0_2.H0((m0_2) b);
        return this;
    }

    public final EventBuilder clearTriggerTime() {
        if (c) {
            o();
            c = false;
        }
        m0_2.F0((m0_2) b);
        return this;
    }

    /**
     * Replaces the entry at the given index; the index goes to m0_2.J unchecked, and the builder
     * is finished with m() first.
     */
    public final EventBuilder setEntry(int index, EntryBuilder entryBuilder) {
        if (c) {
            o();
            c = false;
        }
        m0_2.J((m0_2) b, index, (h0_2) entryBuilder.m());
        return this;
    }

    /**
     * Unlike setEntry, this takes an already built q0_2 instead of a builder.
     */
    public final EventBuilder setItem(int index, q0_2 item) {
        if (c) {
            o();
            c = false;
        }
        m0_2.y0((m0_2) b, index, item);
        return this;
    }

    public final EventBuilder addBuiltItem(q0_2 item) {
        if (c) {
            o();
            c = false;
        }
        m0_2.z0((m0_2) b, item);
        return this;
    }

    /**
     * The index goes to D1 unchecked here, and the item comes back as q0_2.
     */
    public final q0_2 getItem(int index) {
        return ((m0_2) b).D1(index);
    }

    public final h0_2 getEntry(int index) {
        return ((m0_2) b).A1(index);
    }

    /**
     * Wraps what F() returns in a read-only view, so add or remove calls on the result throw
     * UnsupportedOperationException.
     */
    public final List getEntries() {
        return Collections.unmodifiableList(((m0_2) b).F());
    }

    /**
     * Uses the same read-only wrapping as getEntries, over G().
     */
    public final List getItems() {
        return Collections.unmodifiableList(((m0_2) b).G());
    }

    /**
     * Marker-taking constructor; the marker is unused, and the start state matches the no-argument
     * constructor.
     */
    public EventBuilder(app.internal.BuilderMarker marker) {
        super(m0_2.C1());
    }
}
