/*
 * Gives each list entry an integer type tag identifying its kind.
 */
package app.ev.model

interface ListItem {

    val type: Int

}
