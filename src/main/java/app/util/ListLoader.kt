/*
 * Contract for loading strings, with a lambda-friendly callback for the results.
 */
package app.util

interface ListLoader {

    fun interface ListResultCallback {
        fun onResult(results: List<String>)
    }

    fun loadList(items: List<String>, callback: ListResultCallback)
}
