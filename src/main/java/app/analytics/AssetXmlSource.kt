/*
 * Declares how a named asset is loaded as a parsed XML Document.
 */
package app.analytics

import org.w3c.dom.Document

internal interface AssetXmlSource {
    fun loadDocument(assetFileName: String): Document
}
