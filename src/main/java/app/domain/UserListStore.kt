/*
 * Declares per-user string lists with add, remove, commit, and read operations.
 */
package app.domain

interface UserListStore {

    fun addItem(userId: String, item: String?): Boolean?

    fun removeItem(userId: String, item: String?): Boolean?

    fun commit()

    fun getUserLists(): MutableMap<String, ArrayList<String?>>
}
