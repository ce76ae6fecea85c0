/*
 * Handles a click on an explore card by first tracking a click event named after the label, then
 * choosing a navigation by the item's actionId. The known ids open a route with extras, gate a
 * route on login, fire the view model's action trigger, or open a web view whose URL is built from
 * the user and utility account. Any other id opens the item's URL, or its route when the URL is
 * empty.
 */
package app.viewmodel.coroutines

import android.os.Handler
import android.os.Looper
import app.analytics.RunnableTask
import common.argumentMapOf
import explore.ExploreCardData
import explore.ExploreItem
import app.model.BundleData
import app.model.Label
import signals.trigger
import app.util.UtilityUrlBuilder
import sg.com.brilalor.spservices.viewmodel.ExploreViewModelV3
import sg.com.brilalor.spservices.model.User

class ExploreClickAction(
    private val viewModel: ExploreViewModelV3,
    private val label: String,
    private val item: ExploreItem
) : (Any) -> Unit {
    override fun invoke(it: Any) {
        // The argument must be an ExploreCardData or this cast throws, though only the fallback
        // branch reads it.
        val cardData = it as ExploreCardData
        viewModel.trackClickEvent("Explore - $label", "$label Button")
        when (item.actionId) {
            2131887102 -> {
                val extras = hashMapOf("sg.com.brilalor.spservices.EntryPoints" to 1)
                viewModel.navigate(Label(item.route, BundleData(0, 0, false, false, 0, -1, -1, -1, -1, null, null, extras, null)))
            }
            2131887115 -> {
                // Logged-out users go to bundleRoute with the CTA agreement argument and return
                // early, while logged-in users take the plain route.
                if (!viewModel.isLoggedIn) {
                    val data = argumentMapOf("arg_meter_show_cta_agreement", "true")
                    viewModel.navigate(Label(item.bundleRoute, BundleData(0, 0, false, false, 0, -1, -1, -1, -1, data, null, null, null)))
                    return
                }
                viewModel.navigate(Label(item.route))
            }
            2131887106 -> {
                trigger(viewModel.actionTrigger)
            }
            2131887123 -> {
                val user = viewModel.userProvider.getLiveUser().value as User?
                val utilAccountModel = viewModel.utilitiesProvider.utilityAccount.value?.peekData()
                val url = UtilityUrlBuilder.buildUtilityUrl(user, utilAccountModel, item.url)
                viewModel.navigateToWebView(url, title = item.title)
            }
            else -> {
                if (item.url.isNotEmpty()) {
                    viewModel.navigateToWebView(item.url, title = item.title)
                } else {
                    viewModel.navigate(Label(item.route))
                }
                // For tracked cards, one actionId also clears the app data store, and RunnableTask
                // is posted on the main thread after 200 ms.
                if (cardData.shouldTrack) {
                    mapOf(
                        2131887113 to { viewModel.appDataRepository.store.clear() }
                    )[item.actionId]?.invoke()
                    Handler(Looper.getMainLooper()).postDelayed(RunnableTask(viewModel), 200L)
                }
            }
        }
    }
}
