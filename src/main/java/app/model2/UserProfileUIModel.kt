/*
 * Profile header state: nullable display texts, visibility flags for login, logout, QR code and
 * pending-email views, and three click callbacks. Every flag defaults to false, and none is
 * derived from another.
 */
package app.model2

data class UserProfileUIModel(
        var displayedUserName: String? = null,
        var displayedEmail: String? = null,
        var displayedPhoneNumber: String? = null,
        var isRightImageVisible: Boolean = false,
        var isQRCodeVisible: Boolean = false,
        var isTextViewLogOutVisible: Boolean = false,
        var isButtonLoginVisible: Boolean = false,
        var isContainerLoggedInVisible: Boolean = false,
        var isContainerNotLoggedInVisible: Boolean = false,
        var isContainerUpdateEmailPendingVisible: Boolean = false,
        var onCTA: (() -> Unit)? = null,
        var onMyQRCodeCTA: (() -> Unit)? = null,
        var onRightImageCTA: (() -> Unit)? = null
)
