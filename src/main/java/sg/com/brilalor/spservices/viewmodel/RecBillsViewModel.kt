/*
 * Supplies a REC order's bill: it fetches the order's details into billState and answers two
 * display questions from app config. getPaymentMidName formats a configured name into a string
 * resource. isGstStartPassed compares a configured GST start time with the loaded order's
 * createdAt, so its answer depends on billState having been filled by retrieveOrderDetails first.
 */
package sg.com.brilalor.spservices.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import app.analytics.StringResolver
import app.domain.RecTransactionManager
import app.rec.order.RecOrderDetails
import app.util.DateTextUtils
import app.viewmodel.coroutines.ViewModelDependencies
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.core.FeatureToggleManager

class RecBillsViewModel(
    vmInjectionWrapper: ViewModelDependencies,
    private val repository: RecTransactionManager,
    private val stringProvider: StringResolver,
    private val featureToggles: FeatureToggleManager
) : BaseViewModel(vmInjectionWrapper) {

    private val mutableBillState = MediatorLiveData<RecOrderDetails>()
    val billState: LiveData<RecOrderDetails> = mutableBillState

    /**
     * Loads the order's transaction details into [billState]; a refusal or an order without items
     * goes to the general error channel.
     */
    fun retrieveOrderDetails(orderId: String) {
        onIO {
            // postValue is used because it works from whatever thread onIO collects on.
            repository.fetchOrderDetails(orderId).handleErrorAndEmptyBody().collect {
                mutableBillState.postValue(it)
            }
        }
    }

	fun getPaymentMidName(): String {
        val escapedValue =
            vmInjectionWrapper.appConfigManager.getConfig().getString("payment_config_mid_name_mgc")
        // The configured value is inserted into the formatted string as read.
        return stringProvider.getStringFormatted(R.string.consumer_rec_order_details_payment_mid_name,escapedValue)

    }

    /**
     * True when the configured GST start is at or before the bill's creation time. For example,
     * start and creation both at 1000 ms give true, while a start at 1001 ms gives false. A blank
     * config value gives false. An unparseable start becomes 0, so any bill counts as passed. A
     * missing bill or unparseable createdAt becomes 0, which counts as passed only if the start is
     * also 0.
     */
    fun isGstStartPassed(): Boolean {
        val startDate = vmInjectionWrapper.appConfigManager.getConfig()
            .getString("consumer_rec_config_gst_start_date").takeUnless { it.isBlank() }
        val startBillingAt = startDate?.let {
            DateTextUtils.parseUtcDate(
                it,
                "yyyy-MM-dd'T'HH:mm:ss'Z'"
            )?.time ?: 0L
        }
        val billCreationTime = DateTextUtils.parseUtcDate(
            billState.value?.createdAt,
            "yyyy-MM-dd'T'HH:mm:ss'Z'"
        )?.time ?: 0L
        // startBillingAt is non-null whenever startDate is, because the let maps a failed parse to
        // 0L, so the !! cannot throw here.
        return if (startDate == null) false else !(startBillingAt!! > billCreationTime)
    }
}
