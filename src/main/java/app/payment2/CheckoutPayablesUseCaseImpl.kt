/*
 * Fetches payables from the repository and splits each successful result into owned and shared
 * groups, each converted by PayableMapper into one Payables value.
 */
package app.payment2

import app.payment.PayableMapper
import app.repository.PaymentRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import sg.com.brilalor.spservices.model.bill.Payables
import sg.com.brilalor.spservices.model.resource.ResourceError
import sg.com.brilalor.spservices.model.resource.ResourceV2

internal class CheckoutPayablesUseCaseImpl(
    private val api: PaymentRepository,
    private val helper: PayableMapper
) : CheckoutPayablesUseCase {

    override fun fetchPayables(): Flow<ResourceV2<Payables>> {
        return api.getPayablesV3().map {
            // Any error is replaced by a default ResourceError, so the repository's error details
            // are not passed on.
            val payables = when (it) {
                is ResourceV2.Success -> {
                    val allPayables = it.data?.payables
                    // Null items and items whose isOwner is null fall into neither group, and a
                    // null list passes null to both mapper calls.
                    val ownPayables = allPayables?.filter { item -> item?.isOwner == true }
                    val otherPayables = allPayables?.filter { item -> item?.isOwner == false }
                    ResourceV2.Success(
                        Payables(
                            own = helper.toPayableDetails(ownPayables),
                            shared = helper.toPayableDetails(otherPayables)
                        )
                    )
                }
                is ResourceV2.Error -> ResourceV2.Error(ResourceError())
            }
            payables
        }
    }
}
