package app.repository

import org.w3c.dom.NodeList

/**
 * Data access layer for reading nodes from XML config files
 */
interface XmlNodeSource {
    /**
     * Reads the given XML config file and provides the NodeList of elements with the given tag name
     */
    fun getNodes(fileName: String, tagName: String): NodeList
}
