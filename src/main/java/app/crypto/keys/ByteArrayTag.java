package app.crypto.keys;

import java.util.Arrays;

public class ByteArrayTag {
    public byte[] bytes;
    public int tag;

    /**
     * Same shape as ByteArrayKey: a cloned byte array and a tag. Equality needs a matching tag and
     * matching bytes, and the hash XORs the tag with the content hash.
     */
    public ByteArrayTag(byte[] data, int i) {
        this.bytes = org.bouncycastle.util.Arrays.clone(data);
        this.tag = i;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ByteArrayTag)) {
            return false;
        }
        ByteArrayTag other = (ByteArrayTag) o;
        if (other.tag != this.tag) {
            return false;
        }
        return Arrays.equals(this.bytes, other.bytes);
    }

    @Override
    public int hashCode() {
        return this.tag ^ org.bouncycastle.util.Arrays.hashCode(this.bytes);
    }
}
