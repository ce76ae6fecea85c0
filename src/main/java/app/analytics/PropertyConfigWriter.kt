/*
 * Adds a way to load a Properties table on top of the Preferences reads.
 */
package app.analytics

import java.util.Properties

interface PropertyConfigWriter : Preferences {
    fun putProperties(properties: Properties)
}
