/*
 * Size callback that puts the frame, hydro, heat and lightning images at the surface center; for
 * 1080×1920 each gets centerX 540 and centerY 960.
 */
package app.hydro

internal class ImageCenterUpdater(
        val state: FlashView
) : (Int, Int) -> Unit {
    override fun invoke(
            width: Int,
            height: Int
    ) {
        val centerX = width / 2.0f
        val centerY = height / 2.0f
        state.frameImage.centerX = centerX
        state.frameImage.centerY = centerY
        state.hydroImage.centerX = centerX
        state.hydroImage.centerY = centerY
        state.heatImage.centerX = centerX
        state.heatImage.centerY = centerY
        state.lightningImage.centerX = centerX
        state.lightningImage.centerY = centerY
    }
}
