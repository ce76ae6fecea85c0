/*
 * Backs a renewable energy certificate purchase screen. It loads recommended projects, turns a
 * slider percentage into whole blocks, kWh and a price, applies promo codes and derives a CO2
 * offset and tree count from remote config. Premise and history results, plus a loaded project
 * list, all run updateWarningState; on its no-warning path it also refreshes the price texts and
 * calls recalculateQuantity, which publishes quantity, price and CO2 LiveData. The two observers
 * are registered forever in init and must be removed in onCleared. buildOrder reads the latest
 * published price, quantity and promo into a cart.
 */
package sg.com.brilalor.spservices.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.map

import app.analytics.StringResolver

import app.repository.JarvisChartRepository

import app.viewmodel.coroutines.ViewModelDependencies

import app.util.formatCentsAsCurrency
import app.util.formatLongCentsAsCurrency

import app.rec.order.CartWarning
import app.rec.order.DiscountType
import app.rec.order.PromoCodeModel
import app.rec.order.RecCart
import app.rec.order.RecTotalPriceModel

import theme.applyDefaultTheme

import app.event.ContentEvent

import app.domain.ProfileRepository
import app.domain.RecommendationRepository
import app.viewmodel.coroutines.PromoCodeValidator
import app.domain.SharedPremiseRepository


import java.util.Locale

import kotlin.math.ceil
import kotlin.math.roundToInt

import kotlinx.coroutines.withContext

import sg.com.brilalor.spservices.core.FeatureToggleManager
import sg.com.brilalor.spservices.model.charts.HistoryChartResponseModel
import sg.com.brilalor.spservices.model.rec.ConsumerRecProject
import sg.com.brilalor.spservices.model.resource.Resource
import sg.com.brilalor.spservices.model.resource.ResourceV2
import sg.com.brilalor.spservices.model.utility.PremiseResponseModel
import sg.com.brilalor.spservices.repository.UserProvider
import sg.com.brilalor.spservices.repository.UtilitiesProvider
import sg.com.brilalor.spservices.widget.PromoCodeEditor

/**
 * Implements the promo editor's listener so that typing and submitting a code feed straight into
 * the price summary.
 */
class RecPurchaseViewModel(
    vmInjectionWrapper: ViewModelDependencies,
    val userProvider: UserProvider,
    private val recRepository: RecommendationRepository,
    private val sharePremiseManager: SharedPremiseRepository,
    private val utilitiesProvider: UtilitiesProvider,
    private val consumptionRepository: JarvisChartRepository,
    val stringProvider: StringResolver,
    private val featureToggleManager: FeatureToggleManager,
    val profileRepository: ProfileRepository
) : BaseViewModel(vmInjectionWrapper), PromoCodeEditor.EditingListener {

    /**
     * Number of whole blocks chosen, set only by recalculateQuantity; buildOrder reports it as
     * numOfBlocks.
     */
    private var blockCount = 0

    /**
     * getSelectedProjectIndex matches project names against this value and falls back to index 0
     * when none match.
     */
    private var selectedProjectName = ""

    /**
     * Holds the multiplied per-block price text when the multiplier differs from 1.0, otherwise an
     * empty string.
     */
    private var formattedPrice = ""

    /**
     * Slider position from 0 to 100; starting at 0 makes the first calculation yield zero blocks.
     */
    private var sliderPercent = 0

    private val _projectList = MutableLiveData<List<ConsumerRecProject>>()
    val projectList: LiveData<List<ConsumerRecProject>>
        get() = _projectList

    /**
     * Publishes kilowatt-hours (block size times block count), not the block count itself.
     */
    private val _blockCount = MutableLiveData<Int>()
    val blockCountLive: LiveData<Int>
        get() = _blockCount

    private val _price = MutableLiveData<RecTotalPriceModel>()
    val price: LiveData<RecTotalPriceModel>
        get() = _price

    private val _consumptionText = MutableLiveData<String>()
    val consumptionText: LiveData<String>
        get() = _consumptionText

    private val _discountText = MutableLiveData<String>()
    val discountText: LiveData<String>
        get() = _discountText

    private val _discountTier = MutableLiveData<DiscountType>()
    val discountTier: LiveData<DiscountType>
        get() = _discountTier

    private val _co2DataPercent = MutableLiveData<Int>()
    val co2DataPercent: LiveData<Int>
        get() = _co2DataPercent

    /**
     * First value is the number of trees, second is the CO2 offset in whole kilograms as text.
     */
    private val _co2Result = MutableLiveData<Pair<Int, String>>()
    val co2Result: LiveData<Pair<Int, String>>
        get() = _co2Result

    private val _summaryText = MutableLiveData<String>()
    val summaryText: LiveData<String>
        get() = _summaryText

    private val _warning = MutableLiveData<CartWarning>()
    val warning: LiveData<CartWarning>
        get() = _warning

    private val _promo = MutableLiveData<PromoCodeModel>()
    val promo: LiveData<PromoCodeModel>
        get() = _promo
    /**
     * Same backing LiveData as promo, exposed as mutable so that holders of this view model can
     * write the promo state directly.
     */
    val promoData: MutableLiveData<PromoCodeModel>
        get() = _promo

    private val _priceChanged = MutableLiveData<Boolean>()
    val priceChanged: LiveData<Boolean>
        get() = _priceChanged

    /**
     * Emits a fresh ContentEvent on every user change, true when a user model is present.
     */
    val isLoggedIn = userProvider.observeUser().map { userModel ->
        ContentEvent(userModel != null)
    }

    /**
     * Supplies the price multiplier and the CO2 and tree rates; each read goes to the config
     * again.
     */
    val remoteConfig = vmInjectionWrapper.appConfigManager

    /**
     * Failed or loading premise results are ignored.
     */
    private val premiseObserver = Observer<Resource<PremiseResponseModel>> {
        if (it.isSuccess) {
            // The premise decides which projects the user may buy from
            updateWarningState()
        }
    }

    private val historyObserver = Observer<Resource<HistoryChartResponseModel>> {
        if (it.isSuccess) {
            // Past consumption decides the eligibility for the selected project
            updateWarningState()
        }
    }

    companion object {
        /**
         * A null or empty list still replaces the published list but goes straight to
         * NO_PROJECT_AVAILABLE, skipping the warning rules.
         */
        private fun updateProjectList(model: RecPurchaseViewModel, list: List<ConsumerRecProject>?) {
            if (list == null || list.isEmpty()) {
                model._projectList.setValue(list)
                model._warning.setValue(CartWarning.NO_PROJECT_AVAILABLE)
            } else {
                model._projectList.setValue(list)
                model.updateWarningState()
            }
        }
    }

    /**
     * Runs only when the text differs from the current code. The new model marks the code as not
     * validated, so the recomputed summary stops applying the earlier discount.
     */
    override fun onTextChanged(text: String) {
        if (promo.value?.promoCode != text) {
            if (promo.value?.isValid == true) {
                updatePriceSummary()
            }
            _promo.setValue(
                PromoCodeModel(text, false, false)
            )
            updatePriceSummary()
        }
    }

    /**
     * Logs the analytics event first, then runs validation on the main dispatcher.
     */
    override fun onPromoSubmitted(text: String) {
        trackClickEvent("My Green Credits - Promo Code", text)

        onMain {
            PromoCodeValidator(this@RecPurchaseViewModel, text).validate()
        }
    }

    init {
        // attach all repositories
        attachRepositories(utilitiesProvider, consumptionRepository)

        sliderPercent = 0
        // Before any projects load, the selected project is null and no block size is found, so
        // this only resets what it can.
        recalculateQuantity()
        _warning.setValue(CartWarning.NO_WARNING)
        utilitiesProvider.getPremiseData().observeForever(premiseObserver)
        consumptionRepository.historyChartResult.observeForever(historyObserver)

        // Multiplier 2.0 gives 100 - 50 = 50, DISCOUNT_50_OFF. A multiplier of 1.25 gives 20,
        // DISCOUNT_OTHERS. 1.0 or less gives 0 or below, NO_DISCOUNT. The tier is computed only
        // here, once.
        val discountPercent = (100.0f - 100.0f / getPriceMultiplier()).roundToInt()
        _discountTier.setValue(
            when {
                discountPercent <= 0 -> DiscountType.NO_DISCOUNT
                discountPercent == 50 -> DiscountType.DISCOUNT_50_OFF
                else -> DiscountType.DISCOUNT_OTHERS
            }
        )

        fetchProjectList()
    }

    /**
     * The observers were added with observeForever, so they stay registered unless removed here.
     */
    override fun onCleared() {
        utilitiesProvider.getPremiseData().removeObserver(premiseObserver)
        consumptionRepository.historyChartResult.removeObserver(historyObserver)
        super.onCleared()
    }

    /**
     * Runs the load on the IO dispatcher and switches to main before touching LiveData. Success
     * without data raises the general error. An error that handleError does not consume shows
     * NO_PROJECT_AVAILABLE. Other result types change nothing.
     */
    fun fetchProjectList() {
        onIO {
            val result = recRepository.loadRecommendedProjects(userProvider.hasAcceptedTerms())
            if (result is ResourceV2.Success) {
                val projects = result.data
                if (projects != null) {
                    withContext(vmInjectionWrapper.dispatchers.main) {
                        updateProjectList(this@RecPurchaseViewModel, projects)
                    }
                } else {
                    _generalError.applyDefaultTheme()
                }
            } else if (result is ResourceV2.Error) {
                if (!handleError(result.error)) {
                    onMain(false) {
                        _warning.setValue(CartWarning.NO_PROJECT_AVAILABLE)
                    }
                }
            }
        }
    }

    fun getPriceMultiplier(): Float {
        // Falls back to 1.0, meaning no discount, when the key is missing.
        return remoteConfig.getConfig().readFloatObject("consumer_rec_config_price_multiplier") ?: 1.0f
    }

    fun buildOrder(): RecCart {

        // The price fields come from the last published price model. With no project selected, sku
        // and projectName are empty strings.
        return RecCart(
            sku = getSelectedProject()?.activeProduct?.sku ?: "",
            numOfBlocks = blockCount,
            quantityInKwh = blockCountLive.value ?: 0,
            projectName = getSelectedProject()?.name ?: "",
            totalPriceInCents = _price.value?.originalPriceInCents ?: 0,
            payablePriceInCents = _price.value?.payableAmountInCents ?: 0,
            promoCodeDiscountInCents = 0L,
            promoCode = null
        ).apply {
            // Promo discount and code go into the cart only for a validated code; otherwise they
            // stay at 0 and null.
            if (promo.value?.isValid == true) {
                promoCodeDiscountInCents = _price.value?.discountInCents ?: 0L
                promoCode = promo.value?.promoCode
            }
        }
    }

    /**
     * Scans the repository's recommended list, not _projectList, and returns the first name match.
     * For names [A, B, C] and a selection of B this gives 1; a null list or no match gives 0.
     */
    fun getSelectedProjectIndex(): Int {
        var index = 0
        recRepository.getRecommendedProjects()?.let { projectList ->
            for ((idx, project) in projectList.withIndex()) {
                if (project.name == selectedProjectName) {
                    index = idx
                    break
                }
            }
        }

        return index
    }

    fun getSelectedExternalId(): String? {
        // Null when the repository list is null or shorter than the index.
        return recRepository.getRecommendedProjects()?.getOrNull(getSelectedProjectIndex())?.externalId
    }

    fun getSelectedProject(): ConsumerRecProject? {
        // Requires the index to be below the size of _projectList, so an empty or null list always
        // gives null.
        return if ((_projectList.value?.size ?: 0).compareTo(getSelectedProjectIndex()) > 0) {
            _projectList.value?.get(getSelectedProjectIndex())
        } else {
            null
        }
    }

    fun updatePriceSummary() {
        // Reuses the last original price and kWh count instead of recalculating them, so only the
        // promo effect changes; a missing price starts from a default model.
        val payableAmountCents: Long = (_price.value ?: RecTotalPriceModel()).originalPriceInCents
        val selectionCount: Int = _blockCount.value ?: 0
        val priceModel =
            recRepository.computeDiscount(getSelectedProjectIndex(), payableAmountCents, selectionCount, promo.value)

        _summaryText.setValue(priceModel.first)
        _price.setValue(priceModel.second)
    }

    fun updateWarningState() {
        // Warnings ordered after NO_QUANTITY_AVAILABLE_FOR_ALL in the enum are kept as they are. A
        // null warning also keeps its value, because the comparison falls back to 1.
        val warningStatus = when {
            (warning.value?.compareTo(CartWarning.NO_QUANTITY_AVAILABLE_FOR_ALL) ?: 1) > 0 ->
                // if current warning hasn't already transcended class of default errors
                warning.value
            recRepository.hasSelection() -> {
                when {
                    !recRepository.isProductEligible(getSelectedProjectIndex()) ->
                        CartWarning.NO_QUANTITY_AVAILABLE_FOR_PROJECT
                    !recRepository.isProjectSelected(getSelectedProjectIndex()) ->
                        CartWarning.USER_PAST_CONSUMPTION_TOO_LOW
                    else -> {
                        recRepository.getRecommendedProduct(getSelectedProjectIndex())?.let {
                            val multiplier = getPriceMultiplier()
                            // A missing or non-numeric price per block counts as 0 cents.
                            val costPerBlock = it.priceInCentsPerBlock?.toLongOrNull() ?: 0L

                            _consumptionText.setValue(
                                if (multiplier != 1.0f) {
                                    // With costPerBlock 500 and multiplier 2.0 this formats 1000
                                    // cents; for a 100 kWh block the text becomes "100kWh = "
                                    // followed by 1000 cents, then 500 cents.
                                    formattedPrice = (costPerBlock * multiplier).roundToInt().formatCentsAsCurrency()
                                    String.format(
                                        Locale.US,
                                        "%dkWh = %s %s",
                                        it.blockSize,
                                        formattedPrice,
                                        costPerBlock.formatLongCentsAsCurrency()
                                    )
                                } else {
                                    formattedPrice = ""
                                    String.format(
                                        Locale.US,
                                        "%dkWh = %s",
                                        it.blockSize,
                                        costPerBlock.formatLongCentsAsCurrency()
                                    )
                                }
                            )

                            // Multiplier 2.0 gives "50% OFF". The text is left empty when the
                            // multiplier is 1.0 or below, which counts as no discount.
                            val discountPercent: Int =
                                (100.0f - (100.0f / multiplier)).roundToInt()
                            // A multiplier of 0.8 gives 100 - 125 = -25, which hides the text just
                            // like 1.0 does.
                            val isNoDiscount: Boolean = discountPercent <= 0
                            _discountText.setValue(
                                if (isNoDiscount) {
                                    ""
                                } else {
                                    String.format(
                                        Locale.US, "%d%% OFF", discountPercent
                                    )
                                }
                            )
                        }
                        // Runs even when no recommended product was found, so quantity and price
                        // are refreshed on every no-warning pass.
                        recalculateQuantity()

                        CartWarning.NO_WARNING
                    }
                }
            }
            else -> CartWarning.NO_QUANTITY_AVAILABLE_FOR_ALL
        }

        // Published last, after the consumption and discount texts for the same pass are already
        // set.
        _warning.setValue(warningStatus)
    }

    /** The quantity slider moved to [percent] (0 to 100) of the recommended quantity. */
    fun onSliderChanged(percent: Int) {
        sliderPercent = percent
        recalculateQuantity()
    }

    /**
     * With sliderPercent 50, a selection count of 1000 and a block size of 100, the scaled value
     * is 50000, which gives 500 / 100 = 5 blocks and 500 kWh. co2DataPercent becomes 500, and at
     * 500 cents per block the cost is 2500 cents. Nothing past the priceChanged update happens
     * without a block size.
     */
    fun recalculateQuantity() {
        getSelectedProject()?.let {
            _priceChanged.setValue(it.priceChanged)
        }
        val recProduct = recRepository.getRecommendedProduct(getSelectedProjectIndex())
        val blockSize: Int? = recProduct?.blockSize

        blockSize?.let {
            val baseQuantityLandSizeSqm: Float = (sliderPercent * recRepository.getSelectionCount()).toFloat()
            // Rounds to whole blocks: a scaled value of 49950 gives 4.995, which becomes 5 blocks,
            // so kWh is always a multiple of the block size.
            blockCount = (baseQuantityLandSizeSqm / 100.0f / it).roundToInt()
            val kilowattHour = it * blockCount
            _blockCount.setValue(kilowattHour)
            _co2DataPercent.setValue((baseQuantityLandSizeSqm / 100.0f).roundToInt())
            val costCents =
                blockCount * (recProduct?.priceInCentsPerBlock?.toLongOrNull() ?: 0L)
            // The repository applies any promo to the undiscounted cost and returns the summary
            // text together with the price model.
            val priceModel =
                recRepository.computeDiscount(getSelectedProjectIndex(), costCents, kilowattHour, promo.value)

            _summaryText.setValue(priceModel.first)
            _price.setValue(priceModel.second)

            try {
                val carbonEmittedPerKwatt =
                    remoteConfig.getConfig().readFloatObject("consumer_rec_config_co2_kg_per_kwh")
                val numberOfTreesPerYear =
                    remoteConfig.getConfig().readFloatObject("consumer_rec_config_tree_absorption_rate")

                if (carbonEmittedPerKwatt != null && numberOfTreesPerYear != null) {
                    // At 500 kWh and 0.4 kg per kWh the offset is 200 kg. A tree rate of 30 then
                    // gives ceil(6.67) = 7 trees.
                    val offset = (kilowattHour * carbonEmittedPerKwatt).roundToInt()

                    _co2Result.setValue(
                        Pair(
                            ceil(offset / numberOfTreesPerYear).toInt(),
                            offset.toString()
                        )
                    )
                } else {
                    // Either missing config value resets the result to zero trees and "0".
                    _co2Result.setValue(Pair(0, "0"))
                }
            } catch (e: ArithmeticException) {
                // Produces the same zero pair as the missing-config case.
                _co2Result.setValue(Pair(0, "0"))
            }
        }
    }
}
