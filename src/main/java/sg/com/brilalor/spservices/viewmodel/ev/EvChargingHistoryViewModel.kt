/*
 * Loads the user's EV charge history page by page from construction onwards and publishes it as
 * ChargeHistoryItem lists. A feature toggle picks the data path. The V2 use case's responses go
 * through ChargeHistoryCollector, and the older data source's pages go to applyHistoryPage through
 * ChargeHistoryPageCollector. Both paths share pageOffset and advance it by the page size 10 only
 * when more records remain. Both attach onLoadMore to the last item, so the next load starts from
 * the new offset.
 */
package sg.com.brilalor.spservices.viewmodel.ev

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.viewmodel.coroutines.ViewModelDependencies
import ev.ChargerDataSource
import ev.EvChargeHistoryV2UseCase
import ev.MaintenanceConfig
import app.event.ContentEvent
import app.ev.model.EvChargingRecords
import app.ev.coroutines.OpenChargingReceiptHandler
import app.evui.ChargeHistoryItem
import app.evui.ReceiptAction
import ev.receipt.ChargeHistoryGrouper
import sg.com.brilalor.spservices.core.FeatureToggleManager
import sg.com.brilalor.spservices.model.ev.ChargeHistoryV2
import sg.com.brilalor.spservices.model.hasEvaScope
import sg.com.brilalor.spservices.repository.UserProvider
import sg.com.brilalor.spservices.viewmodel.BaseViewModel

@BaseViewModel.MaintenanceObserverExempt
class EvChargingHistoryViewModel(
    vmInjectionWrapper: ViewModelDependencies,
    private val evChargeHistoryRepository: ChargerDataSource,
    private val evChargeHistoryRepositoryV2: EvChargeHistoryV2UseCase,
    internal val historyGrouper: ChargeHistoryGrouper,
    maintenanceConfig: MaintenanceConfig,
    userProvider: UserProvider,
    featureToggleManager: FeatureToggleManager,
) : EvBaseViewModel(vmInjectionWrapper, maintenanceConfig, featureToggleManager, userProvider) {

    private val featureToggles = featureToggleManager

    val historyItems = MutableLiveData<List<ChargeHistoryItem>>()
    val historyItemsLiveData = historyItems as LiveData<List<ChargeHistoryItem>>
    val footer = MutableLiveData<ReceiptAction>()
    val footerLiveData = footer as LiveData<ReceiptAction>

    val loadMoreEvent = MutableLiveData<ContentEvent<String>>()
    val loadMoreEventLiveData = loadMoreEvent as LiveData<ContentEvent<String>>

    /**
     * Offset of the next page to request. A value of 0 also tells ChargeHistoryCollector to drop
     * the accumulated list.
     */
    internal var pageOffset = 0
    /**
     * Holds every V2 record fetched so far, because ChargeHistoryCollector regroups the whole
     * history by month on each page. The legacy path doesn't read it.
     */
    internal val chargeHistory: MutableList<ChargeHistoryV2> = mutableListOf()

    private fun loadChargeHistory() {
        // Does nothing when no user is loaded. The return inside the inline lambda also exits
        // loadChargeHistory when the user lacks the EVA scope.
        vmInjectionWrapper.userManager.user.value?.also { user ->
            if (!user.hasEvaScope()) return
            onMain {
                if (featureToggles.isEvChargeHistoryV2Enabled()) {
                    evChargeHistoryRepositoryV2.getEvChargeHistoriesV2(pageOffset, 10)
                        .handleErrorAndEmptyBody()
                        .collect(ChargeHistoryCollector(this@EvChargingHistoryViewModel))
                } else {
                    evChargeHistoryRepository.fetchChargers(pageOffset, 10, true)
                        .handleErrorAndEmptyBody()
                        .collect(ChargeHistoryPageCollector(this@EvChargingHistoryViewModel))
                }
            }
        }
    }

    /**
     * Runs during construction, after pageOffset and chargeHistory are set. onLoadMore is declared
     * below and is not yet initialised here, so no collector may read it before construction
     * finishes.
     */
    init {
        loadChargeHistory()
    }

    /**
     * Attached to the last item's onDismiss when more pages exist. Each call logs the click and
     * requests the page at the current pageOffset.
     */
    internal val onLoadMore: () -> Unit = {
        trackClickEvent("EV Charging History", "Load More Button")
        loadChargeHistory()
    }

    companion object {

        /**
         * Unlike the V2 collector, this replaces the list with only this page's records. It relies
         * on page.showLoadMore instead of counting records.
         */
        fun applyHistoryPage(
            model: EvChargingHistoryViewModel,
            page: EvChargingRecords
        ) {
            val list = page.records.map { ChargeHistoryItem(it, OpenChargingReceiptHandler(model)) }
            // An empty page leaves historyItems unchanged rather than clearing it.
            if (list.isNotEmpty()) {
                list.last().also {
                    it.selected = page.showLoadMore
                    if (page.showLoadMore) it.onDismiss = model.onLoadMore
                }
                model.historyItems.value = list
            }
            if (page.showLoadMore) {
                model.pageOffset += 10
            }
        }
    }
}
