/*
 * Wraps one display row with list-layout data: header flags, filter text, line visibility and a
 * load-more switch.
 */
package sg.com.brilalor.spservices.model.bill

data class BillHistoryItemModel(
    val billHistoryModel: BillHistoryDisplayModel,
    val filterText:String,
    val isSectionHeader:Boolean,
    val isHeader:Boolean,
    val trafficLineVisibility:Int,
    val showLoadMore:Boolean

)
