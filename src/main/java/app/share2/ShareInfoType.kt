/*
 * Kinds of generic share info; only account takeover exists.
 */
package app.share2

enum class ShareInfoType {
    ACCOUNT_TAKE_OVER,
}
