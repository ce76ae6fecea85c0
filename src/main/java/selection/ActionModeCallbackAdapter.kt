/*
 * Bridges the platform's ActionMode.Callback to a SelectionMenuController, forwarding the same
 * calls as the Callback2 adapter but supplying no content rectangle.
 */
package selection

import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem

/**
 * Simple adapter to translate [ActionMode.Callback] calls to [SelectionMenuController]
 * implementation.
 */
class ActionModeCallbackAdapter(private val callback: SelectionMenuController) :
  ActionMode.Callback {

  override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean =
      callback.onMenuItemClicked(mode, item)

  override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
    callback.onCreateMenu(mode, menu)

    // Always returns true so the action mode starts, regardless of onCreateMenu's result.
    return true
  }

  override fun onDestroyActionMode(mode: ActionMode?) {
    // When onDestroyAction is null, destruction is ignored.
    callback.onDestroyAction?.invoke()
  }

  override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean =
      callback.onPrepareMenu(mode, menu)
}
