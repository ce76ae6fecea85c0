/*
 * Passes bytes through from a source stream while updating a CRC32 over them. Once the expected
 * byte count is reached, it compares the checksum with the expected value and throws IOException
 * if they differ. Checked exceptions from the source or the check are rethrown through
 * sneakyThrow, so read, skip and close declare none.
 */
package streams;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.CRC32;
import java.util.zip.Checksum;

public class ChecksumVerifyingInputStream extends InputStream {
   public final InputStream source;
   public final Checksum checksum = new CRC32();
   public final long expectedChecksum;
   /**
    * Bytes still to be counted before verification; every byte returned from the source lowers it.
    */
   public long remaining;

   public ChecksumVerifyingInputStream(InputStream source, long size, long expectedChecksum) {
      this.source = source;
      this.expectedChecksum = expectedChecksum;
      this.remaining = size;
   }

   @Override
   public void close() {
      try {
         this.source.close();
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   @Override
   public int read() {
      try {
         int ret;
         if (this.remaining <= 0L) {
            ret = -1;
         } else {
            ret = this.source.read();
            if (ret >= 0) {
               this.checksum.update(ret);
               --this.remaining;
            }

            // Since remaining was positive on entry, this comparison runs on the read that brings
            // it to zero.
            if (this.remaining == 0L && this.expectedChecksum != this.checksum.getValue()) {
               throw new IOException("Checksum verification failed");
            }
         }

         return ret;
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   @Override
   public long skip(long n) {
      // Skips at most one byte, and does so by reading it so that it still enters the checksum;
      // returns 1, or 0 at end.
      return this.read() >= 0 ? 1L : 0L;
   }

   @Override
   public int read(byte[] b) {
      return this.read(b, 0, b.length);
   }

   @Override
   public int read(byte[] b, int off, int len) {
      try {
         int ret;
         if (len == 0) {
            ret = 0;
         } else {
            ret = this.source.read(b, off, len);
            if (ret >= 0) {
               this.checksum.update(b, off, ret);
               this.remaining -= (long)ret;
            }

            // Uses <= 0 because a bulk read is not capped at remaining and can take it past zero.
            if (this.remaining <= 0L && this.expectedChecksum != this.checksum.getValue()) {
               throw new IOException("Checksum verification failed");
            }
         }

         return ret;
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   // rethrows checked exceptions without declaring them
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast to T is erased, so the original throwable propagates unchanged; the
      // RuntimeException return type only lets callers write throw.
      throw (T) thrown;
   }
}
