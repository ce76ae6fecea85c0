/*
 * Locates and renames model files in a "models" folder under the app's files directory, creating
 * that folder when it is missing. getModelFile returns the path without checking whether the file
 * exists. renameModelFile returns true only when the source exists and File.renameTo succeeds, and
 * it logs an error when the rename fails.
 */
package app.camera

import android.content.Context
import app.logging.LogDispatcher
import app.logging.LogLevel
import java.io.File

/**
 * Class to handle machine learning model files
 */
class ModelFileUtils(private val context: Context) {
    /**
     * Returns the model file in the local file system
     */
    fun getModelFile(modelName: String?): File {
        val destination = File(context.filesDir, "models")
        if (!destination.exists()) {
            destination.mkdir()
        }
        // java.io.File throws NullPointerException when modelName is null.
        return File(destination, modelName)
    }

    fun renameModelFile(fromName: String, filename2: String?): Boolean {
        val destination = File(context.filesDir, "models")
        if (!destination.exists()) {
            destination.mkdir()
        }
        val file1 = File(destination, fromName)
        val file2 = File(destination, filename2)
        // A missing source returns false without logging.
        if (file1.exists()) {
            val success = file1.renameTo(file2)
            if (success) {
                return true
            } else {
                LogDispatcher.instance?.log("ModelFileUtils", "Failed to rename file", LogLevel.ERROR)
            }
        }
        return false
    }
}
