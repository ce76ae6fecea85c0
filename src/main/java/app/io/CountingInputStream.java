/*
 * Base input stream keeping a running byte total; recordRead adds each count except the -1
 * end-of-stream value.
 */
package app.io;

import java.io.InputStream;

public abstract class CountingInputStream extends InputStream {
    public long bytesRead;

    public void recordRead(int i) {
        long j = i;
        if (j != -1) {
            this.bytesRead += j;
        }
    }
}
