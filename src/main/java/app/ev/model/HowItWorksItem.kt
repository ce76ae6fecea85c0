/*
 * A list item carrying no data whose type getter returns 2.
 */
package app.ev.model

class HowItWorksItem : ListItem {
    override val type: Int
        get() = 2
}
