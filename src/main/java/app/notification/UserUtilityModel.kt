/*
 * Mutable holder of a user's scope flag, account status and shared premises.
 */
package app.notification

import sg.com.brilalor.spservices.model.SharedPremiseModel

data class UserUtilityModel(
    var hasUPortalAndRBacScope: Boolean,
    var accountStatus: String?,
    var sharedPremiseModels: List<SharedPremiseModel>?
)
