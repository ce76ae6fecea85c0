/*
 * Enumerates four share kinds; declaration order fixes each ordinal.
 */
package app.share2

enum class ShareType {
    GREEN_UP,
    CONSUMER_REC,
    REFERRAL_CODE,
    MY_QRCODE
}
