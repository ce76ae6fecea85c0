package sg.com.brilalor.spservices.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.viewmodel.coroutines.ViewModelDependencies

/**
 * A quest's "How it works" (QuestDescriptionTncFragment): the quest's description and its terms
 * and conditions, which the layout shows as its title and subtitle texts.
 */
class QuestMoreInfoViewModel(
    vmInjectionWrapper: ViewModelDependencies
) : BaseViewModel(vmInjectionWrapper) {

    val description = MutableLiveData<String>()

    val termsAndConditions = MutableLiveData<String>()

    @JvmField
    val title: LiveData<String> = description

    @JvmField
    val subtitle: LiveData<String> = termsAndConditions
}
