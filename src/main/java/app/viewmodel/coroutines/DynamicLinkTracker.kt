/*
 * Reports the opening of a dynamic link as an analytics event and is used directly as a function
 * that receives the resolved link data.
 */
package app.viewmodel.coroutines

import android.net.Uri
import sg.com.brilalor.spservices.model.tracker.TrackViewInteractionData
import app.model2.DynamicLinkData
import sg.com.brilalor.spservices.viewmodel.LaunchViewModel

internal class DynamicLinkTracker(
	private val viewModel: LaunchViewModel,
	private val uri: Uri
): (DynamicLinkData?) -> Unit{
	override fun invoke(dynamicLinkData: DynamicLinkData?) {
		viewModel.vmInjectionWrapper.analyticsTracker.tracker.apply {
			trackSearch(
				TrackViewInteractionData.Builder().apply {
					setAction("Click")
					setCategory("Dynamic Link Open")
					// Labels the event with the resolved link when there is one, else with the
					// incoming uri, so a null result still records which link was opened.
					setLabel(dynamicLinkData?.link?.toString() ?: uri.toString())
					setExtraValues(
						"event_name",
						"infinity_dynamic_link"
					)
				}.build()
			)
		}
	}
}
