/*
 * Shows the view-based SpTextView in Compose through AndroidView. The view is built once by the
 * shared factory. The update lambda is remembered on its color, size, spacing and callback inputs,
 * so it is rebuilt only when one of those changes. It styles the view, then hands it to SpanUtils
 * with onClicked wrapped in a ClickListener.
 */
package app.ui.components

import android.content.Context
import android.util.TypedValue
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import app.util.SpanUtils
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.widget.SpTextView

object SpTextViews {

    @Composable
    fun ClickableText(
            modifier: Modifier = Modifier,
            @ColorRes linkColor: Int,
            @ColorRes textColor: Int,
            @ColorRes linkHighlightColor: Int,
            @DimenRes textSize: Int = R.dimen.text_size_h6,
            onClicked: () -> Unit,
    ) {
        AndroidView(
                modifier = modifier,
                factory = SpTextViewFactory,
                update = remember(textColor, textSize, linkColor, linkHighlightColor, onClicked) {
                    { it: SpTextView ->
                        it.setTextColor(ContextCompat.getColor(it.context, textColor))
                        it.setLineSpacing(
                                it.resources.getDimension(R.dimen.small_line_spacing),
                                1f
                        )
                        // getDimension already resolves the dimen resource to pixels, so
                        // COMPLEX_UNIT_PX applies that value as is instead of scaling it again.
                        it.setTextSize(TypedValue.COMPLEX_UNIT_PX, it.context.resources.getDimension(textSize))
                        SpanUtils.setLinkText(it.context, it, linkColor, linkHighlightColor, ClickListener(onClicked))
                    }
                }
        )
    }

    private object SpTextViewFactory: (Context) -> SpTextView {

        override fun invoke(context: Context): SpTextView {
            return SpTextView(context)
        }
    }

}
