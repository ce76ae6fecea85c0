/*
 * Pairs a ServiceFilter with untyped data and an optional card UI model.
 */
package app.payment.model

import sg.com.brilalor.spservices.domain.model.payment.ServiceFilter

data class CardRecurringInfo(
    var type: ServiceFilter,
    var data: Any?,
    var uiModel: CardRecurringInfoUiModel? = null
)
