/*
 * Holds one shared 4096-byte array that callers can use as scratch space.
 */
package streams;

public final class BufferConstants {
   public static final byte[] BUFFER = new byte[4096];
}
