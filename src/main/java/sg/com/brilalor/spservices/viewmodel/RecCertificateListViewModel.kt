/*
 * Backs the certificate list of REC orders: it loads certificates per rewards program, supplies
 * program labels for the filter and opens the contact page. The filter starts at
 * RewardsProgram.ALL in init. loadCertificates passes the repository's flow through the base
 * class's handleErrorAndEmptyBody before filling certificates. The contact-us action records a
 * click event and then opens a configured URL in a web view.
 */
package sg.com.brilalor.spservices.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.domain.AppStateProvider
import app.domain.RecTransactionManager
import app.domain.ShortLinkRepository
import app.rec.order.RecCertificateModel
import app.rec.order.RewardsProgram
import app.viewmodel.coroutines.ViewModelDependencies
import app.event.ContentEvent
import sg.com.brilalor.spservices.R

class RecCertificateListViewModel(
    vmInjectionWrapper: ViewModelDependencies,
    private val repository: RecTransactionManager,
    private val shortLinkRepository: ShortLinkRepository
) : BaseViewModel(vmInjectionWrapper) {

    private val mutableCertificates = MutableLiveData<List<RecCertificateModel>>()
    val certificates: LiveData<List<RecCertificateModel>> = mutableCertificates

    private val mutableFilter = MutableLiveData<ContentEvent<RewardsProgram>>()
    val filter: LiveData<ContentEvent<RewardsProgram>> = mutableFilter

    private val mutableError = MutableLiveData<ContentEvent<String>>()
    val error: LiveData<ContentEvent<String>> = mutableError

    /**
     * Used only to read the urls_contact_us value when the contact button is tapped.
     */
    private val urlProvider: AppStateProvider = vmInjectionWrapper.appConfigManager

    /** The certificates of the user's paid orders under [program] go to [certificates]. */
    fun loadCertificates(program: RewardsProgram) {
        onMain {
            // value rather than postValue, because collection runs inside onMain.
            handleErrorAndEmptyBody(repository.fetchCertificateList(program)).collect { mutableCertificates.value = it }
        }
    }

    /** The label of [program] as the filter shows it. */
    fun getFilterName(program: RewardsProgram): String = repository.getTierName(program)

    init {
        // Set in init, so the first observer of filter receives ALL before any program is chosen.
        mutableFilter.value = ContentEvent(RewardsProgram.ALL)
    }

    fun onContactUsClick() {
        // Tracking happens before navigation, with a fixed category and label for this screen.
        trackClickEvent(
            category = "My Green Credits Certificates",
            label = "Contact Us Button"
        )
        navigateToWebView(
            urlProvider.getConfig().getString("urls_contact_us"),
            titleId = R.string.my_lifestyle_contact_us
        )
    }
}
