/*
 * Click action for the hello bar's login button. It logs the click event first, then navigates to
 * the login activity route.
 */
package app.viewmodel.coroutines

import app.analytics.ScreenRoutes
import app.model.Label
import sg.com.brilalor.spservices.viewmodel.HomeViewModel

internal class HelloBarLoginAction(
  private val viewModel: HomeViewModel,
) : () -> Unit {

  override fun invoke() {
    viewModel.trackClickEvent("Hello Bar Activity", "Login/Signup Button")
    viewModel.navigate(Label(ScreenRoutes.LOGIN_ACTIVITY))
  }
}
