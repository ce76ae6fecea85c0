/*
 * Reports whether any of the given file paths exists. On the first hit it logs the path as an
 * error through a lazily created shared LogDispatcher and returns true at once. It returns false
 * when none exist or the array is empty.
 */
package app.emulator

import app.logging.LogDispatcher
import app.logging.LogLevel
import java.io.File

class EmulatorDetector {
    fun detectEmulatorFile(arrFile: Array<String>): Boolean {
        for (file in arrFile) {
            if (File(file).exists()) {
                val message = "Step 5 checking failure: $file"
                // Lazily creates the shared dispatcher before logging
                val logDispatcher = LogDispatcher.instance ?: run {
                    synchronized(LogDispatcher::class.java) {
                        if (LogDispatcher.instance == null) {
                            LogDispatcher.instance = LogDispatcher()
                        }
                    }
                    LogDispatcher.instance
                }
                logDispatcher?.log("EmulatorDetectionExtensions", message, LogLevel.ERROR)
                return true
            }
        }

        return false
    }
}
