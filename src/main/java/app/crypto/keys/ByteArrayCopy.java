/*
 * Key material that keeps its own copy of the source bytes, so later writes to the source don't
 * reach it.
 */
package app.crypto.keys;

import app.crypto.KeyMaterial;

public class ByteArrayCopy implements KeyMaterial {
    public byte[] bytesCopy;

    public ByteArrayCopy(byte[] source) {
        this.bytesCopy = new byte[source.length];
        byte[] copy = this.bytesCopy;
        System.arraycopy(source, 0, copy, 0, copy.length);
    }
}
