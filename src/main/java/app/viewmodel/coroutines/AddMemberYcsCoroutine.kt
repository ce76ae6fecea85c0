package app.viewmodel.coroutines

import app.analytics.TextContent
import kotlinx.coroutines.flow.collect
import sg.com.brilalor.spservices.model.ycs.ShareAddMemberYcs
import sg.com.brilalor.spservices.viewmodel.ShareAddMemberQRCodeViewModel

internal suspend fun ShareAddMemberQRCodeViewModel.addMemberYcs(shareAddMemberYcs: ShareAddMemberYcs, fromAddMember: Boolean) {
    // Failures and empty bodies both track a failure and show the message as a general error.
    val resultFlow = ycsRepository.addMemberYcs(shareAddMemberYcs).handleErrorAndEmptyBody {
        trackFailureResultEvent("Add Member Selected Premise")
        _generalError.value = TextContent(it.message)
    }
    resultFlow.collect {
        trackSuccessResultEvent("Add Member Selected Premise")
        // With the flag on and not coming from add member, only the shared email is exposed.
        // Otherwise success is posted and members reload via onIO.
        if (vmInjectionWrapper.featureFlags.isFeatureEnabled() && !fromAddMember) {
            sharedEmailSource.value = shareAddMemberYcs.sharedUserEmail
        } else {
            LiveDataHelper.postEmptyValue(successEvent)
            onIO {
                refreshPremiseMembers()
            }
        }
    }
}
