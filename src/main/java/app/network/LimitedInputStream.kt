/*
 * Wraps an InputStream and keeps a running count of bytes read, throwing IOException as soon as
 * the total passes the limit.
 */
package app.network

import java.io.IOException
import java.io.InputStream

/** An [InputStream] wrapper that throws once more than [limit] bytes have been read. */
class LimitedInputStream(
  private val original: InputStream,
  private val limit: Long,
) : InputStream() {
  private var bytesRead: Long = 0

  /**
   * A total equal to limit is still allowed: with limit 10, reads of 6 then 4 pass, and one more
   * byte throws.
   */
  fun countBytes(count: Int) {
    bytesRead += count
    if (bytesRead > limit) {
      throw IOException("InputStream exceeded maximum size $limit bytes")
    }
  }

  override fun read(): Int {
    return original.read().also {
      if (it >= 0) {
        countBytes(1)
      }
    }
  }

  override fun read(b: ByteArray): Int = read(b, 0, b.size)

  override fun read(b: ByteArray, off: Int, len: Int): Int {
    return original.read(b, off, len).also {
      // A -1 end-of-stream result is not counted, and the throw comes after the bytes are already
      // in b.
      if (it >= 0) {
        countBytes(it)
      }
    }
  }
}
