/*
 * Holds a payment response parsed by Gson from JSON, including an optional redirect that carries
 * HTML for authentication. It also implements Parcelable so it can be passed between Android
 * components. writeToParcel and Creator.createFromParcel must use the same field order. A nullable
 * Boolean or nested object is written with a leading int flag (0 for null, 1 for present). The
 * nested AuthenticationRedirect and SimpleHtmlContent are written inline by calling their own
 * writeToParcel, so the reader must call their CREATOR directly.
 */
package sg.com.brilalor.spservices.model.payment

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MarketPlaceRecPaymentResponse(

        @SerializedName("type")
        val type: String?,
        @SerializedName("subtype")
        val subtype: String?,
        @SerializedName("channel")
        val channel: String?,
        @SerializedName("3ds_enabled")
        val threeDsEnabled: Boolean?,
        @SerializedName("order_id")
        val orderId: String?,
        @SerializedName("authentication_redirect")
        val authenticationRedirect: AuthenticationRedirect?
) : Parcelable {
    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Write order is type, subtype, channel, threeDsEnabled, orderId, authenticationRedirect, and
     * Creator reads in exactly that order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(type)
        out.writeString(subtype)
        out.writeString(channel)
        // The nullable Boolean takes two ints when present: null writes just 0, false writes 1
        // then 0, and true writes 1 then 1.
        if (threeDsEnabled == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (threeDsEnabled) 1 else 0)
        }
        out.writeString(orderId)
        // The redirect is written inline after a 1 flag with no class name, so reading it needs
        // AuthenticationRedirect.CREATOR rather than readParcelable.
        if (authenticationRedirect == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            authenticationRedirect.writeToParcel(out, flags)
        }
    }



    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MarketPlaceRecPaymentResponse> = Creator()
    }

    class Creator : Parcelable.Creator<MarketPlaceRecPaymentResponse> {
        override fun createFromParcel(`in`: Parcel): MarketPlaceRecPaymentResponse {
            // Kotlin evaluates arguments left to right, so each read takes the next value in write
            // order. The flag read comes before the value read for threeDsEnabled and the
            // redirect.
            return MarketPlaceRecPaymentResponse(`in`.readString(),
                    `in`.readString(),
                    `in`.readString(),
                    if (`in`.readInt() == 0) null else `in`.readInt() != 0,
                    `in`.readString(),
                    if (`in`.readInt() == 0) null else AuthenticationRedirect.CREATOR.createFromParcel(`in`))
        }

        /**
         * Returns an array of nulls of the requested size, as Parcelable.Creator requires.
         */
        override fun newArray(size: Int): Array<MarketPlaceRecPaymentResponse?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Wraps the "html_content" string. writeString keeps a null value, so it needs no presence
     * flag.
     */
    data class SimpleHtmlContent(
            @SerializedName("html_content")
            val htmlContent: String?
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(htmlContent)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SimpleHtmlContent> = Creator()
        }

        class Creator : Parcelable.Creator<SimpleHtmlContent> {
            override fun createFromParcel(`in`: Parcel): SimpleHtmlContent {
                return SimpleHtmlContent(`in`.readString())
            }

            override fun newArray(size: Int): Array<SimpleHtmlContent?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class AuthenticationRedirect(
            @SerializedName("simple")
            val simple: SimpleHtmlContent?
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            // Uses the same 0/1 presence flag as the outer class, and the Creator below reads it
            // before the nested content.
            if (simple == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                simple.writeToParcel(out, flags)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<AuthenticationRedirect> = Creator()
        }

        class Creator : Parcelable.Creator<AuthenticationRedirect> {
            /**
             * A 0 flag gives a null simple field. Otherwise the HTML content is read from the
             * Parcel at its current position.
             */
            override fun createFromParcel(`in`: Parcel) =
                AuthenticationRedirect(if (`in`.readInt() == 0) null else SimpleHtmlContent.CREATOR.createFromParcel(`in`))

            override fun newArray(size: Int): Array<AuthenticationRedirect?> {
                return arrayOfNulls(size)
            }
        }
    }
}
