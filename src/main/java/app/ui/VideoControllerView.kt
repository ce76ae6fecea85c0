/*
 * A playback overlay that shows a title, a content line, a seek bar, time labels and a full-screen
 * button, and drives a MediaPlayerControl. Assigning anchorView inflates and binds the controller
 * layout, and show() then attaches the view to the bottom of the anchor. show() also starts a
 * SHOW_PROGRESS loop in ProgressHandler, which refreshes the seek bar and labels about once per
 * second while media plays and the overlay is visible. hide() detaches the view and stops that
 * loop. Key events toggle play and pause, and back or menu hides the overlay.
 */
package app.ui

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Message
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.SeekBar
import android.widget.TextView
import app.injection.ViewClickDispatcher
import app.logging.LogDispatcher
import app.logging.LogLevel
import java.lang.ref.WeakReference
import java.util.Locale
import sg.com.brilalor.spservices.R

/**
 * Inflates the layout for media controller
 */
@SuppressLint("InflateParams")
class VideoControllerView(
        context: Context,
        private var title: String,
        private var content: String
) : FrameLayout(context) {

    /**
     * Everything the controller needs from the player. Times are in milliseconds, and
     * bufferPercentage is expected to range from 0 to 100.
     */
    interface MediaPlayerControl {

        val isPlaying: Boolean

        val isFullScreen: Boolean

        val duration: Int

        val currentPosition: Int

        val bufferPercentage: Int

        fun start()

        fun pause()

        fun seekTo(pos: Int)

        fun onStartTrackingTouch()

        fun onStopTrackingTouch()

        fun toggleFullScreen()
    }

    var isShowing = false
    /**
     * While true, updateProgress leaves the UI alone, and the progress loop stops rescheduling
     * itself.
     */
    var isSeeking = false

    var anchorView: ViewGroup? = null
        set(anchor) {
            // Each assignment throws away the previous children and builds a fresh controller
            // layout; the view is only attached to the anchor later, by show().
            field = anchor

            val frameParams = FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
            removeAllViews()

            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // Inflated without a parent, which is why InflateParams is suppressed; frameParams
            // supplies the layout params when the view is added.
            controllerView = inflater.inflate(R.layout.layout_media_controller, null)

            // Views are bound before addView, so the listeners and the seek bar range are in place
            // before the layout is shown.
            bindViews()

            addView(controllerView, frameParams)
        }

    private var controllerView: View? = null
    var progressBar: SeekBar? = null
    private var durationLabel: TextView? = null
    var currentTimeLabel: TextView? = null

    var mediaPlayer: MediaPlayerControl? = null
        set(value) {
            field = value

            // Keeps the full-screen icon in step with the new player's state.
            updateFullScreenButton()
        }

    val progressHandler: ProgressHandler = ProgressHandler(this)
    private val fullScreenClickListener: View.OnClickListener = ViewClickDispatcher(this)
    private val seekBarChangeListener: SeekBar.OnSeekBarChangeListener = ProgressSeekListener(this)
    private var fullScreenButton: ImageButton? = null

    /**
     * Uses the no-argument Handler constructor, so it binds to the looper of the thread that
     * creates the controller, and it must be built on a looper thread such as the main thread.
     */
    class ProgressHandler(controller: VideoControllerView) : Handler() {

        companion object {

            const val FADE_OUT = 1
            const val SHOW_PROGRESS = 2
        }

        /**
         * A weak reference, so queued messages don't keep a discarded controller alive; messages
         * that arrive after it is collected are ignored.
         */
        private val controllerRef = WeakReference(controller)

        override fun handleMessage(msg: Message) {

            val controller = controllerRef.get() ?: return

            if (controller.mediaPlayer == null) {
                return
            }

            when (msg.what) {
                FADE_OUT -> controller.hide()
                SHOW_PROGRESS -> {

                    val pos = controller.updateProgress()
                    if (!controller.isSeeking && controller.isShowing && controller.mediaPlayer!!.isPlaying) {

                        // re-run shortly
                        val message = obtainMessage(SHOW_PROGRESS)
                        // Aligns the next update to the next whole second of playback. At 12345 ms
                        // the delay is 655 ms, so the next update lands near 13000.
                        sendMessageDelayed(message, (1000 - pos % 1000).toLong())
                    }
                }
            }
        }
    }

    /**
     * Does nothing without an anchor. isShowing is cleared even if removing the view fails.
     */
    fun hide() {

        val anchor = anchorView ?: return

        try {

            anchor.removeView(this)
            // Removing pending SHOW_PROGRESS messages stops the update loop until show() starts it
            // again.
            progressHandler.removeMessages(ProgressHandler.SHOW_PROGRESS)

        } catch (e: IllegalArgumentException) {

            val message = "media controller hide illegal exception" + e

            // lazily create the shared logger
            if (LogDispatcher.instance == null) {
                synchronized(LogDispatcher::class.java) {
                    if (LogDispatcher.instance == null) {
                        LogDispatcher.instance = LogDispatcher()
                    }
                }
            }
            LogDispatcher.instance?.log("VideoControllerView", message, LogLevel.WARNING)
        }

        isShowing = false
    }

    private fun bindViews() {

        // Returns early until anchorView has inflated a layout.
        val controllerView = controllerView ?: return

        val textViewTitle = controllerView.findViewById<View>(R.id.textViewTitle) as TextView
        textViewTitle.text = title
        textViewTitle.contentDescription = context.getString(R.string.prefix_title)

        val textViewContent = controllerView.findViewById<View>(R.id.textViewContent) as TextView
        textViewContent.text = content

        // read id for button and use click listener of full screen
        fullScreenButton = controllerView.findViewById<View>(R.id.imageButtonFullScreen) as ImageButton?
        fullScreenButton?.setOnClickListener(fullScreenClickListener)


        // read id for seek bar and use seek bar change listener
        progressBar = controllerView.findViewById<View>(R.id.seekBarProgress) as SeekBar?
        progressBar?.apply {

            setOnSeekBarChangeListener(seekBarChangeListener)
            // The seek bar works in thousandths of the duration, which is the same scale
            // updateProgress and the buffer value use.
            max = 1000
        }

        // read id for text views
        durationLabel = controllerView.findViewById<View>(R.id.textViewTime) as TextView?
        currentTimeLabel = controllerView.findViewById<View>(R.id.textViewTimeCurrent) as TextView?
    }

    /**
     * Update progress when media player is loaded
     *
     * @return [Int] current playback position, or 0 if nothing was updated
     */
    fun updateProgress(): Int {

        val mediaPlayer = mediaPlayer ?: return 0

        // do nothing if user is dragging the seek bar
        if (isSeeking) {
            // Returning 0 while seeking means the handler's delay works out to a full second, but
            // the loop doesn't reschedule anyway while isSeeking is true.
            return 0
        }

        val position = mediaPlayer.currentPosition
        val duration = mediaPlayer.duration

        progressBar?.apply {

            if (duration > 0) {

                // use long to avoid overflow
                val pos = 1000L * position / duration
                progress = pos.toInt()
            }

            // Scales the 0–100 buffer percentage to the seek bar's 0–1000 range.
            secondaryProgress = mediaPlayer.bufferPercentage * 10
        }

        durationLabel?.text = formatTime(duration)
        currentTimeLabel?.text = formatTime(position)

        return position
    }

    fun show() {

        // Attaches the view only once, at the bottom of the anchor. The icon refresh and the
        // progress kick below run on every call.
        if (!isShowing && anchorView != null) {

            updateProgress()

            val params = FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM)

            anchorView!!.addView(this, params)

            isShowing = true
        }

        updateFullScreenButton()

        progressHandler.sendEmptyMessage(ProgressHandler.SHOW_PROGRESS)
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {

        if (mediaPlayer == null) {
            return super.dispatchKeyEvent(event)
        }

        val keyCode = event.keyCode
        // True only for the first down event of a press, so held keys and key-up events don't
        // toggle playback again, though they are still consumed.
        val uniqueDown = event.repeatCount == 0 && event.action == KeyEvent.ACTION_DOWN

        when (keyCode) {

            KeyEvent.KEYCODE_HEADSETHOOK,
            KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE,
            KeyEvent.KEYCODE_SPACE -> {

                if (uniqueDown) {

                    mediaPlayer?.apply {

                        if (isPlaying) {
                            pause()
                        } else {
                            start()
                        }
                    }

                    show()
                }

                return true
            }

            KeyEvent.KEYCODE_MEDIA_PLAY -> {

                // Play only starts a paused player; it never toggles.
                if (uniqueDown && !mediaPlayer!!.isPlaying) {

                    mediaPlayer!!.start()
                    show()
                }

                return true
            }

            KeyEvent.KEYCODE_MEDIA_STOP,
            KeyEvent.KEYCODE_MEDIA_PAUSE -> {

                if (uniqueDown && mediaPlayer!!.isPlaying) {

                    mediaPlayer!!.pause()
                    show()
                }

                return true
            }

            KeyEvent.KEYCODE_VOLUME_DOWN,
            KeyEvent.KEYCODE_VOLUME_UP,
            KeyEvent.KEYCODE_VOLUME_MUTE -> {
                // Volume keys go to the default handling, so system volume control keeps working.
                return super.dispatchKeyEvent(event)
            }

            KeyEvent.KEYCODE_BACK,
            KeyEvent.KEYCODE_MENU -> {

                if (uniqueDown) {
                    hide()
                }

                // Back and menu are consumed even when the overlay isn't showing.
                return true
            }

            else -> show()
        }

        // Any other key shows the controller and is then dispatched normally.
        return super.dispatchKeyEvent(event)
    }

    /**
     * Splits milliseconds into h:mm:ss, and drops the hour field below one hour. For example,
     * 3725000 gives 1:02:05, and 65000 gives 01:05.
     */
    fun formatTime(timeMs: Int): String {

        val totalSeconds = timeMs / 1000
        val seconds = totalSeconds % 60
        val minutes = totalSeconds / 60 % 60
        val hours = totalSeconds / 3600

        return if (hours > 0) {
            String.format(Locale.getDefault(), "%d:%02d:%02d", hours, minutes, seconds)
        } else {
            String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds)
        }
    }

    /**
     * Update the button for full screen
     */
    private fun updateFullScreenButton() {

        // Nothing to update until the layout, the button and the player all exist.
        if (controllerView == null || fullScreenButton == null || mediaPlayer == null) {
            return
        }

        if (mediaPlayer!!.isFullScreen) {
            fullScreenButton!!.setImageResource(R.drawable.ic_media_fullscreen_shrink)
        } else {
            fullScreenButton!!.setImageResource(R.drawable.ic_media_fullscreen_stretch)
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        // For XML inflation; bindViews does nothing here unless a controller layout has already
        // been inflated.
        bindViews()
    }

    companion object {

        private const val DEFAULT_STATE = 0
    }
}
