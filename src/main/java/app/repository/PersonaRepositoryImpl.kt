/*
 * Runs ProfileApi persona calls on the injected IO context and normalises their results. A Success
 * with null data becomes an Error carrying a default ResourceError, and API errors pass through
 * with their own error. getPersona and observePersona both look for the segment named "Persona",
 * ignoring case. observePersona reads segments through the segmentPersonas cache under one fixed
 * key and maps each emission with PersonaFlow. A successful survey submission invalidates that
 * same cache.
 */
package app.repository

import app.datastore.PersonaCaches
import com.google.gson.Gson
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOn
import okhttp3.ResponseBody
import sg.com.brilalor.spservices.api.ProfileApi
import sg.com.brilalor.spservices.arch.coroutine.CoroutineContext
import sg.com.brilalor.spservices.model.UpdateDetailsRequest
import sg.com.brilalor.spservices.model.community.Persona
import sg.com.brilalor.spservices.model.community.PersonaSegment
import sg.com.brilalor.spservices.model.persona.PersonaListItem
import sg.com.brilalor.spservices.model.persona.PersonaSurvey
import sg.com.brilalor.spservices.model.persona.PersonaSurveyAnswer
import sg.com.brilalor.spservices.model.persona.PersonaSurveyAnswerResponse
import sg.com.brilalor.spservices.model.persona.SegmentPersona
import sg.com.brilalor.spservices.model.resource.ResourceError
import sg.com.brilalor.spservices.model.resource.ResourceV2

class PersonaRepositoryImpl(
    private val api: ProfileApi,
    private val gson: Gson,
    private val personaDataCache: PersonaCaches,
    private val coroutineContext: CoroutineContext
) : PersonaRepository {

    override suspend fun getPersonaSurvey(
        surveyId: String,
        orgId: String
    ): ResourceV2<PersonaSurvey> {
        // withContext suspends the caller while the API call runs on the io context and returns
        // the mapped result.
        return withContext(coroutineContext.io) {
            when (val response = api.getPersonaSurvey(surveyId, orgId)) {
                is ResourceV2.Success -> {
                    // A Success whose data is null is reported as an Error, so callers of Success
                    // can rely on non-null data.
                    response.data?.let {
                        ResourceV2.Success(it)
                    } ?: ResourceV2.Error(ResourceError())
                }
                is ResourceV2.Error -> ResourceV2.Error(response.error)
            }
        }
    }

    /**
     * The persona list comes from the stats endpoint and is passed through with the same null-data
     * rule.
     */
    override suspend fun getPersonaList(): ResourceV2<PersonaListItem> {
        return withContext(coroutineContext.io) {
            when (val response = api.getPersonaStats()) {
                is ResourceV2.Success -> {
                    response.data?.let {
                        ResourceV2.Success(it)
                    } ?: ResourceV2.Error(ResourceError())
                }
                is ResourceV2.Error -> ResourceV2.Error(response.error)
            }
        }
    }

    /**
     * The raw ResponseBody is returned unchanged on success, and missing data becomes an Error.
     */
    override suspend fun updatePersonaDetails(request: UpdateDetailsRequest): ResourceV2<ResponseBody> {
        return withContext(coroutineContext.io) {
            when (val response = api.postUpdateDetails(request)) {
                is ResourceV2.Success -> {
                    response.data?.let {
                        ResourceV2.Success(it)
                    } ?: ResourceV2.Error(ResourceError())
                }
                is ResourceV2.Error -> ResourceV2.Error(response.error)
            }
        }
    }

    override suspend fun getPersona(): ResourceV2<Persona?> {
        return withContext(coroutineContext.io) {
            when (val response = api.getSegments()) {
                is ResourceV2.Success -> {
                    response.data?.let { segment ->
                        // Segments that cannot be parsed are skipped
                        segment.segments?.forEach {
                            try {
                                val personaSegment = it
                                // The match ignores case, so "persona" and "PERSONA" both match,
                                // and a matching segment whose values are null is passed over.
                                if ("Persona".equals(
                                        personaSegment.segmentName,
                                        true
                                    ) && personaSegment.values != null
                                ) {
                                    // The labelled return leaves withContext at the first usable
                                    // match, so later segments are never examined.
                                    return@withContext ResourceV2.Success(personaSegment.values)
                                }
                            } catch (ignored: Exception) {
                            }
                        }
                        // No usable Persona segment yields Success(null), which differs from the
                        // Error given when the response data itself is null.
                        ResourceV2.Success(null)
                    } ?: ResourceV2.Error(ResourceError())
                }
                is ResourceV2.Error -> ResourceV2.Error(response.error)
            }
        }
    }

    override suspend fun submitPersonaSurveyAnswer(answer: PersonaSurveyAnswer): ResourceV2<PersonaSurveyAnswerResponse> {
        return withContext(coroutineContext.io) {
            when (val response = api.postSurveyAnswer(answer)) {
                is ResourceV2.Success -> {
                    response.data?.let {
                        // The cache is invalidated only when the submission returns data, and this
                        // happens before the success is returned.
                        personaDataCache.segmentPersonas.invalidateData()
                        ResourceV2.Success(it)
                    } ?: ResourceV2.Error(ResourceError())
                }
                is ResourceV2.Error -> ResourceV2.Error(response.error)
            }
        }
    }

    override fun observePersona(): Flow<ResourceV2<Persona?>> {
        // Every caller shares the cache entry "default_key". flowOn moves the cached flow and the
        // mapping onto the io context, while collection stays in the caller's context.
        return PersonaFlow(
            personaDataCache.segmentPersonas.getCachedFlow(
                "default_key",
                api.getSegmentsFlow()
            )
        ).flowOn(coroutineContext.io)
    }

    /**
     * Adapts a flow of segment results into persona results by wrapping the downstream collector
     * instead of using operators.
     */
    class PersonaFlow(private val flow: Flow<ResourceV2<SegmentPersona?>>) :
        Flow<ResourceV2<Persona?>> {
        override suspend fun collect(
            collector: FlowCollector<ResourceV2<Persona?>>
        ) = flow.collect(PersonaMapCollector(collector))

        /**
         * Typed by a generic T, so emit checks at run time which kind of ResourceV2 arrived. A
         * value that is neither Success nor Error emits nothing.
         */
        internal class PersonaMapCollector<T>(
            private val collector: FlowCollector<ResourceV2<Persona?>>
        ) : FlowCollector<T> {
            override suspend fun emit(value: T) {
                when (value) {
                    is ResourceV2.Success<*> -> {
                        (value as ResourceV2.Success<SegmentPersona?>).data
                            ?.let { segment ->
                                val personaSegment = segment.segments?.firstOrNull {
                                    "Persona".equals(
                                        it.segmentName,
                                        true
                                    )
                                }
                                // Unlike getPersona, the first Persona segment is taken even if
                                // its values are null, so Success(null) can mean a missing segment
                                // or a segment with null values.
                                if (personaSegment == null) {
                                    collector.emit(ResourceV2.Success(null))
                                } else {
                                    collector.emit(ResourceV2.Success(personaSegment.values))
                                }
                            }
                            ?: collector.emit(ResourceV2.Error(ResourceError()))
                    }
                    is ResourceV2.Error -> collector.emit(
                        ResourceV2.Error((value as ResourceV2.Error).error)
                    )
                }
            }
        }
    }

}
