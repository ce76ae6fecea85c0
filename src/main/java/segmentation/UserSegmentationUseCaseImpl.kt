/*
 * Implements SegmentationRepository on top of a segment source, feature toggles and the user
 * provider. The list query and the segment check each wrap the source's flow in a small Flow
 * class. That class's collector maps every upstream ResourceV2 before passing it on, and each
 * collect of a wrapper collects the upstream afresh. The segment check consults toggles and terms
 * acceptance first, and reaches the source only when neither settles the answer.
 */
package segmentation

import app.repository.UserSegmentationSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOf
import sg.com.brilalor.spservices.api.response.UserSegmentationResponse
import sg.com.brilalor.spservices.core.FeatureToggleManager
import sg.com.brilalor.spservices.model.resource.ResourceV2
import sg.com.brilalor.spservices.repository.UserProvider

class UserSegmentationUseCaseImpl(
    private val api: UserSegmentationSource,
    private val featureToggles: FeatureToggleManager,
    private val userProvider: UserProvider
) : SegmentationRepository {
    /**
     * Errors become an empty success, so collectors of this list never receive ResourceV2.Error.
     */
    override fun userSegmentationList(): Flow<ResourceV2<List<UserSegmentationResponse>>> =
        api.getUserSegmentationList().userSegmentationListFlow()

    /**
     * Only four feature names map to toggles, and any other name starts as not enabled. An enabled
     * toggle returns true without checking terms or segments. Otherwise a user who has not
     * accepted terms gets false, again without calling the source.
     */
    override fun hasValidSegment(featureName: String): Flow<ResourceV2<Boolean>> = when (featureName) {
        "PILOT-GREENSCORE" -> featureToggles.isGreenScoreEnabled()
        "PILOT-GMP" -> featureToggles.isGmpEnabled()
        "GREEN-GOALS-2" -> featureToggles.isRenteBexEnabled()
        "PILOT-GREENUP" -> featureToggles.isGreenUpEnabled()
        else -> false
    }.let { isFeatureEnabled ->
        when {
            isFeatureEnabled -> flowOf(ResourceV2.Success(true))
            userProvider.hasAcceptedTerms().not() -> flowOf(ResourceV2.Success(false))
            else -> api.getUserSegmentationList()
                .validSegmentFlow(segmentName = featureName)
        }
    }

    private class UserSegmentationListFlow(
        private val upstream: Flow<ResourceV2<List<UserSegmentationResponse>>>
    ) : Flow<ResourceV2.Success<List<UserSegmentationResponse>>> {
        override suspend fun collect(collector: FlowCollector<ResourceV2.Success<List<UserSegmentationResponse>>>) {
            upstream.collect(UserSegmentationListCollector(collector))
        }

        private class UserSegmentationListCollector(
            private val collector: FlowCollector<ResourceV2.Success<List<UserSegmentationResponse>>>
        ) : FlowCollector<ResourceV2<List<UserSegmentationResponse>>> {
            /**
             * Null entries are dropped and null data becomes an empty list; for example, data [a,
             * null] is emitted as Success([a]).
             */
            override suspend fun emit(value: ResourceV2<List<UserSegmentationResponse>>) {
                // Errors are reported as an empty segment list
                val mappedValue = when (value) {
                    is ResourceV2.Success -> ResourceV2.Success(
                        value.data?.filterNotNull() ?: emptyList()
                    )
                    is ResourceV2.Error -> ResourceV2.Success(emptyList())
                }

                collector.emit(mappedValue)
            }
        }
    }

    private fun Flow<ResourceV2<List<UserSegmentationResponse>>>.userSegmentationListFlow() =
        UserSegmentationListFlow(this)

    private class ValidSegmentFlow(
        private val upstream: Flow<ResourceV2<List<UserSegmentationResponse>>>,
        private val segmentName: String
    ) : Flow<ResourceV2<Boolean>> {
        override suspend fun collect(collector: FlowCollector<ResourceV2<Boolean>>) {
            upstream.collect(ValidSegmentCollector(collector, segmentName))
        }

        private class ValidSegmentCollector(
            private val collector: FlowCollector<ResourceV2<Boolean>>,
            private val segmentName: String
        ) : FlowCollector<ResourceV2<List<UserSegmentationResponse>>> {
            override suspend fun emit(value: ResourceV2<List<UserSegmentationResponse>>) {
                // Success data goes to the top-level hasValidSegment, because this nested class
                // holds no reference to the outer instance. Errors pass through with the same
                // error, unlike in the list flow.
                val mappedValue = when (value) {
                    is ResourceV2.Success ->
                        ResourceV2.Success(hasValidSegment(segmentName, value.data))
                    is ResourceV2.Error -> ResourceV2.Error(value.error)
                }

                collector.emit(mappedValue)
            }
        }
    }

    private fun Flow<ResourceV2<List<UserSegmentationResponse>>>.validSegmentFlow(segmentName: String) =
        ValidSegmentFlow(this, segmentName)
}
