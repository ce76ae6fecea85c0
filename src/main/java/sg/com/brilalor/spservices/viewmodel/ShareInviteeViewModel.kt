package sg.com.brilalor.spservices.viewmodel

import app.repository.UserRepository
import app.viewmodel.coroutines.ViewModelDependencies
import sg.com.brilalor.spservices.core.FeatureToggleManager
import sg.com.brilalor.spservices.model.community.ReferralShareMetaData

/**
 * Base of the screens that a user reaches through somebody else's invite: it keeps who shared and
 * the referral code.
 */
open class ShareInviteeViewModel(
    vmInjectionWrapper: ViewModelDependencies,
    val userRepository: UserRepository,
    val featureToggleManager: FeatureToggleManager
) : BaseViewModel(vmInjectionWrapper) {

    /** The invite the user came with, or null. */
    var referralShareMetaData: ReferralShareMetaData? = null
}
