package app.ev.model

/**
 * Contains EV charging records.
 */
data class EvChargingRecords(
        /**
         * The list of charging records.
         */
        val records: List<EvChargeHistory> = emptyList(),

        /**
         * The flag to indicate whether a Show More button should be displayed for loading more records.
         */
        val showLoadMore: Boolean = false)
