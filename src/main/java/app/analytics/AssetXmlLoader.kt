/*
 * Loads a named XML asset into a DOM Document. Each call builds a new DocumentBuilder, opens the
 * stream through the injected AssetOpener, parses it and normalizes the root element. The finally
 * block closes the stream whether parsing succeeds or throws.
 */
package app.analytics

import java.io.IOException
import java.io.InputStream
import javax.xml.parsers.DocumentBuilder
import javax.xml.parsers.DocumentBuilderFactory
import org.w3c.dom.Document

/**
 * Opens XML assets, parses them into a [Document], and closes the source
 * stream.
 */
internal class AssetXmlLoader(private val assetStreams: AssetOpener) : AssetXmlSource {

    override fun loadDocument(assetFileName: String): Document {
        // Declared outside the try so the finally block can reach it; it stays null if building
        // the parser or opening the asset throws.
        var input: InputStream? = null
        return try {
            val builderFactory: DocumentBuilderFactory = DocumentBuilderFactory.newInstance()
            val builder: DocumentBuilder = builderFactory.newDocumentBuilder()
            input = assetStreams.openAsset(assetFileName)
            val document: Document = builder.parse(input)
            document.documentElement.normalize()
            document
        } finally {
            try {
                input?.close()
            } catch (ignored: IOException) {
                // Best-effort close on the source stream.
            }
        }
    }
}
