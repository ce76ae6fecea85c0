/*
 * Bridges the platform's ActionMode.Callback2 to a SelectionMenuController, forwarding menu
 * creation, preparation, item clicks and destruction, and supplying the content rectangle for a
 * floating action mode.
 */
package selection

import android.graphics.Rect
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View

/**
 * Simple adapter to translate [ActionMode.Callback2] calls to [SelectionMenuController]
 * implementation.
 */
class ActionModeCallback2Adapter(private val callback: SelectionMenuController) :
  ActionMode.Callback2() {

  override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean =
      callback.onMenuItemClicked(mode, item)

  override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
    callback.onCreateMenu(mode, menu)

    // Returns true whatever onCreateMenu returns, so the action mode is always started.
    return true
  }

  override fun onDestroyActionMode(mode: ActionMode?) {
    callback.onDestroyAction?.invoke()
  }

  override fun onGetContentRect(mode: ActionMode?, view: View?, outRect: Rect?) {
    val contentRect = callback.contentRect
    // Rect.set takes integers, so a, b, c and d are truncated by toInt and passed as left, top,
    // right and bottom; a null outRect is skipped.
    outRect?.set(contentRect.a.toInt(), contentRect.b.toInt(), contentRect.c.toInt(), contentRect.d.toInt())
  }

  override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean =
      callback.onPrepareMenu(mode, menu)
}
