/*
 * Turns a per-item key function into an index-based key lookup over a fixed list; an out-of-range
 * index throws.
 */
package sg.com.brilalor.spservices.fragment.premise

import app.premise.PremiseCardModel

class ItemsKeyLambda(
    private val key: (PremiseCardModel) -> Any,
    private val items: List<PremiseCardModel>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        val each = items[index]
        return key(each)
    }
}
