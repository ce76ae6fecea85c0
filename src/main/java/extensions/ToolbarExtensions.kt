package extensions

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import app.injection.BaseActivity

/** Sets the toolbar title to [title] over a toolbar of colour [colorRes]. */
fun BaseActivity.setupToolbar(@StringRes title: Int, @ColorRes colorRes: Int) {
    setTitleWithColor(getString(title), colorRes)
}
