/*
 * Starts a charge by requesting a sign token for the charger's EVSE id, using the selected card
 * and fee details. Errors go to a custom handler and successes go to a collector. On success, the
 * emitted string serves as the order id: the result is tracked, the charging state screen opens
 * with status INITIATED, and a user id is saved. On a voucher error, a factory is installed on the
 * charge result. Any other error posts a general error and tracks the failure.
 */
package app.ev.coroutines

import app.analytics.ScreenRoutes
import app.analytics.TextContent
import app.databinding.ViewModelFactories
import app.ev.model.ChargerInfo
import app.model.BundleData
import app.model.Label
import kotlinx.coroutines.flow.FlowCollector
import sg.com.brilalor.spservices.model.resource.ResourceError
import sg.com.brilalor.spservices.viewmodel.ev.ConfirmChargeViewModelV3

public class StartChargingAction(
  private val viewModel: ConfirmChargeViewModelV3,
  private val request: ChargerInfo,
) {
  public suspend fun start() {
    with(viewModel) {
      handleErrorAndEmptyBody(chargeRepository.getSignToken(request.evseId,
        selectedCardId ?: "",
        selectedFee?.merchantId,
        selectedFee?.voucherId,
        selectedFee?.voucherCode), StartChargingErrorHandler(viewModel)).collect(StartChargingCollector(viewModel, request))
    }
  }

  private class StartChargingErrorHandler(
    private val viewModel: ConfirmChargeViewModelV3,
  ) : (ResourceError) -> Unit {
    override fun invoke(e: ResourceError) {
      if (e.type == ResourceError.ErrorType.START_CHARGING_VOUCHER_ERROR) {
        ViewModelFactories.installFactory(viewModel.chargeResult)
      } else {
        viewModel._generalError.postValue(TextContent(e.message))
        viewModel.trackChargeResult("ev_start_charge", false, "", e.message)
        viewModel.trackFailureResultEvent("EV Start Charging Deposit Required Popup",
          "error_message" to (e.message ?: ""))
      }
    }
  }

  private class StartChargingCollector(
    private val viewModel: ConfirmChargeViewModelV3,
    private val request: ChargerInfo,
  ) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
      with(viewModel) {
        trackChargeResult("ev_start_charge", true, value as String, "")
        val extras = HashMap<String, String>()
        extras["sg.com.brilalor.spservices.Status"] = "INITIATED"
        extras["sg.com.brilalor.spservices.OrderId"] = value
        navigate(Label(ScreenRoutes.EV_CHARGING_STATE_ACTIVITY,
          BundleData(8, 0, false, false, 0, -1, -1, -1, -1, extras, null, null, null)))

        // The saved id is chosen in order of priority. A non-blank fleet name wins, and the return
        // inside the inline lets exits emit early. Otherwise the id is "user" when quota info
        // exists, else "public". For example, quota info plus fleet name "Depot" saves "Depot".
        var isUser = false
        request.userQuotaInfo?.let { quotaInfo ->
          userProvider.savePlanName(quotaInfo.planName)
          isUser = true
        }

        request.fleetInfo?.let { fleetInfo ->
          fleetInfo.name?.takeIf { it.isNotBlank() }?.let { name ->
            saveUserId(name)
            return
          }
        }
        saveUserId(if (isUser) "user" else "public")
      }
    }
  }
}
