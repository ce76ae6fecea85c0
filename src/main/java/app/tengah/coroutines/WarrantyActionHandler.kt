package app.tengah.coroutines

import app.fcu.state.DeviceType
import sg.com.brilalor.spservices.viewmodel.tengah.TengahMiniAppViewModel

/**
 * The MyTengah mini app's "warranty and servicing" row: opens the extended warranty and servicing
 * purchase (TengahPaymentActivity with service option EWS). The row's title id is not used.
 */
class WarrantyActionHandler(private val viewModel: TengahMiniAppViewModel) : (Int) -> Unit {
    override fun invoke(titleResId: Int) {
        viewModel.openMiniApp(DeviceType.EWS)
    }
}
