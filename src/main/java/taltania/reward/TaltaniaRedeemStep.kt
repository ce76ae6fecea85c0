/*
 * Holds one redeem step's text and an optional string callback.
 */
package taltania.reward

data class TaltaniaRedeemStep(
    val stepLabel: String = "",
    val stepDescription: String = "",
    val deepLinkCallback: ((String) -> Unit)? = null
)
