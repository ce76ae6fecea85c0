package app.repository

import app.analytics.AssetXmlSource
import org.w3c.dom.NodeList

internal class XmlConfigReader(private val documentLoader: AssetXmlSource): XmlNodeSource {

    /**
     * Access the nodes with the given tag name in the XML config file.
     */
    override fun getNodes(fileName: String, tagName: String): NodeList {
        // Names are resolved under configs/xml/, e.g. "a.xml" becomes "configs/xml/a.xml".
        val doc = documentLoader.loadDocument("configs/xml/" + fileName)
        // Per DOM, a tag that is absent yields an empty NodeList, not null.
        return doc.getElementsByTagName(tagName)
    }
}
