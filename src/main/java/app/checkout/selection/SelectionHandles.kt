/*
 * Places text selection handles in popups anchored at a given offset, and renders the handle shape
 * into a bitmap shared through HandleImageCache. placeHandleLayout uses isLeftSide and isLtr to
 * choose the anchor corner. It then shows either the caller's content or a default handle with
 * semantics.
 */
package app.checkout.selection

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.ImageBitmapConfig
import androidx.compose.ui.graphics.drawscope.CanvasDrawScope
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.ResolvedTextDirection
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import kotlin.math.ceil
import kotlin.math.roundToInt

/**
 * The default handle is a fixed-size spacer whose drawing comes from the composed modifier
 * factory.
 */
@Composable
fun drawSelectionHandle(
    modifier: Modifier,
    isStartHandle: Boolean,
    direction: ResolvedTextDirection,
    handlesCrossed: Boolean
) {
    Spacer(modifier = modifier
        .size(SelectionHandleMetrics.handleWidth, SelectionHandleMetrics.handleHeight)
        .composed(factory = AddCardResultFlow(isStartHandle, direction, handlesCrossed)))
}

@Composable
fun showHandlePopup(
    position: Offset,
    handleReferencePoint: HandleAnchor,
    content: @Composable () -> Unit
) {
    // Popup offsets are whole pixels, so (10.6, 3.2) becomes (11, 3).
    val intOffset = IntOffset(position.x.roundToInt(), position.y.roundToInt())
    // Keyed on the anchor and the rounded offset, so sub-pixel moves that round to the same pixel
    // keep the same provider.
    val positionProvider = remember(handleReferencePoint, intOffset) {
        HandlePositionProvider(handleReferencePoint, intOffset)
    }
    Popup(
        popupPositionProvider = positionProvider,
        properties = PopupProperties(excludeFromSystemGesture = true, clippingEnabled = false),
        content = content
    )
}

@Composable
fun placeHandleLayout(
    position: Offset,
    isStartHandle: Boolean,
    direction: ResolvedTextDirection,
    handlesCrossed: Boolean,
    modifier: Modifier,
    content: (@Composable () -> Unit)?
) {
    // For example, a start handle in uncrossed Ltr text is on the left side, so it gets TopRight.
    val isLeft = isLeftSide(isStartHandle, direction, handlesCrossed)
    val handle = if (isLeft) HandleAnchor.TopRight else HandleAnchor.TopLeft

    showHandlePopup(position, handle) {
        if(content == null) {
            // Semantics are rebuilt only when the handle kind or position changes.
            val semanticsProperties = remember(isStartHandle, position) {
                SelectionHandleMove(isStartHandle, position)
            }
            val modifier = modifier.semantics(properties = semanticsProperties)

            drawSelectionHandle(modifier, isStartHandle, direction, handlesCrossed)
        } else {
            content.invoke()
        }
    }
}

fun CacheDrawScope.createHandleBitmap(radius: Float): ImageBitmap {
    // The bitmap side is twice the rounded-up radius, so a radius of 10.3 gives 22.
    val size = ceil(radius).toInt() * 2
    var bitmap = HandleImageCache.bitmap
    var canvas = HandleImageCache.canvas
    var drawScope = HandleImageCache.drawScope

    // Reuse the cached bitmap unless it is missing or too small for this radius.
    if (
        bitmap == null ||
        canvas == null ||
        size > bitmap.width ||
        size > bitmap.height
    ) {
        // A larger radius replaces the shared bitmap and its canvas together, while a smaller one
        // reuses the bigger bitmap.
        bitmap = ImageBitmap(
            width = size,
            height = size,
            config = ImageBitmapConfig.Alpha8
        )
        HandleImageCache.bitmap = bitmap
        canvas = Canvas(bitmap)
        HandleImageCache.canvas = canvas
    }

    // The draw scope does not depend on size, so it is created once and kept in the cache.
    if (drawScope == null) {
        drawScope = CanvasDrawScope()
        HandleImageCache.drawScope = drawScope
    }

    drawScope.draw(this, layoutDirection, canvas, Size(
        bitmap.width.toFloat(), bitmap.height.toFloat()
    )) {
        // Clear first, since a reused bitmap still holds the previous handle.
        drawRect(color = Color.Black, size = this.size, blendMode = BlendMode.Clear)
        // A radius-sized square at the top-left plus a full circle give a round handle with one
        // square corner. Alpha8 keeps only the alpha, which is opaque for black.
        drawRect(color = Color(0xFF000000), topLeft = Offset.Zero, size = Size(radius, radius))
        drawCircle(color = Color(0xFF000000), radius = radius, center = Offset(radius, radius))
    }

    return bitmap
}

/**
 * Crossed handles flip the effective direction, so Rtl text with crossed handles counts as Ltr.
 */
fun isLtr(direction: ResolvedTextDirection, handlesCrossed: Boolean): Boolean = (direction == ResolvedTextDirection.Ltr && !handlesCrossed) ||
        (direction == ResolvedTextDirection.Rtl && handlesCrossed)

/**
 * The end handle takes the side opposite the start handle. In uncrossed Rtl text isLtr is false,
 * so the end handle is on the left.
 */
fun isLeftSide(isStartHandle: Boolean, direction: ResolvedTextDirection, handlesCrossed: Boolean): Boolean = if (isStartHandle) {
    isLtr(direction, handlesCrossed)
} else {
    !isLtr(direction, handlesCrossed)
}
