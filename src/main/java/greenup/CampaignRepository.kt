package greenup

/**
 * What the payment screens tell about a payment the user has just made (a card payment that went
 * through without 3-D Secure, a payment that finished after it, a PayNow QR shown), so that what
 * follows from a payment (the quests and pending tasks it completes) is read again.
 */
interface CampaignRepository {

    /** A payment finished or a PayNow QR was issued: reads the data that depends on it again. */
    fun refresh()

    /** A card payment went through at once (no 3-D Secure step). */
    fun onDirectPaymentCompleted()
}
