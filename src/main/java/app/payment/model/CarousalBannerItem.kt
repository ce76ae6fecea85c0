package app.payment.model

/**
 * @param data - the data for the carousal banner
 */
class CarousalBannerItem(val data: CarousalBannerData) : HistoryListItem {
    /**
     * Type 1 is stored, while span size 0 comes from a getter.
     */
    override val type: Int = 1
    override val spanSize: Int
        get() = 0
}
