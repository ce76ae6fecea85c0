/*
 * Holds interceptors as one value, with equality and copy from the data class.
 */
package app.di3

import okhttp3.Interceptor

data class InterceptorContainer(
    val interceptors: List<Interceptor>
)
