/*
 * Turns drag gestures on one selection handle into updates of a shared SelectionState. onStart
 * seeds the drag from the handle's adjusted coordinates. onDrag adds each delta to that point and
 * recomputes the selection from the text layout. onUp or onStop clear the dragging handle and
 * position. onDrag depends on the dragStartPosition and dragDelta that onStart sets.
 */
package app.checkout.selection

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.TextToolbarStatus
import app.editor.SelectionAnchorType
import app.editor.SelectionDragObserver

class SelectionHandleDragObserver(
    val state: SelectionState,
    val isStartHandle: Boolean,
) : SelectionDragObserver {

    override fun onDown(point: Offset) {
        state.draggingHandle.value = if (isStartHandle) {
            SelectionAnchorType.SelectionStart
        } else {
            SelectionAnchorType.SelectionEnd
        }
        state.dragPosition.value = SelectionHandleMetrics.adjustedCoordinates(state.handlePosition(isStartHandle))
    }

    override fun onStart(startPoint: Offset) {
        state.dragStartPosition = SelectionHandleMetrics.adjustedCoordinates(state.handlePosition(isStartHandle))
        state.dragPosition.value = Offset(
            x = state.dragStartPosition.x,
            y = state.dragStartPosition.y
        )

        // Reset so that deltas left from a previous drag do not shift this one.
        state.dragDelta = Offset.Zero
        state.draggingHandle.value = if (isStartHandle) {
            SelectionAnchorType.SelectionStart
        } else {
            SelectionAnchorType.SelectionEnd
        }
        state.selectionRegistrar?.handlesVisible = false
    }

    override fun onUp() {
        state.draggingHandle.value = null
        state.dragPosition.value = null
    }

    override fun onDrag(delta: Offset) {
        // Deltas sum from onStart: with a start of (100, 40) and deltas (5, 0) then (3, 2),
        // dragDelta is (8, 2) and the drag position becomes (108, 42).
        state.dragDelta += delta

        // Without a layout result the selection is left unchanged for this event, but the handles
        // are still hidden below.
        state.selectionRegistrar?.layoutResult?.value?.let { textLayout ->
            state.dragPosition.value = state.dragStartPosition + state.dragDelta
            // The dragged handle follows the pointer, the other one keeps its current offset.
            val dragOffset = if (isStartHandle) {
                textLayout.getOffsetForPosition(state.dragPositionOrNull()!!)
            } else {
                state.textLayoutInput.originalToTransformed(
                    state.textLayout().textLayoutInput.start
                )
            }
            val newPosition = if (isStartHandle) {
                state.textLayoutInput.originalToTransformed(
                    state.textLayout().textLayoutInput.end
                )
            } else {
                textLayout.getOffsetForPosition(state.dragPositionOrNull()!!)
            }

            // The start offset is passed first and the end offset second, whichever handle moves.
            SelectionState.updateSelection(
                state,
                state.textLayout(),
                dragOffset,
                newPosition,
                isStartHandle,
                SelectionAdjustment.Character
            )
        }

        state.selectionRegistrar?.handlesVisible = false
    }

    /**
     * Ends the drag by making the handles visible again, and shows the toolbar only if it is
     * hidden, so an open toolbar is not shown twice.
     */
    override fun onStop() {
        state.draggingHandle.value = null
        state.dragPosition.value = null
        state.selectionRegistrar?.handlesVisible = true

        if (state.textToolbar?.status == TextToolbarStatus.Hidden) {
            state.showToolbar()
        }
    }

    override fun onCancel() {

    }
}
