/*
 * Triggers the user's post-login callback in the background, but only when the feature toggle is
 * on and the currently observed user has the uportal scope. The call runs on the IO dispatcher in
 * a supervisor scope owned by this instance. Its flow is collected only to make the call run, and
 * any emitted values are discarded.
 */
package app.domain

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import sg.com.brilalor.spservices.arch.coroutine.CoroutineContext
import sg.com.brilalor.spservices.core.FeatureToggleManager
import sg.com.brilalor.spservices.model.hasUportalScope
import sg.com.brilalor.spservices.repository.UserProvider

class PostLoginCallbackManagerImpl(
    private val userProvider: UserProvider,
    private val dispatchers: CoroutineContext,
    private val featureToggleManager: FeatureToggleManager
) : PostLoginCallbackListener {

    private val scope = CoroutineScope(SupervisorJob() + dispatchers.main)

    override fun postLoginCallback() {
        if (
            featureToggleManager.isPostLoginCallbackEnabled() &&
            userProvider.observeUser().value.hasUportalScope()
        ) {
            scope.launch(dispatchers.io) {
                userProvider.postLoginCallback().collect()
            }
        }
    }

}
