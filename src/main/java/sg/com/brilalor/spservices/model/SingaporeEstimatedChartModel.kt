/*
 * Chart card text; faqListener stays null unless given.
 */
package sg.com.brilalor.spservices.model

data class SingaporeEstimatedChartModel(
    val title: String,
    val description: String,
    val moreDetailRes: Int,
    val remarks: String,
    val faqListener: (() -> Unit)? = null
)
