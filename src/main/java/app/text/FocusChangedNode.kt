/*
 * Y reads a focus handler from scope and replaces any earlier handler with it. q then stores each
 * p_2 it receives and forwards it to that handler. When r() is true the state itself is reported;
 * otherwise the handler gets null.
 */
package app.text

import m2.o0_2
import m2.p_2
import app.modifierlocal.d_2
import app.modifierlocal.j_2
import app.text.x0_2

class FocusChangedNode :
    o0_2,
    d_2 {
    var onFocusChanged: ((p_2?) -> Unit)? = null
    private var focusState: p_2? = null

    override fun Y(scope: j_2) {
        // Looked up under the key x0_2.a_5; null means no handler is present now.
        val handler = scope.a(x0_2.a_5)
        // The previous handler is told that nothing is reported any more
        if (handler == null &&
            this.onFocusChanged != null
        ) {
            this.onFocusChanged?.invoke(null)
        }
        this.onFocusChanged = handler
    }

    override fun q(focusState: p_2) {
        // Kept so the reported value is the latest state.
        this.focusState = focusState
        if (focusState.r()) {
            if (this.focusState?.r() == true) {
                this.onFocusChanged?.invoke(this.focusState)
            }
        } else {
            this.onFocusChanged?.invoke(null)
        }
    }
}
