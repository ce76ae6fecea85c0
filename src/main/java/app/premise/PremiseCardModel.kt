/*
 * Data behind one premise card: the shared premise, its owner and members, optional texts, and
 * click callbacks that receive the SharedPremiseModel. Both callbacks are nullable, so a card may
 * have neither.
 */
package app.premise

import sg.com.brilalor.spservices.model.SharedPremiseModel
import sg.com.brilalor.spservices.model.utility.PremiseMember
import sg.com.brilalor.spservices.model.utility.PremiseMemberDetails

data class PremiseCardModel(
    val model: SharedPremiseModel?,
    val isCloseHeader: Boolean,
    val ownerItem: PremiseMember,
    val memberItems: List<PremiseMemberDetails?>,
    val leavesEarnedString: String?,
    val contentDescAddress: String?,
    val contentDescAddIcon: String?,
    val addMemberClicked: ((SharedPremiseModel) -> Unit)?,
    val premiseSelected: ((SharedPremiseModel) -> Unit)?
)
