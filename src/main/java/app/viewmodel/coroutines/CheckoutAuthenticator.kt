/*
 * Runs one payment authentication step for a checkout view model and picks between two repository
 * calls by a feature toggle. With the toggle on, it resets the payment through the view model's
 * error-and-empty-body flow helper. With it off, it confirms the card and branches on the
 * ResourceV2 result itself. On success both paths trigger navigation analytics with the view
 * model's navigation events. Failures that reach the local handlers are logged as warnings and
 * posted as a generic error.
 */
package app.viewmodel.coroutines

import app.analytics.DescriptionText
import app.analytics.TextContent
import app.domain.AnalyticsTracker
import app.injection.postGenericError
import app.logging.LogDispatcher
import app.logging.LogLevel
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.fragment.community.postEvent
import sg.com.brilalor.spservices.model.resource.ResourceError
import sg.com.brilalor.spservices.model.resource.ResourceV2
import sg.com.brilalor.spservices.viewmodel.CheckoutUndViewModel

internal class CheckoutAuthenticator(
	private val viewModel: CheckoutUndViewModel,
	private val token: String,
	private val secret: String
){
	suspend fun authenticate(){
		if (viewModel.featureToggles.isEnabled())
			viewModel.handleErrorAndEmptyBody(
				viewModel.paymentRepository.resetPayment(
					token, secret
				)
			) { resourceError ->
				val message = "uni dollar authentication error ${resourceError.underlyingErrorDescription}"
				// Creates the shared LogDispatcher on first use. The second null check inside the
				// lock stops two threads that both saw null from each creating one.
				val logDispatcher = LogDispatcher.instance ?: synchronized(LogDispatcher::class.java) {
					if (LogDispatcher.instance == null) {
						LogDispatcher.instance = LogDispatcher()
					}
					LogDispatcher.instance
				}
				logDispatcher?.log("CheckoutViewModel", message, LogLevel.WARNING)
				// Posts the generic message paired with the underlying error. The toggle-off path
				// instead posts only the string resource.
				viewModel._generalError.postValue(TextContent(
					DescriptionText(
						viewModel.stringProvider.getString(R.string.error_message_generic),
						resourceError.underlyingError
					)
				))
			}.collect {
					AnalyticsTracker.trigger(viewModel.navigationEvents)
			}
		else {
			val resourceError:(ResourceError)->Unit = { resourceError ->
				val message = "uni dollar authentication error ${resourceError.underlyingErrorDescription}"
				val logDispatcher = LogDispatcher.instance ?: synchronized(LogDispatcher::class.java) {
					if (LogDispatcher.instance == null) {
						LogDispatcher.instance = LogDispatcher()
					}
					LogDispatcher.instance
				}
				logDispatcher?.log("CheckoutViewModel", message, LogLevel.WARNING)
				viewModel._generalError.postEvent(R.string.error_message_generic)
			}

			// The view model's handleError gets the first chance at an error, and the local
			// callback runs only when it returns false.
			when(
				val confirmCard = viewModel.paymentRepository.confirmCard(token, secret)
			){
				is ResourceV2.Success -> confirmCard.data?.let{
					AnalyticsTracker.trigger(viewModel.navigationEvents)
				} ?: postGenericError(
					viewModel._generalError
				)
				is ResourceV2.Error -> if(!viewModel.handleError(confirmCard.error)) resourceError(confirmCard.error)
			}
		}
	}
}
