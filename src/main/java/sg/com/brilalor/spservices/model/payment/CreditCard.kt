/*
 * Represents a saved payment method that can be shown and passed between Android components as a
 * Parcelable. An instance is built either from a CardDetailsModel through the companion valueOf or
 * rebuilt from a Parcel that writeToParcel wrote, so the two parcel routines must handle fields in
 * the same order. Equality and hashing are written by hand so that they ignore label and subTitle,
 * which never travel through the parcel. Helper checks classify an entry as an add-card
 * placeholder, PayNow or UNI_DOLLAR by its number or scheme string.
 */
package sg.com.brilalor.spservices.model.payment

import android.os.Parcel
import android.os.Parcelable
import sg.com.brilalor.spservices.R

data class CreditCard(
    val cardExternalId: String = "",
    val obfuscatedCardNumber: String = "",
    val cardNetwork: CardNetwork = CardNetwork.OTHERS,
    val expiryMonth: String = "",
    val expiryYear: String = "",
    var isDefaultCard: Boolean = false,
    val cardScheme: String = "",
    val nameOnCard: String = "",
    var recurringSetupEnabled: Boolean = false,
    val isUobCard: Boolean = false,
    val label: String = "",
    val subTitle: String = "",
) : Parcelable {
    /**
     * Reads fields in the exact order that writeToParcel writes them. Null strings become empty,
     * and each boolean comes from a single byte. label and subTitle fall back to their empty
     * defaults because they are never written.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readSerializable() as CardNetwork,
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readByte() != 0.toByte(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte()
    )

    // label and subTitle are not part of equality
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as CreditCard
        if (cardExternalId != other.cardExternalId) return false
        if (obfuscatedCardNumber != other.obfuscatedCardNumber) return false
        if (cardNetwork != other.cardNetwork) return false
        if (expiryMonth != other.expiryMonth) return false
        if (expiryYear != other.expiryYear) return false
        if (isDefaultCard != other.isDefaultCard) return false
        if (cardScheme != other.cardScheme) return false
        if (nameOnCard != other.nameOnCard) return false
        if (recurringSetupEnabled != other.recurringSetupEnabled) return false
        return isUobCard == other.isUobCard
    }

    /**
     * Combines the same ten fields that equals compares, multiplying by 31 at each step, so cards
     * that are equal hash alike whatever their label or subTitle.
     */
    override fun hashCode(): Int {
        var result = cardExternalId.hashCode()
        result = 31 * result + obfuscatedCardNumber.hashCode()
        result = 31 * result + cardNetwork.hashCode()
        result = 31 * result + expiryMonth.hashCode()
        result = 31 * result + expiryYear.hashCode()
        result = 31 * result + isDefaultCard.hashCode()
        result = 31 * result + cardScheme.hashCode()
        result = 31 * result + nameOnCard.hashCode()
        result = 31 * result + recurringSetupEnabled.hashCode()
        result = 31 * result + isUobCard.hashCode()
        return result
    }

    /**
     * Any change to this order, or any added field, must be mirrored in the Parcel constructor, or
     * values will be read into the wrong properties.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cardExternalId)
        parcel.writeString(obfuscatedCardNumber)
        parcel.writeSerializable(cardNetwork)
        parcel.writeString(expiryMonth)
        parcel.writeString(expiryYear)
        parcel.writeByte(if (isDefaultCard) 1 else 0)
        parcel.writeString(cardScheme)
        parcel.writeString(nameOnCard)
        parcel.writeByte(if (recurringSetupEnabled) 1 else 0)
        parcel.writeByte(if (isUobCard) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    enum class CardNetwork {
        VISA, MASTERCARD, AMEX, OTHERS
    }

    fun isAddCardPlaceHolder() = obfuscatedCardNumber.isEmpty()

    fun isPayNowCard() = cardScheme == "PAYNOW"

    fun isUniDollarMethod() = cardScheme == "UNI_DOLLAR"

    companion object CREATOR : Parcelable.Creator<CreditCard> {

        const val VISIBLE_DIGITS_LENGTH = 4

        /**
         * OTHERS maps to 0, which is not a valid drawable id, so callers must treat 0 as meaning
         * no icon.
         */
        fun getCardIcon(cardNetwork: CardNetwork): Int {
            return when (cardNetwork) {
                CardNetwork.VISA -> R.drawable.ic_visa
                CardNetwork.MASTERCARD -> R.drawable.ic_mastercard
                CardNetwork.AMEX -> R.drawable.logo_amex
                CardNetwork.OTHERS -> 0
            }
        }

        /**
         * The scheme string feeds both cardNetwork and cardScheme. It must exactly match an enum
         * name such as VISA, because Enum.valueOf throws IllegalArgumentException for any other
         * value, including the empty string a null scheme becomes. label and subTitle stay empty.
         */
        fun valueOf(model: CardDetailsModel) =
            CreditCard(
                cardExternalId = model.externalId ?: "",
                obfuscatedCardNumber = model.number ?: "",
                cardNetwork = CardNetwork.valueOf(model.scheme ?: ""),
                expiryMonth = model.expiryMonth ?: "",
                expiryYear = model.expiryYear ?: "",
                isDefaultCard = model.isDefault ?: false,
                cardScheme = model.scheme ?: "",
                nameOnCard = model.nameOnCard ?: "",
                recurringSetupEnabled = model.recurringSetupEnabled ?: false,
                isUobCard = model.isUobCard ?: false
            )

        override fun createFromParcel(parcel: Parcel): CreditCard {
            return CreditCard(parcel)
        }

        override fun newArray(size: Int): Array<CreditCard?> {
            return arrayOfNulls(size)
        }
    }
}
