package sg.com.brilalor.spservices.util

/** Outside pages that the app links to. */
object AppLinks {
    /** Who may switch to a retailer of the Open Electricity Market, and how. */
    const val READ_MORE_URL = "https://www.openelectricitymarket.sg"
}
