/*
 * Lets a store be wiped in one call, as AppStorageImpl.clear does.
 */
package app.datastore

interface Clearable {

    fun clear()
}
