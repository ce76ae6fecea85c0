package app.ui.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout

/**
 * LabeledFrame
 *
 * Lays out `content` with up to four optional icons around it:
 *  • Top / bottom icons   – at the parent's edge, centered horizontally on the content
 *  • Start / end icons    – at the parent's edge, centered vertically on the content
 *
 * Each present icon is kept `spacing` away from the content.
 */
@Composable
fun LabeledFrame(
    modifier: Modifier = Modifier,
    @DrawableRes topIcon: Int? = null,
    @DrawableRes startIcon: Int? = null,
    @DrawableRes bottomIcon: Int? = null,
    @DrawableRes endIcon: Int? = null,
    spacing: Dp = 0.dp,
    content: @Composable () -> Unit,
) {
    ConstraintLayout(modifier = modifier) {
        // All five refs are created even without icons; a missing icon's ref is never linked to,
        // because the content then falls back to the parent edge.
        val (startRef, topRef, bottomRef, endRef, contentRef) = createRefs()

        // content sits against the icons that are present, otherwise against the parent
        Box(
            modifier = Modifier.constrainAs(contentRef) {
                // linkTo returns Unit, so the elvis branch runs only when the icon is null. The
                // same holds for the three lines below.
                topIcon?.let { top.linkTo(topRef.bottom, spacing) } ?: top.linkTo(parent.top)
                bottomIcon?.let { bottom.linkTo(bottomRef.top, spacing) } ?: bottom.linkTo(parent.bottom)
                startIcon?.let { start.linkTo(startRef.end, spacing) } ?: start.linkTo(parent.start)
                endIcon?.let { end.linkTo(endRef.start, spacing) } ?: end.linkTo(parent.end)
            }
        ) {
            content()
        }

        // ---- top icon ----
        topIcon?.let {
            Image(
                painterResource(it),
                contentDescription = null,
                modifier = Modifier.constrainAs(topRef) {
                    // The icon sits flush against the parent edge; spacing is applied only from
                    // the content side.
                    top.linkTo(parent.top)
                    // Links cross axes only: content hangs vertically off this icon and the icon
                    // horizontally off content, so no cycle forms.
                    start.linkTo(contentRef.start)
                    end.linkTo(contentRef.end)
                }
            )
        }

        // ---- start icon ----
        startIcon?.let {
            Image(
                painterResource(it),
                contentDescription = null,
                modifier = Modifier.constrainAs(startRef) {
                    start.linkTo(parent.start)
                    // Linking both edges to the content centres the icon vertically on it.
                    top.linkTo(contentRef.top)
                    bottom.linkTo(contentRef.bottom)
                }
            )
        }

        // ---- bottom icon ----
        bottomIcon?.let {
            Image(
                painterResource(it),
                contentDescription = null,
                modifier = Modifier.constrainAs(bottomRef) {
                    bottom.linkTo(parent.bottom)
                    start.linkTo(contentRef.start)
                    end.linkTo(contentRef.end)
                }
            )
        }

        // ---- end icon ----
        endIcon?.let {
            Image(
                painterResource(it),
                contentDescription = null,
                modifier = Modifier.constrainAs(endRef) {
                    end.linkTo(parent.end)
                    top.linkTo(contentRef.top)
                    bottom.linkTo(contentRef.bottom)
                }
            )
        }
    }
}
