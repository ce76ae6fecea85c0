/*
 * Maps a product to its partnerName lowercased with Locale.ROOT, giving null when the name is
 * null.
 */
package solsavex

import app.checkout.model.MarketplaceProductModel
import java.util.Locale

object LowercaseNameSortKeyAlt : Function1<MarketplaceProductModel, String?> {
    override fun invoke(s: MarketplaceProductModel): String? {
        return s.partnerName?.lowercase(Locale.ROOT)
    }
}
