/*
 * Maps a product to its partnerName lowercased with Locale.ROOT, so sorting ignores case; a null
 * name stays null.
 */
package solsavex

import app.checkout.model.MarketplaceProductModel
import java.util.Locale

object LowercaseNameSortKey : Function1<MarketplaceProductModel, String?> {
    override fun invoke(it: MarketplaceProductModel): String? {
        return it.partnerName?.lowercase(Locale.ROOT)
    }
}
