/*
 * Returns a product's priority unchanged as a sort key, which may be null.
 */
package solsavex

import app.checkout.model.MarketplaceProductModel

object PriorityKey : Function1<MarketplaceProductModel, Int?> {
    override fun invoke(it: MarketplaceProductModel): Int? {
        return it.priority
    }
}
