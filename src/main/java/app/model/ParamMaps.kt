/*
 * Carries four optional maps of string, Parcelable, int and boolean values keyed by string,
 * assigned in init and read-only afterwards.
 */
package app.model

import android.os.Parcelable

class ParamMaps(
    stringKV: Map<String,String>?,
    parcelableKV: Map<String,Parcelable>?,
    intKV: Map<String,Int>?,
    booleanKV: Map<String,Boolean>?,
) {
    val stringKV: Map<String, String>?
    val parcelableKV: Map<String, Parcelable>?
    val intKV: Map<String, Int>?
    val booleanKV: Map<String, Boolean>?

    init {
        this.stringKV = stringKV
        this.parcelableKV = parcelableKV
        this.intKV = intKV
        this.booleanKV = booleanKV
    }
}
