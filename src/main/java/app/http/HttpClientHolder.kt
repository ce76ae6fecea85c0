/*
 * Holds one OkHttpClient, exposed through the read-only client property.
 */
package app.http

import okhttp3.OkHttpClient

class HttpClientHolder(val client:OkHttpClient) {
}
