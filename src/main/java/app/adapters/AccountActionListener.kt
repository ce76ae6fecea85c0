package app.adapters

/**
 * Only the action button callback passes optional, nullable data.
 */
interface AccountActionListener {

    fun onAddMemberClicked(accountNumber: String, accountName: String)
    fun onEditMailingAddressClicked()
    fun onManageMemberAccessClicked()
    fun onActionButtonClicked(accountNumber: String, actionData: String?, redirectType: String?, imageUrl: String?)
}
