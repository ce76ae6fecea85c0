package ev

import kotlinx.coroutines.flow.Flow
import rewards.model.TaltaniaVoucherModel
import sg.com.brilalor.spservices.model.resource.ResourceV2

/**
 * Provides Taltania vouchers wrapped in ResourceV2 success or error states.
 */
interface TaltaniaVoucherRepository {
    fun fetchTaltaniaVouchers(): Flow<ResourceV2<List<TaltaniaVoucherModel>>>
}
