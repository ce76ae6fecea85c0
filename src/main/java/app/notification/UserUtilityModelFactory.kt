/*
 * Contract for building the profile utilities UI model from link eligibility, scope, account
 * status and premises, with user actions wired to the given callback.
 */
package app.notification

import app.model2.ProfileUtilitiesUIModel
import app.model2.SharedPremiseCallback
import sg.com.brilalor.spservices.model.SharedPremiseModel

interface UserUtilityModelFactory {
    fun create(
        isLinkAccountEligible: Boolean,
        hasUPortalAndRBacScope: Boolean,
        accountStatus: String?,
        sharedPremiseModels: List<SharedPremiseModel>?,
        callback: SharedPremiseCallback,
    ): ProfileUtilitiesUIModel
}
