/*
 * A no-op error callback, so referral loading errors are dropped.
 */
package app.viewmodel.coroutines

import sg.com.brilalor.spservices.model.resource.ResourceError

object IgnoreReferralErrorLambda : Function1<ResourceError, Unit> {
    override fun invoke(error: ResourceError) {
    }
}
