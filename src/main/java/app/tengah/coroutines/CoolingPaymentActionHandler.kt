package app.tengah.coroutines

import app.fcu.state.DeviceType
import sg.com.brilalor.spservices.viewmodel.tengah.TengahMiniAppViewModel

/**
 * The MyTengah mini app's "cooling payment" row: opens the indoor cooling units' payment
 * (TengahPaymentActivity with service option ICU). The row's title id is not used.
 */
class CoolingPaymentActionHandler(private val viewModel: TengahMiniAppViewModel) : (Int) -> Unit {
    override fun invoke(titleResId: Int) {
        viewModel.openMiniApp(DeviceType.ICU)
    }
}
