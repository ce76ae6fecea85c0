/*
 * Reads bit fields of 0 to 63 bits from a byte stream, in little-endian order (low bits of each
 * byte first) or big-endian order (high bits first). Bytes go into a 64-bit cache, bitBuffer, and
 * bitCount says how many of its bits are unread. readBits tops the cache up and readCachedBits
 * takes bits from it. A request too large for the cache takes its last bits straight from one more
 * byte, and that byte's unused bits become the new cache.
 */
package streams;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteOrder;

public class BitInputStream implements Closeable {
   /**
    * MASKS[i] has the low i bits set; for example MASKS[0] is 0 and MASKS[3] is 7. The static
    * block fills it.
    */
   public static final long[] MASKS = new long[64];
   /**
    * In little-endian mode consumed bits are shifted out at the bottom; in big-endian mode the
    * unread bits are the low bitCount bits, and older bits above them are masked away.
    */
   public long bitBuffer;
   public int bitCount;
   public final BufferedStream source;
   public final ByteOrder byteOrder;

   public BitInputStream(InputStream in, ByteOrder byteOrder) {
      this.source = new BufferedStream(in);
      this.byteOrder = byteOrder;
   }

   public long readBits(int count) throws IOException {
      if (count >= 0 && count <= 63) {
         boolean endReached = false;

         // Stops filling at 57 cached bits so eight more still fit in 64 (56 + 8 = 64).
         while(this.bitCount < count && this.bitCount < 57) {
            long nextByte = (long)this.source.read();
            if (nextByte < 0L) {
               endReached = true;
               break;
            }

            if (this.byteOrder == ByteOrder.LITTLE_ENDIAN) {
               this.bitBuffer |= nextByte << this.bitCount;
            } else {
               this.bitBuffer <<= 8;
               this.bitBuffer |= nextByte;
            }

            this.bitCount += 8;
         }

         long bitsOut;
         // If input ends before enough bits are cached, -1 is returned and the bits already cached
         // stay unconsumed.
         if (endReached) {
            bitsOut = -1L;
         } else if (this.bitCount < count) {
            // the cache can't hold all requested bits; take the rest from one more byte
            int bitsToAdd = count - this.bitCount;
            // Example: with 58 bits cached and count 63, 5 bits come from the new byte and its
            // other 3 become the whole new cache.
            int bitsToKeep = 8 - bitsToAdd;
            bitsOut = (long)this.source.read();
            if (bitsOut >= 0L) {
               long resultingBits;
               if (this.byteOrder == ByteOrder.LITTLE_ENDIAN) {
                  resultingBits = (bitsOut & MASKS[bitsToAdd]) << this.bitCount;
                  this.bitBuffer |= resultingBits;
                  bitsOut >>>= bitsToAdd;
                  bitsOut &= MASKS[bitsToKeep];
               } else {
                  this.bitBuffer <<= bitsToAdd;
                  // The byte's top bitsToAdd bits go below the cached bits, and its low bitsToKeep
                  // bits are kept for later.
                  resultingBits = (bitsOut >>> bitsToKeep & MASKS[bitsToAdd]) << 0;
                  this.bitBuffer |= resultingBits;
                  bitsOut &= MASKS[bitsToKeep];
               }

               resultingBits = this.bitBuffer & MASKS[count];
               this.bitBuffer = bitsOut;
               this.bitCount = bitsToKeep;
               bitsOut = resultingBits;
            }
         } else {
            bitsOut = this.readCachedBits(count);
         }

         return bitsOut;
      } else {
         throw new IOException("count must not be negative or greater than 63");
      }
   }

   public final long readCachedBits(int count) {
      long bitsOut;
      if (this.byteOrder == ByteOrder.LITTLE_ENDIAN) {
         bitsOut = this.bitBuffer & MASKS[count];
         this.bitBuffer >>>= count;
      } else {
         // Example: with 8 cached bits 0b11000001 and count 3, little-endian yields 0b001, while
         // big-endian shifts right by 5 and yields 0b110.
         bitsOut = this.bitBuffer >> this.bitCount - count & MASKS[count];
      }

      this.bitCount -= count;
      return bitsOut;
   }

   @Override
   public void close() throws IOException {
      this.source.close();
   }

   static {
      int i = 1;

      while(i <= 63) {
         MASKS[i] = MASKS[i - 1] << 1;
         MASKS[i]++;
         ++i;
      }

   }
}
