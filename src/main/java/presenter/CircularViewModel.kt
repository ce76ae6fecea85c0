package presenter

import android.view.View
import app.binding.ListItem
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.model.SharedPremiseModel

/**
 * One premise card of the profile's premises section (layout_premise_card, item_premise_card):
 * the premise, its subtitle (the share-utilities prompt), the title's and the add-member button's
 * spoken descriptions, and what the two taps do.
 */
class CircularViewModel(
    model: SharedPremiseModel,
    shareUtilitiesPoints: String?,
    utilityType: String?,
    accountType: String?,
    onRemovePremise: ((SharedPremiseModel) -> Unit)?,
    onSharePremise: ((SharedPremiseModel) -> Unit)?,
) : ListItem {
    @JvmField
    val premise: SharedPremiseModel = model

    @JvmField
    val subtitle: String? = shareUtilitiesPoints

    @JvmField
    val titleDescription: String? = utilityType

    @JvmField
    val avatarDescription: String? = accountType

    /** The card itself (every premise). */
    @JvmField
    val onMemberClick: ((SharedPremiseModel) -> Unit)? = onSharePremise

    /** The add-member button, shown only to the owner of an active premise with free places. */
    @JvmField
    val onOwnerClick: ((SharedPremiseModel) -> Unit)? = onRemovePremise

    /** In a list, each premise is an item_premise_card (a PremiseLayout showing layout_premise_card). */
    override fun getViewType(): Int = R.layout.item_premise_card

    override fun bindView(view: View) {
    }
}
