package sg.com.brilalor.spservices.model.pledge

/**
 * Source retention only: nothing is kept at runtime, so callers compare these plain strings.
 */
@Retention(AnnotationRetention.SOURCE)
annotation class Co2DataPeriod {
    companion object {
        const val PLEDGE = "PLEDGE"
        const val LAST_MONTH = "LAST_MONTH"   // last month data
        const val LAST_WEEK = "LAST_WEEK"   // last week data
    }
}
