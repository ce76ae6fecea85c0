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
}
