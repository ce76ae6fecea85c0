/*
 * Hosts a platform View inside the base holder. Setting factory builds the view from the holder's
 * context and stores it as both typedView and view. Setting updateBlock installs an update action
 * that applies the block to that view.
 */
package app.viewinterop

import android.content.Context
import android.view.View

import h1.t_2
import i2.c_2

class FactoryViewHolder<T : View>(
    context: Context,
    parentReference: t_2?,
    dispatcher: c_2
) : AndroidViewBase(context, parentReference, dispatcher) {

    /**
     * The holder itself serves as the root view.
     */
    override val viewRoot: View get() = this

    override val subCompositionView: androidx.compose.ui.platform.a_2? get() = null

    var factory: ((Context) -> T)? = null
        set(value) {
            field = value
            // A null factory leaves any earlier view in place.
            if (value != null) {
                typedView = value(context)
                view = typedView
            }
        }
    internal var typedView: T? = null

    var updateBlock: (T) -> Unit = DefaultUpdateBlock
        set(value) {
            field = value
            // The lambda reads updateBlock and typedView when it runs, so it uses the latest block
            // and does nothing before a view exists.
            update = {
                typedView?.let { updateBlock(it) }
            }
        }

    init {
        clipChildren = false
    }
}
