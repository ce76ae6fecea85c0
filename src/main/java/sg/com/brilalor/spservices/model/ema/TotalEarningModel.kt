/*
 * Total earnings display with a preformatted value string and a subtitle.
 */
package sg.com.brilalor.spservices.model.ema

data class TotalEarningModel(
    val value: String,
    val subTitle: String
)
