package ui

import androidx.annotation.StringRes
import app.injection.BaseActivity

/** Shows [title] in the activity's toolbar. */
fun BaseActivity.setToolbarTitle(@StringRes title: Int) = setTitle(title)
