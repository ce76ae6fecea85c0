/*
 * Sorts orders by createdAt, newest string first, with a null createdAt sorting last.
 */
package app.rec

import sg.com.brilalor.spservices.model.rec.RecOrders

object RecOrderCreatedAtComparator : (RecOrders, RecOrders) -> Int {

    override fun invoke(o1: RecOrders, o2: RecOrders): Int {
        return (o2.createdAt ?: "").compareTo(o1.createdAt ?: "")
    }
}
