package sg.com.brilalor.spservices.fragment.interfaces

/**
 * Callback that delivers refreshed green goals consumption, which may be null.
 */
interface RenteBexRefreshListener {

    /**
     * Executed upon green goals data refresh.
     *
     * @param currentConsumptionInKg the current consumption value of the green goals.
     */
    fun onRefreshConsumption(currentConsumptionInKg: String?)
}
