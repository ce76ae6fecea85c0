/*
 * Keeps only vouchers from the community repository that are active and whose merchant id is in a
 * list read from app preferences, mapping each kept voucher to a voucher model. The preference
 * list is read again for every upstream emission. Any upstream error is replaced by a generic
 * ResourceError, and its details are dropped.
 */
package ev

import app.community.GreenUpRepository
import app.domain.AppStateProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import rewards.mapping.RewardsMapper
import rewards.model.TaltaniaVoucherModel
import sg.com.brilalor.spservices.model.resource.ResourceError
import sg.com.brilalor.spservices.model.resource.ResourceV2

class TaltaniaVoucherRepositoryImpl(
    private val api: GreenUpRepository,
    private val config: AppStateProvider,
) : TaltaniaVoucherRepository {

    override fun fetchTaltaniaVouchers(): Flow<ResourceV2<List<TaltaniaVoucherModel>>> {
        return api.fetchTaltaniaVouchers().map { result ->
            when (result) {
                is ResourceV2.Success -> {
                    val allTaltaniaVoucherResponses = result.data
                    // A missing preference list becomes empty, in which case no voucher passes the
                    // filter.
                    val taltaniaEvMerchantIds = config.preferences.readStringList("taltania_config_ev_merchant_ids").orEmpty()
                    val taltaniaEvVouchers = arrayListOf<TaltaniaVoucherModel>()
                    // A Success with null data yields an empty list, not an error.
                    allTaltaniaVoucherResponses?.forEach { taltaniaVoucherResponse ->
                        if (taltaniaVoucherResponse.status == "active" && taltaniaEvMerchantIds.contains(taltaniaVoucherResponse.merchantId)) {
                            taltaniaEvVouchers.add(RewardsMapper.toVoucher(taltaniaVoucherResponse))
                        }
                    }
                    ResourceV2.Success(taltaniaEvVouchers)
                }
                is ResourceV2.Error -> {
                    ResourceV2.Error(ResourceError())
                }
            }
        }
    }
}
