package app.filesystem

import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import okio.Sink
import okio.Source

/**
 * Minimal file system access API.
 */
interface FileSystem {
    /**
     * Opens [file] for reading.
     */
    @Throws(FileNotFoundException::class)
    fun source(file: File): Source

    /**
     * Opens [file] for writing.
     */
    @Throws(FileNotFoundException::class)
    fun sink(file: File): Sink

    /**
     * Moves [from] to [to].
     */
    @Throws(IOException::class)
    fun atomicMove(from: File, to: File)

    /**
     * Opens [file] for appending.
     */
    @Throws(FileNotFoundException::class)
    fun appendingSink(file: File): Sink

    /**
     * Deletes [file].
     */
    @Throws(IOException::class)
    fun delete(file: File)

    /**
     * Returns true if [file] exists.
     */
    fun exists(file: File): Boolean

    /**
     * Returns the size of [file] in bytes.
     */
    fun size(file: File): Long

    /**
     * Creates the directories named by [file].
     */
    @Throws(IOException::class)
    fun createDirectories(file: File)

    /**
     * One shared instance for every caller of SYSTEM.
     */
    companion object {
        // Lets Java read SYSTEM as a static field without a getter.
        @JvmField
        val SYSTEM: FileSystem = SystemFileSystem()
    }
}
