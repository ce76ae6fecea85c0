/*
 * Contract for producing the post-payment popup's title, body and action content.
 */
package app.payment.experiment

import app.model2.PostPaymentPopupData

interface VariantProvider {
    fun getVariants(): PostPaymentPopupData
}
