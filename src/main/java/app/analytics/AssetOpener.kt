/*
 * Opens a named asset as an InputStream, throwing IOException on failure; the caller owns and
 * closes the stream.
 */
package app.analytics

import java.io.IOException
import java.io.InputStream

interface AssetOpener {
    @Throws(IOException::class)
    fun openAsset(filename: String): InputStream
}
