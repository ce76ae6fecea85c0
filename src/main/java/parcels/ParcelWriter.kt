package parcels

import android.os.Parcel

/**
 * Writes a present nullable value to a parcel: the presence flag, then the value.
 */
object ParcelWriter {
    @JvmStatic
    fun write(parcel: Parcel, flag: Int, value: Int) {
        parcel.writeInt(flag)
        parcel.writeInt(value)
    }
}
