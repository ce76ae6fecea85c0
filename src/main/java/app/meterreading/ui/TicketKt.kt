/*
 * Draws a full-width ticket-style separator: a white half-circle notch at each edge and a dashed
 * line filling the space between them. ticketSection lays the three pieces out in a
 * ConstraintLayout and centers each one vertically. It hands the dashed stroke to drawDottedLine,
 * which paints on a Canvas of whatever size its modifier gives it. Colors come from LocalAppColors
 * and sizes from dimension resources.
 */
package app.meterreading.ui

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import ui.theme.LocalAppColors
import sg.com.brilalor.spservices.R

/**
 * Strokes one dashed line across the full canvas width at half the canvas height, so the line sits
 * vertically centered in whatever height the modifier sets. For example, a height of 8px puts the
 * line at y = 4px.
 */
@Composable
fun drawDottedLine(modifier: Modifier, color: Color) {
    Canvas(
        modifier = modifier
    ) {
        val width = size.width
        val y = size.height / 2

        val path = Path().apply {
            moveTo(0F, y)
            lineTo(width, y)
        }

        // The stroke width of 3.dp is converted to pixels for the current density. The dash
        // intervals below stay in raw pixels: 20px drawn, then 10px skipped, starting at phase 0.
        val strokeWidth = 3.dp.toPx()
        val pathEffect = PathEffect.dashPathEffect(floatArrayOf(20f, 10f), 0f)

        drawPath(
            path = path, color = color, style = Stroke(
                width = strokeWidth, pathEffect = pathEffect
            )
        )
    }
}

// Ticket separator: a half circle on each side with a dashed line stretched between them.
@Composable
fun ticketSection() {
    // Because the background is applied before the padding, the borderLight color shows as a 1dp
    // frame around the content.
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(LocalAppColors.current.borderLight)
            .padding(1.dp)
    ) {
        val (startRef, chainRef, endRef) = createRefs()

        Box(
            modifier = Modifier
                .constrainAs(startRef) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                }
                .width(dimensionResource(id = R.dimen.view_half_circle_width))
                .height(dimensionResource(id = R.dimen.view_half_circle_height))
                .background(
                    LocalAppColors.current.white,
                    RoundedCornerShape(
                        topEnd = dimensionResource(id = R.dimen.dimen_size_h20),
                        bottomEnd = dimensionResource(id = R.dimen.dimen_size_h20)
                    )
                )
        )

        drawDottedLine(
            modifier = Modifier
                .height(dimensionResource(id = R.dimen.view_dotted_line_height))
                .constrainAs(chainRef) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(startRef.end)
                    end.linkTo(endRef.start)
                    width = Dimension.fillToConstraints
                },
            color = LocalAppColors.current.charcoal
        )

        Box(
            modifier = Modifier
                .constrainAs(endRef) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    end.linkTo(parent.end)
                }
                .width(dimensionResource(id = R.dimen.view_half_circle_width))
                .height(dimensionResource(id = R.dimen.view_half_circle_height))
                .background(
                    LocalAppColors.current.white,
                    RoundedCornerShape(
                        topStart = dimensionResource(id = R.dimen.dimen_size_h20),
                        bottomStart = dimensionResource(id = R.dimen.dimen_size_h20)
                    )
                )
        )
    }
}
