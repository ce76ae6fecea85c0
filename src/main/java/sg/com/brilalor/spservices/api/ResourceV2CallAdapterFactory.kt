/*
 * Turns Retrofit service methods declared as Deferred<ResourceV2<X>> into calls whose outcome
 * arrives as a ResourceV2 Success or Error value rather than as a thrown exception. The factory
 * checks the declared return type and the method's annotations, then builds an inner adapter bound
 * to the body type X. That adapter enqueues the call and completes a CompletableDeferred from the
 * Retrofit callback. Error bodies, transport failures and GraphQL-style error lists are all turned
 * into errors by the lazily fetched ErrorConverter, which the inner class reads from the factory.
 */
package sg.com.brilalor.spservices.api

import dagger.Lazy
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import app.logging.LogDispatcher
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import sg.com.brilalor.spservices.api.error.ErrorConverter
import sg.com.brilalor.spservices.api.queries.QueryError
import sg.com.brilalor.spservices.api.queries.QueryResponse
import sg.com.brilalor.spservices.model.api.APIErrorCodeDomain
import sg.com.brilalor.spservices.model.resource.ResourceError
import sg.com.brilalor.spservices.model.resource.ResourceV2

class ResourceV2CallAdapterFactory private constructor(private val errorConverter: Lazy<ErrorConverter>) :
    CallAdapter.Factory() {
    companion object {
        @JvmStatic
        fun create(errorConverter: Lazy<ErrorConverter>): ResourceV2CallAdapterFactory =
            ResourceV2CallAdapterFactory(errorConverter)
    }

    override fun get(
        returnType: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit
    ): CallAdapter<*, *>? {
        // Returning null tells Retrofit to try the next registered factory, so methods not
        // returning Deferred are left to other adapters.
        if (Deferred::class.java != getRawType(returnType)) {
            return null
        }

        // A raw Deferred carries no type argument from which to read the body type.
        if (returnType !is ParameterizedType) {
            throw IllegalStateException(
                "Deferred return type must be parameterized as Deferred<*>"
            )
        }

        // For Deferred<ResourceV2<User>>, containerType is ResourceV2<User>, and a Deferred of any
        // other container is declined below.
        val containerType = getParameterUpperBound(0, returnType)
        if (ResourceV2::class.java != getRawType(containerType)) {
            return null
        }

        // The cast expects ResourceV2 to be written with its type argument. Here responseType
        // becomes User, which Retrofit uses to choose the body converter.
        val responseType = getParameterUpperBound(0, containerType as ParameterizedType)
        val apiErrorCodeDomainAnnotation = getApiDomainAnnotation(annotations)
        return ResourceV2CallAdapter<Any?>(responseType, apiErrorCodeDomainAnnotation)
    }

    /**
     * Methods without the annotation get a default-constructed APIErrorCodeDomain, so the adapter
     * is always handed a non-null domain from this factory.
     */
    private fun getApiDomainAnnotation(annotations: Array<Annotation>): APIErrorCodeDomain {
        return annotations.find { it is APIErrorCodeDomain } as? APIErrorCodeDomain
            ?: APIErrorCodeDomain()
    }

    inner class ResourceV2CallAdapter<T>(
        private val responseType: Type,
        private val apiErrorCodeDomainAnnotation: APIErrorCodeDomain?
    ) : CallAdapter<T, Deferred<ResourceV2<T>>> {

        /**
         * Declaring Unit as the body type makes an empty successful body a success with null data
         * instead of an error.
         */
        private val ignoreEmptyBody = responseType == Unit::class.java

        override fun responseType() = responseType

        override fun adapt(call: Call<T>): Deferred<ResourceV2<T>> {
            val deferred = CompletableDeferred<ResourceV2<T>>()

            // Cancelling the deferred also cancels the underlying HTTP call
            deferred.invokeOnCompletion { if (deferred.isCancelled) call.cancel() }

            call.enqueue(object : Callback<T> {
                override fun onResponse(call: Call<T>, response: Response<T>) {
                    deferred.complete(handleResponse(call, response))
                }

                override fun onFailure(call: Call<T>, t: Throwable) {
                    // Failures caused by cancellation are not turned into an Error result, so a
                    // cancelled deferred keeps its cancelled state.
                    if (!call.isCanceled) {
                        deferred.complete(
                            ResourceV2.Error(
                                errorConverter.get().parseApiException(call.request(), t)
                            )
                        )
                    }
                }
            })
            return deferred
        }

        private fun handleResponse(call: Call<T>, response: Response<T>): ResourceV2<T> {
            @Suppress("UNCHECKED_CAST")
            return if (response.isSuccessful) {
                // A non-null body is checked for GraphQL errors first, and only a null body
                // reaches the when below.
                response.body()
                    ?.let { handleGraphQLErrors(call, it) }
                    ?: when (ignoreEmptyBody) {
                        true -> ResourceV2.Success(null)
                        false -> {
                            // A successful response without a body is reported before failing
                            val request = call.request()
                            val method = request.method
                            val url = request.url.toString()
                            val traceId = request.header("X-B3-TraceId")
                            val logger: LogDispatcher?
                            if (LogDispatcher.instance != null) {
                                logger = LogDispatcher.instance
                            } else {
                                // Double-checked creation keeps a single shared LogDispatcher
                                // across threads.
                                synchronized(LogDispatcher::class.java) {
                                    if (LogDispatcher.instance == null) {
                                        LogDispatcher.instance = LogDispatcher()
                                    }
                                }
                                logger = LogDispatcher.instance
                            }
                            // The response is logged as an empty body, with an empty string
                            // standing in when the request has no trace id header.
                            logger?.onResponse(method, url, "Empty body", traceId ?: "")
                            // The caller gets a default ResourceError with no details from the
                            // response.
                            ResourceV2.Error(ResourceError())
                        }
                    }
            } else {
                // Non-2xx responses are parsed by the converter together with the method's
                // error-code domain.
                ResourceV2.Error(
                    errorConverter.get()
                        .parseError(call.request(), response, apiErrorCodeDomainAnnotation)
                )
            }
        }

        private fun handleGraphQLErrors(call: Call<T>, body: T): ResourceV2<T> {
            // Only a QueryResponse with a non-empty errors list becomes an Error, and only its
            // first QueryError is converted while the rest are ignored.
            return if (body is QueryResponse<*> && !body.errors.isNullOrEmpty()) {
                body.errors
                    ?.firstOrNull()
                    ?.let { queryError: QueryError ->
                        ResourceV2.Error(
                            errorConverter.get().parseError(
                                call.request(), queryError, apiErrorCodeDomainAnnotation
                            )
                        )
                    }
            } else {
                // Bodies of any other type, or query responses without errors, are returned
                // unchanged as a success.
                ResourceV2.Success(body)
            } ?: ResourceV2.Success(body)
        }
    }
}
