package app.ui

import android.widget.SeekBar

class ProgressSeekListener constructor(private val player: VideoControllerView) : SeekBar.OnSeekBarChangeListener {

    override fun onStartTrackingTouch(bar: SeekBar) {
        // mediaPlayer must be set when a drag starts; a null throws here, unlike
        // onProgressChanged.
        player.mediaPlayer!!.onStartTrackingTouch()
        player.isSeeking = true
        // Stop pending progress updates while the user drags
        player.progressHandler.removeMessages(2)
    }

    override fun onProgressChanged(bar: SeekBar, progress: Int, fromUser: Boolean) {
        val mediaPlayer = player.mediaPlayer ?: return
        if (!fromUser) {
            // We're not interested in programmatically generated changes to
            // the progress bar's position.
            return
        }

        val duration = mediaPlayer.duration.toLong()
        // Progress is taken as thousandths of the duration: 200000 ms at progress 250 gives 50000
        // ms. Long keeps duration * 1000 from overflowing Int for durations over about 2147483 ms.
        val newPosition = duration * progress / 1000L

        mediaPlayer.seekTo(newPosition.toInt())

        player.currentTimeLabel?.text = player.formatTime(newPosition.toInt())

    }

    /**
     * isSeeking is cleared before updateProgress so the refresh is not treated as a drag.
     */
    override fun onStopTrackingTouch(bar: SeekBar) {
        player.isSeeking = false
        player.updateProgress()
        player.mediaPlayer!!.onStopTrackingTouch()
        // Resume progress updates
        player.progressHandler.sendEmptyMessage(2)
    }
}
