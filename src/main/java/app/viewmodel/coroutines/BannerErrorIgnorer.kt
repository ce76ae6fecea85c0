/*
 * Error callback that drops banner loading errors and leaves the listing unchanged.
 */
package app.viewmodel.coroutines

import sg.com.brilalor.spservices.model.resource.ResourceError

object BannerErrorIgnorer : (ResourceError) -> Unit {
    override fun invoke(error: ResourceError) {
        // do nothing
    }
}
