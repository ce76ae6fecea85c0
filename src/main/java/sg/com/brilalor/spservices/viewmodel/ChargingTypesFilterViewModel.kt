package sg.com.brilalor.spservices.viewmodel

import app.viewmodel.coroutines.ViewModelDependencies

/**
 * Represents the View Model associated with charging types filter.
 */
class ChargingTypesFilterViewModel(
    vmInjectionWrapper: ViewModelDependencies,
) :
    BaseViewModel(vmInjectionWrapper) {
    /**
     * Selection state per chip type. HashMap iteration order is not stable.
     */
    private val chargingTypes: MutableMap<ChipType, Boolean> = HashMap()
}
