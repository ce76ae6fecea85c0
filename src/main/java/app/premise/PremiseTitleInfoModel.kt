/*
 * Title row with title and closeDescription texts; reports type 0.
 */
package app.premise

data class PremiseTitleInfoModel(
    val title: String = "",
    val closeDescription: String = ""
) : PremiseListItem {
    override fun getType(): Int {
        return 0
    }

}
