package app.analytics

import android.content.Context
import java.io.IOException
import java.io.InputStream

/**
 * Implementation of [AssetOpener] that uses Android context assets
 */
open class AssetFileOpener(private val context: Context) : AssetOpener {
    /**
     * Declared open so it can be subclassed. The filename is relative to the assets root.
     */
    @Throws(IOException::class)
    override fun openAsset(filename: String): InputStream {
        return context.assets.open(filename)
    }
}
