/*
 * Lets Retrofit interface methods declared as Flow<ResourceV2<X>> run as cold flows that emit one
 * result each time they are collected. The factory inspects a method's return type and hands back
 * an adapter only for that shape. The adapter enqueues the call on collection, suspends until
 * Retrofit reports back, and maps the outcome to a success or an error. Error details come from a
 * lazily obtained ErrorConverter, using the method's APIErrorCodeDomain annotation when present,
 * and cancelling the collector cancels the HTTP call.
 */
package sg.com.brilalor.spservices.api

import dagger.Lazy
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import kotlin.coroutines.resume
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.suspendCancellableCoroutine
import app.logging.LogDispatcher
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import sg.com.brilalor.spservices.api.error.ErrorConverter
import sg.com.brilalor.spservices.api.queries.QueryResponse
import sg.com.brilalor.spservices.model.api.APIErrorCodeDomain
import sg.com.brilalor.spservices.model.resource.ResourceError
import sg.com.brilalor.spservices.model.resource.ResourceV2

/**
 * Instances are made through create; the Lazy wrapper defers resolving the converter until a
 * result actually needs converting.
 */
internal class ResourceV2FlowCallAdapterFactory private constructor(
    private val errorConverter: Lazy<ErrorConverter>
) : CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        // Returning null lets Retrofit try the next registered factory for this method.
        if (Flow::class.java != getRawType(returnType)) return null // Flow api endpoints only
        check(returnType is ParameterizedType) {
            "Flow return type must be parameterized as Flow<Foo> or Flow<out Foo>"
        }

        // For Flow<out ResourceV2<User>> this yields ResourceV2<User>, and the step below yields
        // User, the type Retrofit's converters decode the body into.
        val responseType = getParameterUpperBound(0, returnType)
        if (ResourceV2::class.java != getRawType(responseType)) return null

        val flowResponseType: Type = getParameterUpperBound(
            0, responseType as ParameterizedType
        )
        return ResourceV2CallAdapter<Any>(flowResponseType, annotations)
    }

    @Suppress("UNCHECKED_CAST")
    inner class ResourceV2CallAdapter<T>(
        private val responseType: Type,
        private val annotations: Array<out Annotation>
    ) : CallAdapter<T, Flow<ResourceV2<T>>> {

        /**
         * For Flow<ResourceV2<Unit>> a successful response with no body becomes Success(null)
         * rather than an error.
         */
        private val ignoreEmptyBody = responseType == Unit::class.java
        /**
         * Recomputed on every access; a method without the annotation gets a default-constructed
         * domain.
         */
        private val apiDomainAnnotation: APIErrorCodeDomain
            get() = annotations
                .filterIsInstance<APIErrorCodeDomain>()
                .firstOrNull()
                ?: APIErrorCodeDomain()

        override fun responseType() = responseType

        /**
         * A 2xx response with a body still passes through the GraphQL error check, while a non-2xx
         * response is always handed to the converter with the raw Response.
         */
        private fun handleResponse(call: Call<T>, response: Response<T>): ResourceV2<T> {
            return if (response.isSuccessful) {
                val body = response.body()
                when {
                    body != null -> {
                        handleGraphQLErrors(call, body)
                    }

                    ignoreEmptyBody -> {
                        ResourceV2.Success<T>(null)
                    }

                    else -> {
                        // A successful but empty body for a non-Unit type is reported to the log
                        // dispatcher with its method, URL and trace header, then returned as a
                        // generic error.
                        val request = call.request()
                        val traceId = request.header("X-B3-TraceId")
                        // Shared dispatcher, created on first use
                        val dispatcher = LogDispatcher.instance ?: run {
                            synchronized(LogDispatcher::class.java) {
                                if (LogDispatcher.instance == null) {
                                    LogDispatcher.instance = LogDispatcher()
                                }
                            }
                            LogDispatcher.instance
                        }
                        // A request without the trace header is logged with an empty trace id.
                        dispatcher?.onTrace(
                            request.method,
                            request.url.toString(),
                            traceId ?: ""
                        )
                        ResourceV2.Error(ResourceError())
                    }
                }
            } else {
                ResourceV2.Error(errorConverter.get().parseError(call.request(), response, apiDomainAnnotation))
            }
        }

        override fun adapt(call: Call<T>): Flow<ResourceV2<T>> {
            return flow {
                // Each collection suspends for exactly one callback and emits that single value,
                // so the flow completes after one item.
                suspendCancellableCoroutine<ResourceV2<T>> { continuation ->
                    call.enqueue(object : Callback<T> {
                        override fun onFailure(call: Call<T>, t: Throwable) {
                            // For a cancelled call the continuation is left alone, since the
                            // coroutine's own cancellation already ended the wait.
                            if (!call.isCanceled) {
                                continuation.resume(
                                    ResourceV2.Error(
                                        errorConverter.get().parseApiException(call.request(), t)
                                    )
                                )
                            }
                        }

                        override fun onResponse(call: Call<T>, response: Response<T>) {
                            continuation.resume(handleResponse(call, response))
                        }
                    })
                    // Cancelling the collecting coroutine propagates to the HTTP call so it stops
                    // the request.
                    continuation.invokeOnCancellation { call.cancel() }
                }.let { emit(it) }
            }
        }

        /**
         * Only QueryResponse bodies are inspected; the first listed error decides the result, and
         * a null or empty error list counts as success.
         */
        private fun handleGraphQLErrors(call: Call<T>, body: T): ResourceV2<T> {
            return when (body) {
                is QueryResponse<*> -> {
                    body.errors?.firstOrNull()?.let { error ->
                        ResourceV2.Error(
                            errorConverter.get().parseError(
                                call.request(), error, apiDomainAnnotation
                            )
                        )
                    } ?: ResourceV2.Success(body)
                }

                else -> ResourceV2.Success(body)
            }
        }
    }

    companion object {

        /**
         * JvmStatic lets Java code call create directly on the class.
         */
        @JvmStatic
        fun create(errorConverter: Lazy<ErrorConverter>) = ResourceV2FlowCallAdapterFactory(errorConverter)
    }
}
