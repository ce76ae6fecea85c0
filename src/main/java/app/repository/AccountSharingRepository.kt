package app.repository

import androidx.lifecycle.MutableLiveData
import sg.com.brilalor.spservices.api.ProfileApi
import sg.com.brilalor.spservices.api.queries.QueryResponseInviteCancel
import sg.com.brilalor.spservices.api.queries.QueryResponseRemoveSharedPremise
import sg.com.brilalor.spservices.model.resource.Resource

/**
 * The account-sharing calls of the profile service whose results SharePremiseManagerImpl follows:
 * leaving a shared premise and cancelling an invite.
 */
class AccountSharingRepository(api: ProfileApi) : BaseViewModel2<ProfileApi>(api) {
    val removeSharedPremiseResult = MutableLiveData<Resource<QueryResponseRemoveSharedPremise>>()
    val inviteCancelResult = MutableLiveData<Resource<QueryResponseInviteCancel>>()
}
