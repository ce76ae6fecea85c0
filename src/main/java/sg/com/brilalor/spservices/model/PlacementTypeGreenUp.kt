/*
 * Holds the single placement key for the GreenUp dialog promotion.
 */
package sg.com.brilalor.spservices.model

@Retention(AnnotationRetention.SOURCE)
annotation class PlacementTypeGreenUp {
    companion object {
        const val DIALOG_PROMOTION_LIST = "greenup_dialog_promotion"
    }
}
