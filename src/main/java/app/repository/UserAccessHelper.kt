package app.repository

import app.datastore.AppStorage

/**
 * The app's stored data, and the T&C version the user accepted, kept in memory once read.
 */
class UserAccessHelper(val appDataStore: AppStorage) {

    /**
     * The accepted T&C version; empty until the user accepts one.
     */
    var cachedUsers: String = appDataStore.getAcceptedTncVersion()

    /**
     * Whether [userId] (a signed-out user counts as "NonLoggedUser") has already been shown the
     * Green Marketplace disclaimer.
     */
    fun isUserAllowed(userId: String?): Boolean =
        appDataStore.getGmpDisclaimerSeenIds().split(",").contains(userId ?: "NonLoggedUser")
}
