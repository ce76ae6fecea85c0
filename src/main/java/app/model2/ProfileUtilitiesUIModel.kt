package app.model2

import presenter.CircularViewModel

/**
 * Every field has a default, so an empty instance keeps both the link-account and premises
 * sections hidden.
 */
data class ProfileUtilitiesUIModel(
    var accountInfoDisplayedUtilities: List<CircularViewModel>? = null,
    var accountInfoSeeAllText: String? = null,
    var linkAccountLeavesString: String? = null,
    var isLinkAccountVisible: Boolean = false,
    var corporateAccountStatusUIModel: CorporatePremisesUiModel? = null,
    var clickListener: SharedPremiseCallback? = null,
    var isPremisesVisible:Boolean = false,
) {
}
