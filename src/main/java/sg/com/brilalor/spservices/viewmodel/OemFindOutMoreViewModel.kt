package sg.com.brilalor.spservices.viewmodel

import app.viewmodel.coroutines.ViewModelDependencies
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import javax.inject.Provider

/**
 * The Open Electricity Market's information screen (OpenElectricityMarketFragment): its entries
 * open the pages whose addresses the remote config holds, through [navigate].
 */
class OemFindOutMoreViewModel(
    vmInjectionWrapper: ViewModelDependencies,
    val remoteConfigProvider: Provider<FirebaseRemoteConfig>
) : BaseViewModel(vmInjectionWrapper)
