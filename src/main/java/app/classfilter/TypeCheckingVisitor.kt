/*
 * Flags, through a shared ConsumptionFlowMapper, whether a visited class id equals
 * PlaceholderUtils.classId, without descending into any class.
 */
package app.classfilter

import markers.PlaceholderUtils
import naming.QualifiedClassId
import refs.ConsumptionFlowMapper
import sources.DisplayNameFocusListener
import tasks.ArticleWebViewComponent

class TypeCheckingVisitor(
    private val result: ConsumptionFlowMapper
) : ArticleWebViewComponent.CreativeHolder {
    override fun visitClass(classId: QualifiedClassId, source: DisplayNameFocusListener?): ArticleWebViewComponent.PaymentTypeSwitchMap? {
        if (classId == PlaceholderUtils.classId) {
            // Only ever sets true, so a single match anywhere keeps the flag raised for later
            // visits.
            result.value = true
        }

        // No need to visit anything
        return null
    }

    override fun finish() {}
}
