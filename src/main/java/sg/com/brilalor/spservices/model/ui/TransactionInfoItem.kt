/*
 * A label and value pair with a view type that defaults to 1.
 */
package sg.com.brilalor.spservices.model.ui

data class TransactionInfoItem(
    val label: String = "",
    val value: String = "",
    @InfoItemViewType val viewType: Int = 1,
)
