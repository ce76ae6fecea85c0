/*
 * Limits reads from a wrapped stream to a byte budget held in remaining, reporting end of stream
 * once it is spent; close leaves the wrapped stream open.
 */
package streams;

import java.io.IOException;
import java.io.InputStream;

public class BoundedInputStream extends InputStream {
   public final InputStream wrapped;
   public long remaining;

   public BoundedInputStream(InputStream wrapped, long maximum) {
      this.wrapped = wrapped;
      this.remaining = maximum;
   }

   @Override
   public int read() throws IOException {
      if (this.remaining > 0L) {
         // The byte is charged to the budget before the wrapped read, even if that read returns
         // -1.
         --this.remaining;
         return this.wrapped.read();
      } else {
         return -1;
      }
   }

   @Override
   public long skip(long required) throws IOException {
      // Asks to skip no more than the budget and deducts only what the wrapped stream actually
      // skipped.
      long actual = Math.min(this.remaining, required);
      long skipped = this.wrapped.skip(actual);
      this.remaining -= skipped;
      return skipped;
   }

   @Override
   public int read(byte[] b, int off, int len) throws IOException {
      if (len == 0) {
         return 0;
      } else if (this.remaining == 0L) {
         return -1;
      } else {
         // Clamping keeps the read within the budget, and the int cast is in range because
         // remaining is smaller than len here.
         if ((long)len > this.remaining) {
            len = (int)this.remaining;
         }

         int read = this.wrapped.read(b, off, len);
         if (read >= 0) {
            this.remaining -= (long)read;
         }

         return read;
      }
   }

   @Override
   public void close() {
   }
}
