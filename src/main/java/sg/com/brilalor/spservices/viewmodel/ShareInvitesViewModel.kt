package sg.com.brilalor.spservices.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.analytics.ScreenRoutes
import app.analytics.TextContent
import app.model.Label
import app.model2.ShareInvitesData
import app.repository.ShareInvitesProvider
import app.viewmodel.coroutines.ViewModelDependencies
import sg.com.brilalor.spservices.model.resource.Resource
import sg.com.brilalor.spservices.model.share.ShareInvites
import sg.com.brilalor.spservices.repository.UserProvider

/**
 * The invites to share someone's premise that wait for the user (SHARE_INVITES_LIST_ACTIVITY):
 * the list from [api], accepting or rejecting one, and the events the list screen shows.
 */
class ShareInvitesViewModel(
    vmInjectionWrapper: ViewModelDependencies,
    val api: ShareInvitesProvider,
    val sessionManager: UserProvider,
) : BaseViewModel(vmInjectionWrapper) {

    /** The invites as the list shows them; null until the first answer. */
    val invites: LiveData<ShareInvitesData?> = MediatorLiveData<ShareInvitesData?>().apply {
        addSource(api.invitesList) { resource ->
            if (resource?.isSuccess == true) {
                val data = resource.data?.toShareInvitesData()
                value = data
                if (data != null && data.sharedResource.isEmpty() && hideEmptyInvites) noInvitesEvent.value = Unit
            } else if (resource?.isError == true) {
                _generalError.value = TextContent(resource.error?.message)
            }
        }
    }

    /** After an answer, an empty list closes the screen instead of showing the placeholder. */
    var hideEmptyInvites = false

    val acceptInviteResult: LiveData<Resource<*>> = answered(api.acceptInviteResult)
    val rejectInviteResult: LiveData<Resource<*>> = answered(api.rejectInviteResult)

    val noInvitesEvent = MutableLiveData<Unit>()

    /** A message to show in a dialog (the joined-premises limit). */
    val messageEvent = MutableLiveData<TextContent>()

    val errorMessage: LiveData<TextContent> get() = generalError

    /** Set when the list was fetched again. */
    val refreshEvent = MutableLiveData<Unit>()

    val navigator = Navigator()

    fun fetchInvitesList() {
        onMain(false) {
            api.loadInvites()
            refreshEvent.value = Unit
        }
    }

    /** Accepts or rejects the invite [id]; the list is fetched again when the server answers. */
    fun respondToInvite(id: String?, accept: Boolean) {
        val inviteId = id ?: return
        if (accept) api.acceptInvite(inviteId) else api.rejectInvite(inviteId)
    }

    /** Passes an answer's result on; a success reloads the list, an error shows its message. */
    private fun <T> answered(source: LiveData<Resource<T>>): LiveData<Resource<*>> =
        MediatorLiveData<Resource<*>>().apply {
            addSource(source) { resource ->
                value = resource
                if (resource?.isSuccess == true) {
                    hideEmptyInvites = true
                    fetchInvitesList()
                } else if (resource?.isError == true) {
                    _generalError.value = TextContent(resource.error?.message)
                }
            }
        }

    /** Where an invite is answered when nobody is signed in: the log-in screen first. */
    inner class Navigator {
        fun navigateToAcceptInvite(id: String) = navigate(Label(ScreenRoutes.LOGIN_ACTIVITY))
        fun navigateToRejectInvite(id: String) = navigate(Label(ScreenRoutes.LOGIN_ACTIVITY))
    }

    private fun ShareInvites.toShareInvitesData(): ShareInvitesData {
        val edges = data?.invites
        return ShareInvitesData(
            maxPremises = edges?.maxPremises ?: 0,
            premisesJoined = edges?.premisesJoined ?: 0,
            sharedResource = edges?.edges.orEmpty().mapNotNull { it.node }.map { invite ->
                val resource = invite.sharedResource?.node
                val owner = resource?.owner?.node
                ShareInvitesData.InvitesDetailsData(
                    id = invite.id.orEmpty(),
                    email = invite.email.orEmpty(),
                    sharedResourceId = resource?.id.orEmpty(),
                    sharedResourceIamID = owner?.iamID.orEmpty(),
                    sharedResourceName = owner?.name.orEmpty(),
                    sharedResourceDisplayName = owner?.displayName.orEmpty(),
                )
            },
        )
    }
}
