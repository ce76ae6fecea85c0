package sg.com.brilalor.spservices.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.event.ContentEvent
import app.viewmodel.coroutines.ViewModelDependencies

/**
 * The forgot e-mail / reset password web page (ForgotPasswordOrEmailFragment): the page to load
 * ([message]) and whether a confirmation dialog waits for an answer ([isPending]).
 */
class ForgotPasswordOrEmailViewModel(vmInjectionWrapper: ViewModelDependencies) : BaseViewModel(vmInjectionWrapper) {

    /** True while the confirmation dialog is shown; page loads are ignored meanwhile. */
    var isPending = false

    val mutableMessage = MutableLiveData<ContentEvent<String>>()
    val message: LiveData<ContentEvent<String>> = mutableMessage

    /** How the web page's link to a URL is followed. */
    enum class UrlRedirectOption {
        LOAD_INSIDE,
        LOAD_OUTSIDE,
        IGNORE,
        NAVIGATE_BACK,
        INTERCEPT
    }
}
