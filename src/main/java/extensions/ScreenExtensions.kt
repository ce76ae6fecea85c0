package extensions

import app.injection.BaseActivity

/**
 * Redraws the screen's chrome after the screen comes back: the action bar set-up and the options
 * menu (whose items may depend on state changed meanwhile, e.g. after an app update).
 */
fun BaseActivity.refreshScreen() {
    configureActionBar()
    invalidateOptionsMenu()
}
