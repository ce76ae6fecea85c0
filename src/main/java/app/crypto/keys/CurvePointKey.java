/*
 * Binds a curve, a point and an order into one value. The constructor imports and normalizes the
 * point, then rejects it if it is on another curve, at infinity or fails validation, and stores
 * the normalized point. Equality compares the curve with sameCurve, the point with equalsPoint and
 * the order with equals, and the hash mixes all three.
 */
package app.crypto.keys;

import java.math.BigInteger;

import app.crypto.curve.Curve;
import app.crypto.curve.CurveValue;
import app.crypto.curve.KeyInfo;

public class CurvePointKey implements CurveValue {
    public final Curve curve;
    public final KeyInfo point;
    public final BigInteger order;

    /**
     * Checks run in order: same curve, then not infinity, then isValid(false, true). Each failure
     * throws IllegalArgumentException, so no instance holds an unchecked point.
     */
    public CurvePointKey(Curve curve2, KeyInfo point2, BigInteger order, BigInteger extraValue) {
        this.curve = curve2;
        if (curve2.sameCurve(point2.curve)) {
            KeyInfo normalized = curve2.importPoint(point2).normalize();
            if (normalized.isInfinity()) {
                throw new IllegalArgumentException("Point at infinity");
            } else if (normalized.isValid(false, true)) {
                this.point = normalized;
                this.order = order;
                org.bouncycastle.util.Arrays.clone((byte[]) null);
            } else {
                throw new IllegalArgumentException("Point not on curve");
            }
        } else {
            throw new IllegalArgumentException("Point must be on the same curve");
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CurvePointKey)) {
            return false;
        }
        CurvePointKey other = (CurvePointKey) obj;
        if (!this.curve.sameCurve(other.curve) || !this.point.equalsPoint(other.point) || !this.order.equals(other.order)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds in each part with a multiplier of 257 so that the curve, point and order hashes
        // all affect the result.
        return ((this.curve.hashCode() ^ 1028) * 257 ^ this.point.hashCode()) * 257 ^ this.order.hashCode();
    }
}
