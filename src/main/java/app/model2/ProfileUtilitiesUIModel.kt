/*
 * Mutable display state for a profile utilities section; every field has a default, so it can be
 * built empty, and @JvmField exposes each as a plain Java field.
 */
package app.model2

import presenter.CircularViewModel

data class ProfileUtilitiesUIModel(
    @JvmField var accountInfoDisplayedUtilities: List<CircularViewModel>? = null,
    @JvmField var accountInfoSeeAllText: String? = null,
    @JvmField var linkAccountLeavesString: String? = null,
    @JvmField var isLinkAccountVisible: Boolean = false,
    @JvmField var corporateAccountStatusUIModel: CorporatePremisesUiModel? = null,
    @JvmField var clickListener: SharedPremiseCallback? = null,
    @JvmField var isPremisesVisible:Boolean = false,
) {
}
