package app.datastore

import kotlinx.coroutines.flow.Flow
import sg.com.brilalor.spservices.model.persona.SegmentPersona
import sg.com.brilalor.spservices.model.resource.ResourceV2

/**
 * The persona answers kept in memory: the user's segments ([segmentPersonas], by key), read again
 * after a survey answer changes them.
 */
class PersonaCaches {

    val segmentPersonas = KeyedCache<SegmentPersona>()

    /** Successful answers by key, until [invalidateData]. */
    class KeyedCache<V : Any> {
        private val cache = GreenUpCaches.Cache<String, V>()

        /** The answer kept under [key], else [api]'s (kept when it succeeds). */
        fun getCachedFlow(key: String, api: Flow<ResourceV2<V>>): Flow<ResourceV2<V>> = cache.fromFlow(key, api)

        /** Forgets every answer kept. */
        fun invalidateData() = cache.clear()
    }
}
