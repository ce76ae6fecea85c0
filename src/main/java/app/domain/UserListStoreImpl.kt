/*
 * Keeps per-user lists in a map read once from AppStorage at construction; changes stay in memory
 * until commit writes them back.
 */
package app.domain

import app.datastore.AppStorage

class UserListStoreImpl(
    private val storage: AppStorage
) : UserListStore {

    @Suppress("UNCHECKED_CAST")
    private val userLists: MutableMap<String, ArrayList<String?>> = storage.getEvFavoriteLocations() as MutableMap<String, ArrayList<String?>>

    override fun addItem(userId: String, item: String?): Boolean? {
        // An unknown user gets a one-item list and true; existing lists accept duplicates.
        return if (userLists.containsKey(userId)) {
            userLists[userId]?.add(item)
        } else {
            userLists[userId] = arrayListOf(item)
            true
        }
    }

    override fun removeItem(userId: String, item: String?): Boolean? {
        // Returns false for an unknown user or missing item; otherwise only the first match is
        // removed.
        return if (userLists[userId]?.contains(item) == true) {
            userLists[userId]?.remove(item)
        } else {
            false
        }
    }

    override fun commit() {
        @Suppress("UNCHECKED_CAST")
        storage.setEvFavoriteLocation(userLists as MutableMap<String, ArrayList<String>>)
    }

    override fun getUserLists() = userLists
}
