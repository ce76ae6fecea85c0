/*
 * Maps a product to its productName lowercased with Locale.ROOT, so sorting ignores case; a null
 * name stays null.
 */
package solsavex

import app.checkout.model.MarketplaceProductModel
import java.util.Locale

object LowercaseCodeSortKey : Function1<MarketplaceProductModel, String?> {
    override fun invoke(it: MarketplaceProductModel): String? {
        return it.productName?.lowercase(Locale.ROOT)
    }
}
