/*
 * Holds the selected service type and premise name, plus callbacks for the history header.
 */
package app.payment.model

import sg.com.brilalor.spservices.domain.model.payment.ServiceType

data class HistoryHeaderModel(
    val type: ServiceType,
    val premiseName: String?,
    val onShowPremises: () -> Unit,
    val onTypeChange: (ServiceType) -> Unit
)
