/*
 * Callbacks through which account-related taps, including invitation buttons with their invitation
 * details, reach a host.
 */
package app.adapters

interface AccountActionListener {

    fun onAddMemberClicked(accountNumber: String, accountName: String)
    fun onEditMailingAddressClicked()
    fun onManageMemberAccessClicked()
    fun onActionButtonClicked(invitationId: String, displayName: String, premiseAddress: String, action: String)
}
