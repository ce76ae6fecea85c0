package app.domain

import kotlinx.coroutines.flow.Flow
import sg.com.brilalor.spservices.model.MemberAccessRequest
import sg.com.brilalor.spservices.model.resource.ResourceV2
import sg.com.brilalor.spservices.model.ycs.UpdateSharedAccountAccess

interface SharedAccountAccessRepository {

    /**
     * Success carries only Unit, while updateMemberAccess reports a Boolean through ResourceV2.
     */
    fun updateAccountAccess(request: UpdateSharedAccountAccess, isAppAccess: Boolean): Flow<ResourceV2<Unit>>

    /**
     * Takes many account ids together with a single MemberAccessRequest.
     */
    fun updateMemberAccess(accountIds: List<String>, request: MemberAccessRequest): Flow<ResourceV2<Boolean>>

    /** The signed-in member leaves the shared account [premiseId] (its status set by the shared user). */
    suspend fun updateStatus(premiseId: String)
}
