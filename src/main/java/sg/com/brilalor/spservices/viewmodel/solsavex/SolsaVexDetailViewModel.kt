/*
 * Holds state for a product detail screen: the product detail, a page title, and one-shot text
 * messages. onMessage wraps each string in an event through StringLiveDataHelper and posts it to
 * message.
 */
package sg.com.brilalor.spservices.viewmodel.solsavex

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.checkout.model.MarketplaceProductDetail
import app.event.ContentEvent
import solsavex.ProductListSource
import app.viewmodel.coroutines.ViewModelDependencies
import app.analytics.DateProvider
import app.repository.UserAccessHelper
import sg.com.brilalor.spservices.core.FeatureToggleManager
import sg.com.brilalor.spservices.fragment.StringLiveDataHelper
import sg.com.brilalor.spservices.repository.UserProvider
import sg.com.brilalor.spservices.viewmodel.BaseViewModel

class SolsaVexDetailViewModel(
    viewModelInjectionWrapper: ViewModelDependencies,
    val productListSource: ProductListSource,
    private val userProvider: UserProvider,
    private val userAccessHelper: UserAccessHelper,
    private val featureToggleManager: FeatureToggleManager,
    private val dateProvider: DateProvider
) : BaseViewModel(viewModelInjectionWrapper) {
    /**
     * Public and mutable, so callers write the detail straight into it; detail is the read-only
     * view of the same object.
     */
    val mutableDetail = MutableLiveData<MarketplaceProductDetail>()
    val detail: LiveData<MarketplaceProductDetail> = mutableDetail

    private val mutableMessage = MutableLiveData<ContentEvent<String>>()
    val message: LiveData<ContentEvent<String>> = mutableMessage

    var pageTitle: String = ""

    /**
     * A ready-made callback that can be passed elsewhere; each call posts one message event.
     */
    val onMessage: (String) -> Unit = { message: String ->
        StringLiveDataHelper.postStringEvent(message, mutableMessage)
    }
}
