package sg.com.brilalor.spservices.model

import android.os.Parcel

/**
 * Any stored int other than 1 reads as false, so this only round-trips values written by
 * writeBooleanData.
 */
fun Parcel.readBooleanData() = readInt() == 1

/**
 * Writes 1 or 0; reads must come in the same order as writes.
 */
fun Parcel.writeBooleanData(value: Boolean) = writeInt(if (value) 1 else 0)
