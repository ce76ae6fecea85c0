/*
 * Declares saving, clearing and reading back a single stored StoreEntry.
 */
package net

import net.NetClient.StoreEntry

interface InfoStore {
    fun save(storedEntry: StoreEntry)
    fun clear()
    fun get(): StoreEntry?
}
