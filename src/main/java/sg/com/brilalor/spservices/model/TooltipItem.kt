/*
 * Holds a tooltip's string resource id, its x and y screen position, and its arrow direction and
 * alignment, and lets it be passed in a Parcel. Either value constructor builds an item directly.
 * CREATOR calls the Parcel constructor, which rebuilds an item by reading the fields in the same
 * order that writeToParcel writes them.
 */
package sg.com.brilalor.spservices.model

import android.os.Parcel
import android.os.Parcelable

class TooltipItem : Parcelable {
    val contentStrRes: Int
    /**
     * Index 0 holds x and index 1 holds y.
     */
    val locationOnScreen: FloatArray
    val arrowDirection: Int
    val arrowAlignment: Int

    // Uses the default arrow direction (1) and alignment (3)
    constructor(contentStrRes: Int, x: Float, y: Float) {
        this.contentStrRes = contentStrRes
        locationOnScreen = floatArrayOf(x, y)
        arrowDirection = 1
        arrowAlignment = 3
    }

    constructor(contentStrRes: Int, x: Float, y: Float, arrowDirection: Int, arrowAlignment: Int) {
        this.contentStrRes = contentStrRes
        locationOnScreen = floatArrayOf(x, y)
        this.arrowDirection = arrowDirection
        this.arrowAlignment = arrowAlignment
    }

    constructor(`in`: Parcel) {
        contentStrRes = `in`.readInt()
        locationOnScreen = FloatArray(2)
        // The array must already have two slots, matching the x and y pair that writeToParcel
        // writes.
        `in`.readFloatArray(locationOnScreen)
        arrowDirection = `in`.readInt()
        arrowAlignment = `in`.readInt()
    }

    /**
     * Reordering these writes without changing the Parcel constructor would load values into the
     * wrong fields.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(contentStrRes)
        dest.writeFloatArray(locationOnScreen)
        dest.writeInt(arrowDirection)
        dest.writeInt(arrowAlignment)
    }

    /**
     * Zero means the Parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TooltipItem> = object : Parcelable.Creator<TooltipItem> {
            override fun createFromParcel(`in`: Parcel): TooltipItem {
                return TooltipItem(`in`)
            }

            override fun newArray(size: Int): Array<TooltipItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
