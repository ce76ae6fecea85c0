package selection

import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import x1.d_2

/**
 * Creates a contextual menu option menu & will handle menu item clicks accordingly.
 *
 * [onDestroy] is called when the ActionMode is destroyed.
 * [rect] is reported as the content rectangle of a floating ActionMode.
 * [onCopy] is called when the "Copy" menu item is clicked.
 * [onPaste] is called when the "Paste" menu item is clicked.
 * [onCut] is called when the "Cut" menu item is clicked.
 * [onSelectAll] is called when the "Select All" menu item is clicked.
 */
class SelectionMenuController(
  private val onDestroy: (() -> Unit)?,
  private val rect: d_2,
  private val onCopy: (() -> Unit)?,
  private val onPaste: (() -> Unit)?,
  private val onCut: (() -> Unit)?,
  private val onSelectAll: (() -> Unit)?
) {

  /**
   * Item id and order come from the SelectionMenuItem, and titles use platform strings.
   */
  fun addMenuItem(
    menu: Menu,
    selectionMenuItem: SelectionMenuItem
  ) {
    menu.add(
      Menu.NONE,
      selectionMenuItem.id,
      selectionMenuItem.order,
      when (selectionMenuItem) {
        SelectionMenuItem.Copy -> android.R.string.copy
        SelectionMenuItem.Paste -> android.R.string.paste
        SelectionMenuItem.Cut -> android.R.string.cut
        SelectionMenuItem.SelectAll -> android.R.string.selectAll
      }
    ).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
  }

  fun onCreateMenu(
    mode: ActionMode?,
    menu: Menu?
  ): Boolean {
    // Throws IllegalArgumentException when the menu or mode is null.
    requireNotNull(menu)
    requireNotNull(mode)

    // An item appears only when its handler is non-null.
    if (onCopy != null) {
      addMenuItem(menu, SelectionMenuItem.Copy)
    }

    if (onPaste != null) {
      addMenuItem(menu, SelectionMenuItem.Paste)
    }

    if (onCut != null) {
      addMenuItem(menu, SelectionMenuItem.Cut)
    }

    if (onSelectAll != null) {
      addMenuItem(menu, SelectionMenuItem.SelectAll)
    }

    return true
  }

  /**
   * Keeps the menu matching the handlers. It adds only when the item is absent, so prepare never
   * creates duplicates, and removes only when present.
   */
  fun updateMenuItem(
    menu: Menu,
    selectionMenuItem: SelectionMenuItem,
    block: (() -> Unit)?
  ) {
    when {
      block != null && menu.findItem(selectionMenuItem.id) == null -> {
        addMenuItem(menu, selectionMenuItem)
      }
      block == null && menu.findItem(selectionMenuItem.id) != null -> {
        menu.removeItem(selectionMenuItem.id)
      }
    }
  }

  fun onPrepareMenu(
    mode: ActionMode?,
    menu: Menu?
  ): Boolean {
    // Returns false on null input, reporting the menu as unchanged.
    if (mode == null || menu == null) return false

    updateMenuItem(menu, SelectionMenuItem.Copy, onCopy)
    updateMenuItem(menu, SelectionMenuItem.Paste, onPaste)
    updateMenuItem(menu, SelectionMenuItem.Cut, onCut)
    updateMenuItem(menu, SelectionMenuItem.SelectAll, onSelectAll)

    return true
  }

  fun onMenuItemClicked(
    mode: ActionMode?,
    item: MenuItem?
  ): Boolean = with(item!!) {
    // Only ids 0 to 3 are handled. Any other id returns false and leaves the action mode open.
    when (itemId) {
      0 -> onCopy?.invoke()
      1 -> onPaste?.invoke()
      2 -> onCut?.invoke()
      3 -> onSelectAll?.invoke()
      else -> return false
    }

    // Closes the action mode only after a handled click, once the handler has run.
    mode?.finish()

    return true
  }

  val contentRect: d_2
    get() = rect
  val onDestroyAction: (() -> Unit)?
    get() = onDestroy
}
