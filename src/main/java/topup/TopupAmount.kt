package topup

/** The prepaid top-up amounts offered: three fixed ones, or one that the user types. */
enum class TopupAmount {
    TEN_DOLLARS,
    TWENTY_DOLLARS,
    FIFTY_DOLLARS,
    CUSTOM
}
