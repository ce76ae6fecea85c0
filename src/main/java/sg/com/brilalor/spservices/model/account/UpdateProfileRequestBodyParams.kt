/*
 * String keys for the profile-update request body: iam_id, name, email and mobile.
 */
package sg.com.brilalor.spservices.model.account

object UpdateProfileRequestBodyParams {
    const val KEY_IAMID = "iam_id"
    const val KEY_NAME = "name"
    const val KEY_EMAIL = "email"
    const val KEY_MOBILE = "mobile"
}
