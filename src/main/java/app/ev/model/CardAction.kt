package app.ev.model

/**
 * What a card of the EV usage and subscription screens asks its screen to do: list all charging
 * transactions (the usage screen's "see all"), change the subscription's card, or view the history.
 */
enum class CardAction {
    SHOW_ALL_TRANSACTIONS,
    CHANGE_CARD,
    VIEW_HISTORY
}
