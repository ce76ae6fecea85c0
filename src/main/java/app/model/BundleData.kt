/*
 * Keeps a count, a position and four optional maps of typed values keyed by string, and copies
 * those maps into an Android Bundle. The map properties are set in init from the constructor
 * parameters of the same names, and toBundle reads them.
 */
package app.model

import android.os.Bundle
import android.os.Parcelable

class BundleData(
    val count: Int,
    popUpTo: Int,
    popUpToInclusive: Boolean,
    singleTop: Boolean,
    val position: Int,
    enterAnim: Int,
    exitAnim: Int,
    popEnterAnim: Int,
    popExitAnim: Int,
    stringKVList: Map<String, String>?,
    parcelableKVList: Map<String, Parcelable>?,
    intKVList: Map<String, Int>?,
    booleanKVList: Map<String, Boolean>?
) {
    val stringKVList: Map<String, String>?
    val parcelableKVList: Map<String, Parcelable>?
    val intKVList: Map<String, Int>?
    val booleanKVList: Map<String, Boolean>?

    init {
        this.stringKVList = stringKVList
        this.parcelableKVList = parcelableKVList
        this.intKVList = intKVList
        this.booleanKVList = booleanKVList
    }

    /**
     * Returns null when none of the maps is set.
     */
    fun toBundle(): Bundle? {
        // A null result comes only when all four maps are null. Empty but non-null maps still give
        // an empty Bundle.
        if (listOfNotNull(stringKVList, parcelableKVList, intKVList, booleanKVList).isEmpty()
        ) return null
        return Bundle().apply {
            // Each type is written in turn, so a key present in two maps keeps the later type. For
            // example, "id" in both the string and int maps ends up as an int.
            stringKVList?.forEach { putString(it.key, it.value) }
            parcelableKVList?.forEach { putParcelable(it.key, it.value) }
            intKVList?.forEach { putInt(it.key, it.value) }
            booleanKVList?.forEach { putBoolean(it.key, it.value) }
        }
    }
}
