package app.viewmodel.coroutines

import kotlinx.coroutines.CoroutineScope
import sg.com.brilalor.spservices.viewmodel.RecPaymentResultViewModel

/**
 * The body of the green credits payment result's start-up job: the result's promotions banner
 * ([recPaymentBannerJob]). [continuation] is unused (the job starts fresh).
 */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun LoadPaymentResultCoroutine(
    model: RecPaymentResultViewModel,
    continuation: Any?
): suspend CoroutineScope.() -> Unit = {
    model.recPaymentBannerJob()
}
