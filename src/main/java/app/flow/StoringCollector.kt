/*
 * Keeps the first emitted value in the shared holder, then throws an AbortFlowException tagged
 * with this collector to end collection.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.flow

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException
import kotlin.jvm.internal.Ref

class StoringCollector(
    val holder: Ref.ObjectRef<Any?>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        holder.element = value
        throw AbortFlowException(this)
    }
}
