/*
 * On a plan button tap, logs a click event named after the plan, then posts the plan id as a
 * string event on the view model's load-more event.
 */
package app.ev.coroutines

import sg.com.brilalor.spservices.fragment.StringLiveDataHelper
import sg.com.brilalor.spservices.viewmodel.ev.EvChargingHistoryViewModel

public class PlanClickHandler(
  private val viewModel: EvChargingHistoryViewModel,
  private val planId: String,
  private val planName: String,
) : () -> Unit {
  override fun invoke() {
    viewModel.trackClickEvent("EV Charging History", "$planName Button")
    StringLiveDataHelper.postStringEvent(planId, viewModel.loadMoreEvent)
  }
}
