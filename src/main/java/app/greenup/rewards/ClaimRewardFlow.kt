package app.greenup.rewards

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.ResponseBody
import sg.com.brilalor.spservices.model.resource.ResourceV2

/**
* Flow transformation that consumes the ResourceV2 response for a claim reward operation and
* clears the green up provider cache for every emitted result.
*
* It simply passes the success and error results on.
*/
internal class ClaimRewardFlow(
        private val upstream: Flow<ResourceV2<ResponseBody>>,
        private val dependencies: GreenUpProviderHolder
) : Flow<ResourceV2<ResponseBody>> {

    override suspend fun collect(collector: FlowCollector<ResourceV2<ResponseBody>>) {
        upstream.collect(ClaimRewardCollector(collector, dependencies))
    }

    private class ClaimRewardCollector(
            private val collector: FlowCollector<ResourceV2<ResponseBody>>,
            private val dependencies: GreenUpProviderHolder
    ) : FlowCollector<ResourceV2<ResponseBody>> {
        override suspend fun emit(value: ResourceV2<ResponseBody>) {
            // The cache is cleared before each value is passed on, for errors as well as
            // successes.
            dependencies.greenUpProvider.clearQuestCache()

            // Each value is rewrapped in a new Success or Error with the same data or error.
            collector.emit(
                    when (value) {
                        is ResourceV2.Success -> ResourceV2.Success(value.data)
                        is ResourceV2.Error -> ResourceV2.Error(value.error)
                    }
            )
        }
    }
}
