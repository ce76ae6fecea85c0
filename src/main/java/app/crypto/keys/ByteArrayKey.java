/*
 * Pairs a cloned byte array with an int tag for use as a key. Two keys are equal only when both
 * the tag and the byte contents match, and the hash XORs the tag with the content hash.
 */
package app.crypto.keys;

import java.util.Arrays;

public class ByteArrayKey {
    public byte[] bytes;
    public int tag;

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof ByteArrayKey)) {
            return false;
        }
        ByteArrayKey other = (ByteArrayKey) obj;
        if (other.tag != this.tag) {
            return false;
        }
        return Arrays.equals(this.bytes, other.bytes);
    }

    public ByteArrayKey(byte[] data, int i) {
        this.bytes = org.bouncycastle.util.Arrays.clone(data);
        this.tag = i;
    }

    @Override
    public int hashCode() {
        return this.tag ^ org.bouncycastle.util.Arrays.hashCode(this.bytes);
    }
}
