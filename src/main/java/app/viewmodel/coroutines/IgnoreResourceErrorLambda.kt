/*
 * A no-op error callback that discards any ResourceError it receives.
 */
package app.viewmodel.coroutines

import sg.com.brilalor.spservices.model.resource.ResourceError

object IgnoreResourceErrorLambda : Function1<ResourceError, Unit> {
    override fun invoke(error: ResourceError) {
    }
}
