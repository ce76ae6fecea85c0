/*
 * Provides pledge data as flows from the Jarvis api, each shifted onto the injected dispatcher
 * with flowOn. Only cycle status is cached. getPledgeCycleStatus asks a MemoryCache keyed by
 * premise id to serve or fetch the api flow. It then wraps the result so that a Success without
 * data becomes an Error. clearCache and refresh calls share this cache, and both empty it before
 * the next read.
 */
package app.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import kotlinx.coroutines.flow.flowOn

import app.cache.CacheLimits

import sg.com.brilalor.spservices.api.JarvisApi
import sg.com.brilalor.spservices.arch.coroutine.CoroutineContext
import sg.com.brilalor.spservices.core.cache.MemoryCache
import sg.com.brilalor.spservices.model.pledge.PledgeCycleStatus
import sg.com.brilalor.spservices.model.pledge.PledgeEligibility
import sg.com.brilalor.spservices.model.pledge.PledgeExitMessage
import sg.com.brilalor.spservices.model.resource.ResourceError
import sg.com.brilalor.spservices.model.resource.ResourceV2

/**
 * Repository to be used for Pledge V2 related work.
 */
class PledgeRepositoryV2(
    private val api: JarvisApi,
    private val coroutineContext: CoroutineContext,
) : PledgeRepository {

    /**
     * Assigned once in init, which is why it has no initializer here.
     */
    private val pledgeCycleStatusCache: MemoryCache<String, PledgeCycleStatus>

    init {
        val maxSize = 1L
        val maxAge = 1800L
        // With the fixed value 1 this check always passes; it only fails if maxSize is changed to
        // a negative value.
        check(maxSize >= 0) { "maxSize cannot be negative" }
        pledgeCycleStatusCache = MemoryCache(CacheLimits(Long.MAX_VALUE, maxAge, maxSize))
    }

    /**
     * Clear cache
     */
    override fun clearCache() {
        pledgeCycleStatusCache.clear()
    }

    /**
     * Fetch and return premise to pledge status.
     */
    override fun getPledgeCycleStatus(
        premiseId: String, refresh: Boolean
    ): Flow<ResourceV2<PledgeCycleStatus>> {
        // refresh clears the whole cache, not just this premise's entry, so cached status for any
        // other premise id is dropped too.
        if (refresh) {
            pledgeCycleStatusCache.clear()
        }
        // getPledgeCycleStatusAsFlow is invoked on every call, before the cache decides whether
        // that flow is needed.
        val flow = pledgeCycleStatusCache.fromFlow(
            premiseId,
            api.getPledgeCycleStatusAsFlow(premiseId)
        )
        // Wrapping before flowOn lets callers see the null-data check applied to cached and
        // fresh results alike.
        return PledgeCycleStatusFlow(flow).flowOn(coroutineContext.dispatcher)
    }

    /**
     * Retrieve and return Pledge Eligibility.
     */
    override fun getPledgeEligibility(): Flow<ResourceV2<PledgeEligibility>> {
        // Passed straight through, with no caching and no null-data check, unlike cycle status.
        return api.retrievePledgeEligibilityDetailsAsFlow()
            .flowOn(coroutineContext.dispatcher)
    }

    /**
     * Exit a pledge challenge.
     */
    override fun exitPledgeChallenge(): Flow<ResourceV2<PledgeExitMessage>> {
        return api.exitPledgeChallengeAsFlow()
            .flowOn(coroutineContext.dispatcher)
    }

    /**
     * Join a pledge challenge.
     */
    override fun joinPledgeChallenge(): Flow<ResourceV2<PledgeEligibility>> {
        // Joining, like exiting, leaves the cycle status cache untouched; callers must pass
        // refresh or call clearCache to see a changed status.
        return api.joinPledgeChallengeAsFlow()
            .flowOn(coroutineContext.dispatcher)
    }

    private class PledgeCycleStatusFlow(private val flow: Flow<ResourceV2<PledgeCycleStatus>>) :
        Flow<ResourceV2<PledgeCycleStatus>> {

        /**
         * Each collection of this wrapper collects the cache-backed flow once, mapping values as
         * they arrive.
         */
        override suspend fun collect(collector: FlowCollector<ResourceV2<PledgeCycleStatus>>) {
            flow.collect(PledgeCycleStatusCollector(collector))
        }

        private class PledgeCycleStatusCollector(private val collector: FlowCollector<ResourceV2<PledgeCycleStatus>>) :
            FlowCollector<ResourceV2<PledgeCycleStatus>> {

            override suspend fun emit(value: ResourceV2<PledgeCycleStatus>) {
                when (value) {
                    is ResourceV2.Success -> {
                        // A Success with null data becomes an Error with a default ResourceError,
                        // and a non-null value is re-wrapped in a new Success.
                        value.data?.let {
                            collector.emit(ResourceV2.Success(it))
                        } ?: collector.emit(ResourceV2.Error(ResourceError()))
                    }
                    is ResourceV2.Error -> collector.emit(ResourceV2.Error(value.error))
                }
            }
        }

    }
}
