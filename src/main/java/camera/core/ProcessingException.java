/*
 * Checked exception created from an error code and an optional cause; only the cause is handed to
 * Exception.
 */
package camera.core;

import androidx.annotation.Nullable;

public class ProcessingException extends Exception {

    public ProcessingException(int errorCode, @Nullable Throwable cause) {
        super(cause);
    }
}
