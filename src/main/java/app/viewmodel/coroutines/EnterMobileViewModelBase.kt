/*
 * Base for view models of the mobile-number entry step: subclasses implement submitting and
 * clearing, write results into enterMobileData, and observers read them through the read-only
 * enterMobileLiveData.
 */
package app.viewmodel.coroutines

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import sg.com.brilalor.spservices.model.ema.EnterMobileModel
import sg.com.brilalor.spservices.viewmodel.BaseViewModel

abstract class EnterMobileViewModelBase(injectionWrapper: ViewModelDependencies) : BaseViewModel(injectionWrapper) {
    val enterMobileData = MutableLiveData<EnterMobileModel>()
    val enterMobileLiveData: LiveData<EnterMobileModel> = enterMobileData

    abstract fun submitMobile(mobile: String)

    abstract fun clearState()
}
