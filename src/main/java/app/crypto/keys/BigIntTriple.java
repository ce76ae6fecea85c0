/*
 * Holds three big integers plus curve parameters as key material. Equality and hashing use only x,
 * y and z, so triples that differ only in curveParams are equal.
 */
package app.crypto.keys;

import java.math.BigInteger;

import app.crypto.KeyMaterial;

public class BigIntTriple implements KeyMaterial {
    public ByteArrayTag curveParams;
    public BigInteger x;
    public BigInteger y;
    public BigInteger z;

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof BigIntTriple)) {
            return false;
        }
        BigIntTriple other = (BigIntTriple) o;
        return other.x.equals(this.x) && other.y.equals(this.y) && other.z.equals(this.z);
    }

    @Override
    public int hashCode() {
        // XOR of the three hashes, which ignores curveParams just as equals does, so the two stay
        // consistent.
        return this.x.hashCode() ^ this.y.hashCode() ^ this.z.hashCode();
    }

    public BigIntTriple(BigInteger x, BigInteger y, BigInteger z, ByteArrayTag curveParams) {
        this.z = z;
        this.x = x;
        this.y = y;
        this.curveParams = curveParams;
    }
}
