/*
 * Turns shared-account results from the share-invite repository into simple success or error
 * results for callers. Each method maps or combines the repository's flows and folds every outcome
 * into ResourceV2.Success or ResourceV2.Error. When a removal succeeds, the removed ids are passed
 * to a cache clear that is started and not awaited. updateStatus is the only member that collects
 * a flow itself; the other public methods return cold flows that do nothing until they are
 * collected.
 */
package app.domain

import app.repository.ShareInvitesProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import sg.com.brilalor.spservices.model.MemberAccessRequest
import sg.com.brilalor.spservices.model.resource.ResourceError
import sg.com.brilalor.spservices.model.resource.ResourceV2
import sg.com.brilalor.spservices.model.ycs.UpdateAccountStatus
import sg.com.brilalor.spservices.model.ycs.UpdateSharedAccountAccess
import sg.com.brilalor.spservices.model.ycs.UpdateSharedAccountStatusModel
import kotlinx.coroutines.flow.collect

class ManageMemberAccessUseCaseImpl(private val repository: ShareInvitesProvider) : SharedAccountAccessRepository {
  /**
   * Updates the access of users in a shared account and, if required, clears the green goals cache
   * for the users that were deleted
   */
  override fun updateAccountAccess(
    accountAccess: UpdateSharedAccountAccess,
    green_goals_cache_clear_required:Boolean
  ): Flow<ResourceV2<Unit>> {
    return repository.updateInviteBySharedUser(accountAccess).map {
      when (it) {
        is ResourceV2.Success -> {
          // A null anywhere in the chain gives false and so an Error. An empty statuses list
          // passes, because all on an empty list is true.
          if (it.data?.data?.updateSharedAccountAccessByOwner?.statuses?.all { updateStatus -> updateStatus.status == "Success" } == true) {
            if (green_goals_cache_clear_required) {
              // Only accesses whose status equals DELETED are passed to the cache clear, as a list
              // of their ids.
              val deletedItems = accountAccess.accesses.filter {
                it.status == UpdateAccountStatus.DELETED.value
              }
              if (deletedItems.isNotEmpty()) {
                clearRenteBexCache(deletedItems.map { it.id })
              }
            }
            ResourceV2.Success(Unit)
          } else {
            ResourceV2.Error(ResourceError())
          }
        }
        is ResourceV2.Error -> {
          ResourceV2.Error(it.error)
        }
      }
    }
  }

  /**
   * Updates user's access to account and removes user from account on backend if required
   */
  override fun updateMemberAccess(
    idsRemoveList: List<String>,
    memberAccessRequest: MemberAccessRequest
  ): Flow<ResourceV2<Boolean>> {

    // Picks a branch by which inputs are non-empty. If both lists are empty, no request is made
    // and one Error is emitted.
    return when {
      idsRemoveList.isNotEmpty() && memberAccessRequest.data.users.isNotEmpty() -> {
        // combine emits only after both flows have emitted, and again on each later emission from
        // either one, so the cache clear can run more than once.
        repository.updateMembersAccess(memberAccessRequest).combine(
            repository.removeFromSharedPremises(idsRemoveList)
        ) { updateMemberResult, removeMemberResult ->

          when (updateMemberResult) {
            is ResourceV2.Success -> {
              when (removeMemberResult) {
                is ResourceV2.Success -> {
                  clearRenteBexCache(idsRemoveList)
                  // The result is true only when the update status is non-empty and the deletion
                  // flag is true; for example, status "" with flag true gives Success(false).
                  ResourceV2.Success(updateMemberResult.data?.status.isNullOrEmpty()
                      .not() && removeMemberResult.data?.data?.deleteSharedResourceUsersByOwner == true)
                }
                is ResourceV2.Error -> ResourceV2.Error(ResourceError())
              }
            }
            is ResourceV2.Error -> ResourceV2.Error(ResourceError())
          }
        }
      }
      idsRemoveList.isNotEmpty() -> {
        repository.removeFromSharedPremises(idsRemoveList).map {
          when (it) {
            is ResourceV2.Success -> {
              it.data?.let { data ->
                clearRenteBexCache(idsRemoveList)
                // The deletion flag is passed through as the result. A Success with null data
                // becomes an Error.
                ResourceV2.Success(data.data.deleteSharedResourceUsersByOwner)
              } ?: ResourceV2.Error(ResourceError())
            }
            is ResourceV2.Error -> ResourceV2.Error(it.error)
          }
        }
      }
      memberAccessRequest.data.users.isNotEmpty() -> {
        repository.updateMembersAccess(memberAccessRequest).map {
          when (it) {
            is ResourceV2.Success -> {
              it.data?.let { response ->
                ResourceV2.Success(response.status.isNullOrEmpty().not())
              } ?: ResourceV2.Error(
                ResourceError()
              )
            }
            is ResourceV2.Error -> ResourceV2.Error(it.error)
          }
        }
      }
      else -> flowOf(ResourceV2.Error(ResourceError()))
    }
  }


  /** The signed-in member leaves the shared account [premiseId]: its status becomes DELETED. */
  override suspend fun updateStatus(premiseId: String) {
    // Flows are cold, so collecting is what actually sends the request. The emitted results are
    // thrown away.
    repository.updateStatusBySharedUser(UpdateSharedAccountStatusModel(premiseId, UpdateAccountStatus.DELETED.value), true).collect { }
  }

  /**
   * A null list is treated as empty. The ids are joined with commas, and the returned task is
   * started without waiting for it.
   */
  private fun clearRenteBexCache(premIds: List<String>?) {
    repository.clearJarvisRenteBexCacheAsync(premIds.orEmpty().joinToString(","))
      .start()
  } //Clear Green Goal

}
