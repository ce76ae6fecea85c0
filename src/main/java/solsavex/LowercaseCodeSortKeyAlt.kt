/*
 * Maps a product to its productName lowercased with Locale.ROOT, giving null when the name is
 * null.
 */
package solsavex

import app.checkout.model.MarketplaceProductModel
import java.util.Locale

object LowercaseCodeSortKeyAlt : Function1<MarketplaceProductModel, String?> {
    override fun invoke(s: MarketplaceProductModel): String? {
        return s.productName?.lowercase(Locale.ROOT)
    }
}
