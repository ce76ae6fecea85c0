/*
 * Debounced click handler that can dismiss a priority dialog before running an optional action.
 */
package app.ui

import android.view.View
import java.lang.ref.WeakReference

class DismissOnClickListener(

        spPriorityDialog: SpPriorityDialog,
        private val dismissOnClick: Boolean,
        private val onClickAction: (() -> Unit)?

) : DebouncedClickListener() {

    /**
     * A weak reference, so the listener doesn't keep the dialog alive; if the dialog is gone,
     * dismissal is skipped but the action still runs.
     */
    private val dialogRef = WeakReference(spPriorityDialog)

    override fun onSafeClick(v: View) {

        if (dismissOnClick) {

            // dismiss dialog
            dialogRef.get()?.dismiss()
        }

        // perform action on click
        onClickAction?.invoke()
    }
}
