/*
 * Holds one hello-bar entry: an optional subtitle and its click callback, a leaf icon, greenUpData
 * and a guest flag.
 */
package app.dashboard.model

import android.graphics.drawable.Drawable
import sg.com.brilalor.spservices.arch.util.Pair

data class HelloBarModel (
    var subTitle : String? = null,
    var subTitleClickedCallback: (() -> Unit)? = null,
    var leafDrawable: Drawable? = null, 
    var greenUpData: Pair<String, Int?>? = null,
    var isGuest: Boolean = false
)
