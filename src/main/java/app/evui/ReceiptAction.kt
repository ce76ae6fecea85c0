package app.evui

import app.ev.model.WhitelistedInfo

/**
 * The whitelisted-plan banner of the EV usage and history screens (EvWhitelistedBannerView and
 * its bindings): the fleet plan the user charges under, and what tapping the banner does.
 */
class ReceiptAction(
    @JvmField val whitelistedInfo: WhitelistedInfo?,
    @JvmField val clickAction: (() -> Unit)?
)
