/*
 * A list entry of type 1 wrapping optional subscription details.
 */
package app.ev.model

class SubscriptionItem(
    val details: SubscriptionDetailsInfo?
) : ListItem {

    override val type: Int = 1
}
