/*
 * Maps each placement constant to the string used as its type.
 */
package sg.com.brilalor.spservices.model

enum class PlacementType(val type: String) {
    DASHBOARD(type = "dashboard"),
    PAYMENT_METHOD(type = "payment_method"),
    ADD_CARD(type = "add_card"),
    PAYMENT_SUCCESS(type = "payment_success"),
    BILLS_OVERVIEW(type = "bills_overview"),
    PAYMENT_INPUT(type = "payment_input"),
    REC_PAYMENT(type = "rec_payment"),
    REC_PAYMENT_SUCCESS(type = "rec_payment_success"),
    /**
     * This value uses a hyphen, unlike the underscores in the other values.
     */
    ARTICLE_LIST(type = "article-list"),
    GREEN_GOALS_1_CHALLENGES(type = "green_goals_1_challenges"),
    /**
     * This type string does not follow the constant's name.
     */
    GREEN_MARKETPLACE(type = "gmp_landing"),
    EV_ANNOUNCEMENT(type = "ev_announcement")
}
