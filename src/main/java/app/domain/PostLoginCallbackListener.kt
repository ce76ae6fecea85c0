/*
 * Callback contract with one method, postLoginCallback, taking and returning nothing.
 */
package app.domain

interface PostLoginCallbackListener {
    fun postLoginCallback()
}
