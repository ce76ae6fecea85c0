/*
 * Holds one shared zero-length byte array, so callers need not allocate their own.
 */
package streams;

public final class EmptyArrays {
   public static final byte[] EMPTY = new byte[0];
}
