/*
 * A report banner entry in the second listing always reports type REPORT_BANNER, which is 2.
 */
package sg.com.brilalor.spservices.model.community

class ReportBannerDisplayItem : QuestListingDisplayItemV2 {
    override val type: Int = QuestListingDisplayItemV2.Type.REPORT_BANNER
}
