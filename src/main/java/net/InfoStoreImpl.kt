/*
 * Keeps one StoreEntry as three separate fields in a KeyValueStore and rebuilds it on read with
 * the injected policy.
 */
package net

import net.NetClient.StoreEntry
import store.KeyValueStore
import store.StorePolicy

class InfoStoreImpl(private val storage: KeyValueStore, private val policy: StorePolicy) : InfoStore {
    override fun save(storedEntry: StoreEntry) {
        // Saving and clearing share this lock, so a clear cannot interleave with the three
        // setters.
        synchronized(this) {
            storage.setPayment(storedEntry.payment)
            storage.setTimestamp(storedEntry.timestamp)
            storage.setPerson(storedEntry.person)
        }
    }

    override fun clear() {
        synchronized(this) {
            storage.clear()
        }
    }

    override fun get(): StoreEntry? {
        val payment = storage.getPayment()
        val timestamp = storage.getTimestamp()
        val person = storage.getPerson()

        // A zero timestamp means no entry has been saved.
        return if (timestamp == 0L) {
            null
        } else {
            // Save does not persist the policy, so every rebuilt entry gets this store's policy.
            StoreEntry(payment, timestamp, person, policy)
        }
    }
}
