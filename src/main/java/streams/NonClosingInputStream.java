/*
 * Forwards reads to the wrapped stream as FilterInputStream does, but close does nothing, so the
 * wrapped stream stays open for whoever owns it.
 */
package streams;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public class NonClosingInputStream extends FilterInputStream {
   public NonClosingInputStream(InputStream input) {
      super(input);
   }

   @Override
   public void close() throws IOException {
   }
}
