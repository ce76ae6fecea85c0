package app.crypto;

/**
 * Mutable holder for a byte array, null until a caller assigns it.
 */
public class KeyHolder {
    public byte[] bytes = null;
}
