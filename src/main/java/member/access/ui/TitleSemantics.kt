package member.access.ui

import s2.w_2
import s2.y_2
import sg.com.brilalor.spservices.model.utility.UtilityMember

/**
 * The screen reader hears contentDescTitle, not the showName text that is drawn.
 */
class TitleSemantics(val utilityMember: UtilityMember) : (y_2) -> Unit {
    override fun invoke(semantics: y_2) {
        w_2.e(semantics, utilityMember.contentDescTitle)
    }
}
