package kotlin.reflect.jvm.internal.impl.protobuf;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public abstract class a_2 implements l_2 {

  public abstract static class a_3<BuilderType extends a_3>
      implements l_2.a_2 {

    /**
     * Forwards to j_5, so subclasses implement only j_5.
     */
    @Override
    public l_2.a_2 K(d_2 input, f_2 extensionRegistry)
            throws IOException {
      return j_5(input, extensionRegistry);
    }

    public abstract BuilderType j_5(d_2 input, f_2 extensionRegistry)
            throws IOException;

    /**
     * An InputStream which limits the number of bytes it reads.
     */
    public static final class a_4 extends FilterInputStream {
      /**
       * Bytes still allowed. Once it reaches 0, reads return -1 even if the wrapped stream has
       * more data.
       */
      public int a;

      public a_4(InputStream in, int limit) {
        super(in);
        this.a = limit;
      }

      @Override
      public int available() throws IOException {
        return Math.min(super.available(), a);
      }

      @Override
      public int read() throws IOException {
        // At the limit this reports end of stream without touching the wrapped stream.
        if (a <= 0) {
          return -1;
        }
        final int result = super.read();
        if (result >= 0) {
          --a;
        }
        return result;
      }

      @Override
      public long skip(final long n) throws IOException {
        // Skips at most the remaining allowance and deducts what was actually skipped.
        final long result = super.skip(Math.min(n, a));
        if (result >= 0) {
          a -= result;
        }
        return result;
      }

      @Override
      public int read(final byte[] b, final int off, int len) throws IOException {
        if (a <= 0) {
          return -1;
        }
        // Clipping len keeps a single read from crossing the limit.
        len = Math.min(len, a);
        final int result = super.read(b, off, len);
        if (result >= 0) {
          a -= result;
        }
        return result;
      }
    }

  }
}
