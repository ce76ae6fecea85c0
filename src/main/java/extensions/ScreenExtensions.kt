package extensions

import androidx.annotation.StringRes
import app.injection.BaseActivity
import sg.com.brilalor.spservices.activity.ActivityOverlayStyle

/**
 * Redraws the screen's chrome after the screen comes back: the action bar set-up and the options
 * menu (whose items may depend on state changed meanwhile, e.g. after an app update).
 */
fun BaseActivity.refreshScreen() {
    configureActionBar()
    invalidateOptionsMenu()
}

/**
 * Gives the screen the toolbar and status bar [style] (see ActivityOverlayStyle), and the title
 * [title] when it is not 0.
 */
fun BaseActivity.setOverlayStyle(style: ActivityOverlayStyle, @StringRes title: Int = 0) {
    applyStyle(style, title)
}
