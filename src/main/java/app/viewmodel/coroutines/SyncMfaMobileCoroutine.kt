/*
 * Collects the MFA mobile sync request and logs an error through the shared LogDispatcher for each
 * error resource; other resources are ignored.
 */
package app.viewmodel.coroutines

import app.logging.LogDispatcher
import app.logging.LogLevel
import sg.com.brilalor.spservices.model.resource.ResourceV2
import sg.com.brilalor.spservices.viewmodel.BaseAuth0ViewModel

suspend fun BaseAuth0ViewModel.syncMfaMobile() {
    enrolmentRepository.syncMfaMobileRequest().collect { resource ->
        if (resource is ResourceV2.Error) {
            // Lazily create the shared log dispatcher
            val logDispatcher = LogDispatcher.instance ?: run {
                synchronized(LogDispatcher::class.java) {
                    // The second null check inside the lock stops two threads from each creating
                    // an instance after both saw null.
                    if (LogDispatcher.instance == null) {
                        LogDispatcher.instance = LogDispatcher()
                    }
                }
                // The instance is read again after the lock, so a dispatcher that another thread
                // created is the one used.
                LogDispatcher.instance
            }
            logDispatcher?.log(
                "BaseAuth0ViewModel",
                "MFA sync fail with bifrost and auth0",
                LogLevel.ERROR
            )
        }
    }
}
