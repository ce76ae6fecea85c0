package app.text.style

import android.text.TextPaint
import android.text.style.CharacterStyle

object TextStyles {

    // Character style that leaves the text paint unchanged.
    val emptyStyle = object : CharacterStyle() {
        // A null paint is accepted and ignored.
        override fun updateDrawState(tp: TextPaint?) {}
    }
}
