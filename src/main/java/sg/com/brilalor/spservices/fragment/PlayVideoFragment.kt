/*
 * Plays one video full width in a fragment, from either a URL passed in its arguments or an ad id
 * looked up in the shared video list. For an ad id, the video list is fetched and observed, and
 * the matching item supplies the title, description, share link and stream. setupVideoPlaying
 * prepares a MediaPlayer asynchronously and onPrepared starts it. The surface callbacks attach the
 * player to the view's surface, and the fragment itself is the control interface for the overlay
 * controller. Taps toggle the play and pause overlay, orientation switches between a full-screen
 * landscape layout and a portrait layout, and a timer reports 25/50/75/100 percent progress events
 * while playback runs.
 */
package sg.com.brilalor.spservices.fragment

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.SurfaceHolder
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewmodel.CreationExtras
import com.squareup.picasso.Picasso
import app.injection.EventTracker
import app.injection.resetStatusBar
import app.viewmodel.coroutines.FetchVideos
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentPlayVideoBinding
import app.event.EventObserver
import app.executor.SharedTaskExecutor
import app.logging.LogDispatcher
import app.logging.LogLevel
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.model.tracker.TrackData
import sg.com.brilalor.spservices.model.tracker.TrackScreenViewData
import sg.com.brilalor.spservices.model.video.VideoContent
import sg.com.brilalor.spservices.viewmodel.VideoListViewModel
import app.ui.VideoControllerView
import app.util.ViewUtils
import java.io.IOException
import java.util.Timer
import java.util.TimerTask

@AndroidEntryPoint
class PlayVideoFragment : BaseViewBindingFragment<FragmentPlayVideoBinding>(),
    SurfaceHolder.Callback,
    MediaPlayer.OnPreparedListener,
    MediaPlayer.OnCompletionListener,
    VideoControllerView.MediaPlayerControl {

    /**
     * Always inflates unattached (false) and ignores the attach flag passed in, so the base class
     * decides where the root goes.
     */
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentPlayVideoBinding =
        { inflater, container, _ -> FragmentPlayVideoBinding.inflate(inflater, container, false) }

    /**
     * Scoped to the activity, so the video list fetched here is shared with other fragments of the
     * same activity.
     */
    override val viewModel by activityViewModels<VideoListViewModel>()

    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty

    /**
     * Set when the surface is set up or changes; the player is bound to it through setDisplay in
     * the surface callbacks.
     */
    private var videoHolder: SurfaceHolder? = null
    private var videoUrl: String = ""
    private var videoPosterUrl: String = ""
    private var videoTitle: String = ""
    private var videoContent: String = ""
    private var shareUrl: String = ""
    private var shareName: String = ""
    /**
     * -1 means no ad id was given; the fragment then plays straight from the argument strings
     * instead of fetching the list.
     */
    private var adId: Long = -1L
    private var mediaPlayer: MediaPlayer? = null
    private var controller: VideoControllerView? = null
    /**
     * Last scheduled auto-hide action for the controls; taps, seek drags and pauses hand it to the
     * executor to run at once instead of waiting for its delay.
     */
    private var controllerDismissRunnable: Runnable? = null
    /**
     * Playback offset in milliseconds saved in onStop; onPrepared seeks to it, so a newly prepared
     * player resumes there (0 on first play).
     */
    private var stopPosition: Int = 0
    private var helpMenu: MenuItem? = null
    private var gestureDetector: GestureDetector? = null
    private var playerDurationTimer: Timer? = null
    /**
     * Last progress mark reported, so each quarter mark is sent once while the timer keeps ticking
     * over it.
     */
    private var lastSendPercentage: Int = 0

    @SuppressLint("ClickableViewAccessibility")
    override fun doBindings() {
        super.doBindings()
        // The progress spinner stays up until onPrepared or a setup error hides it.
        baseActivity?.setProgressVisible(true)
        if (baseActivity != null) {
            setTitle("")
            // Entered already in landscape, so the toolbar is hidden and the in-video back arrow
            // is shown from the start.
            if (isFullScreen) {
                baseActivity?.window?.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                baseActivity?.setToolbarHidden(true)
                binding.imageViewBack.visibility = View.VISIBLE
            }
        }
        arguments?.run {
            // getString with a default gives "" both for a missing key and for a null string
            // stored by newInstance, so these fields are never null.
            videoUrl = getString(ARG_URL, "")
            videoPosterUrl = getString(ARG_POSTER_URL, "")
            videoTitle = getString(ARG_TITLE, "")
            videoContent = getString(ARG_CONTENT, "")
            shareUrl = getString(ARG_SHARED_URL, "")
            shareName = getString(ARG_SHARE_NAME, "")
            // Only the ad-id newInstance stores this key; the URL variant leaves it missing, which
            // yields the -1 sentinel.
            adId = getLong(ARG_VIDEO_ADID, -1L)
            // The listener reads gestureDetector each time it runs, so it can be set before the
            // detector is built; until then touches return false.
            binding.root.setOnTouchListener { _, event ->
                gestureDetector?.onTouchEvent(event) ?: false
            }

            gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
                // Returning true for the down event makes the detector's onTouchEvent consume it,
                // so the root keeps receiving the gesture and single taps can be confirmed.
                override fun onDown(event: MotionEvent): Boolean {
                    return true
                }
                override fun onSingleTapConfirmed(motionEvent: MotionEvent): Boolean {
                    // Runs the stored dismiss action now rather than after its delay.
                    controllerDismissRunnable?.let {
                        SharedTaskExecutor.getInstance().delegate.execute(it)
                    }

                    // Taps only toggle the controls while playing; when paused the overlay stays
                    // as showPauseUI left it.
                    if (mediaPlayer?.isPlaying ?: false) {
                        if (controller?.isShown ?: false) hideMediaController() else showMediaInfo()
                    }
                    return true
                }
            })
        }

        ViewUtils.setOnClick(binding.imageViewBack) {
            baseActivity?.onBackPressed()
        }

        ViewUtils.setOnClick(binding.imageViewPlay) {
            // While playing, the button pauses only if the controls are visible; a press with the
            // controls hidden does nothing. When not playing, it always plays.
            if (mediaPlayer?.isPlaying ?: false) {
                if (controller?.isShown ?: false) {
                    pauseMedia()
                }
            } else {
                playMedia()
            }
        }

        ViewUtils.setOnClick(binding.imageViewShare) {
            shareVideo()
        }
    }

    /**
     * Dark toolbar and light back chevron match the black video background.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        baseActivity?.run {
            setToolbarColor(R.color.black)
            toolbar?.setNavigationIcon(R.drawable.ic_chevron_left_dark_24_px)
        }
    }

    override fun onViewModelInitialized() {
        super.onViewModelInitialized()
        // Direct mode starts right away from the argument strings; ad mode resets the page to -1
        // and fetches, and playback waits for the videos observer below.
        if (adId == -1L) {
            setupVideoPlaying(videoTitle, videoContent, videoPosterUrl, videoUrl)
        } else {
            viewModel.currentPage = -1
            viewModel.onMain { FetchVideos(viewModel, -1).run() }
        }

        viewModel.videos.observe(viewLifecycleOwner, EventObserver {
            if (adId != -1L) {
                // Searches only the first placement for content whose adId matches; no match or no
                // creative leaves the screen unplayed.
                val content = viewModel.videos.value?.content?.placements?.firstOrNull()?.content?.firstOrNull { n -> n.adId == adId }
                if (content?.creative != null) {
                    shareName = content.name ?: ""
                    videoTitle = content.creative.tag ?: ""
                    videoContent = content.creative.description ?: ""
                    shareUrl = content.creative.sharedUrl ?: ""

                    // The share fields are filled first because toggleHelpOption right after reads
                    // shareUrl to decide whether the menu share item shows.
                    setupVideoPlaying(content)
                    toggleHelpOption()
                }
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed for onCreateOptionsMenu to be called and add the share item.
        setHasOptionsMenu(true)
    }

    override fun onStop() {
        super.onStop()
        if (mediaPlayer != null) {
            // Saved before pauseMedia so onPrepared can seek back to it on a later prepare.
            stopPosition = mediaPlayer!!.currentPosition
            pauseMedia()
        }
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onDetach() {
        activity?.run {
            // Undoes any landscape lock and full-screen flag from toggleFullScreen so the host
            // activity returns to portrait.
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }

        // The player is released here, when the fragment leaves its activity, not when the view is
        // destroyed.
        mediaPlayer?.release()
        mediaPlayer = null
        super.onDetach()
    }

    override fun screenViewTrackData(): TrackData {
        // Blank content gives the name "Video Screen - " with nothing after the dash.
        val screenName = if (!videoContent.isBlank()) videoContent else ""

        return TrackScreenViewData.Builder()
            .setScreenName("Video Screen - $screenName")
            .setContentCategory("Videos")
            .build()
    }

    override fun onStart() {
        super.onStart()
        baseActivity?.setStatusBarColor(R.color.quantum_greyblack1000)
    }

    /**
     * Keeps the latest holder and rebinds the player whenever the surface's size or format
     * changes.
     */
    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        videoHolder = holder
        mediaPlayer?.setDisplay(holder)
    }

    /**
     * Detaches the player so it does not draw to a surface that no longer exists.
     */
    override fun surfaceDestroyed(holder: SurfaceHolder) {
        mediaPlayer?.setDisplay(null)
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        mediaPlayer?.setDisplay(holder)
    }

    /**
     * Called once prepareAsync finishes; only then are the video's width and height known, which
     * setVideoViewFitScreen needs.
     */
    override fun onPrepared(mp: MediaPlayer) {
        setVideoViewFitScreen()
        // Both are created together in setupVideoPlaying, so this guard only fails if that setup
        // threw part way.
        if (controller != null && mediaPlayer != null) {
            // The controller drives playback through this fragment's MediaPlayerControl members,
            // not the MediaPlayer directly.
            controller?.mediaPlayer = this
            controller?.anchorView = binding.root
            mediaPlayer?.setOnCompletionListener(this)
            mediaPlayer?.seekTo(stopPosition)
            startTrackingPlayerDuration()
            mediaPlayer?.start()
            binding.imageViewPlay.visibility = View.GONE
            binding.imageViewPoster.visibility = View.GONE
            // Ends the spinner that doBindings turned on.
            baseActivity?.setProgressVisible(false)
            if (!videoContent.isBlank()) {
                trackingVideoClickEvent("Play", videoContent)
            }
            startTrackingPlayerDuration()
        }
    }

    override fun onCompletion(mp: MediaPlayer) {
        // Sets the bar to the full duration so it reads as finished, then shows the paused
        // controls, which also stops the progress timer.
        controller?.progressBar?.run {
            val mediaController = controller?.mediaPlayer
            mediaController?.let {
                progress = it.duration
            }
        }

        showPauseUI()
    }

    private fun setupVideoPlaying(name: String, description: String, poster: String, source: String ) {
        // Registers this fragment for surface events so the player gets its display through
        // surfaceCreated and surfaceChanged.
        videoHolder = binding.videoView.holder
        videoHolder?.addCallback(this)
        // An empty poster URL skips the image load; the poster view stays until onPrepared hides
        // it.
        if (poster.isNotEmpty()) {
            Picasso.get()
                .load(poster)
                .into(binding.imageViewPoster, null)
        }

        try {
            // Any earlier player is released before a new one replaces it, since this method can
            // run again when the video list updates.
            mediaPlayer?.release()
            mediaPlayer = MediaPlayer()
            controller = VideoControllerView(requireContext(), name, description)
            mediaPlayer?.setAudioStreamType(AudioManager.STREAM_MUSIC)
            mediaPlayer?.setDataSource(requireContext(), Uri.parse(source))
            mediaPlayer?.setOnPreparedListener(this)
            // Asynchronous prepare: setup returns at once, and playback begins in onPrepared.
            mediaPlayer?.prepareAsync()
        } catch (e: IllegalArgumentException) {
            baseActivity?.setProgressVisible(false)
            // Creates the shared LogDispatcher on first use, locking on its class and checking
            // again inside the lock so two threads do not both create one.
            val logDispatcher = LogDispatcher.instance ?: synchronized(LogDispatcher::class.java) {
                if (LogDispatcher.instance == null) {
                    LogDispatcher.instance = LogDispatcher()
                }
                LogDispatcher.instance
            }
            logDispatcher?.log(TAG, "onResume set media player exception$e", LogLevel.ERROR)
        } catch (e: SecurityException) {
            baseActivity?.setProgressVisible(false)
            val logDispatcher = LogDispatcher.instance ?: synchronized(LogDispatcher::class.java) {
                if (LogDispatcher.instance == null) {
                    LogDispatcher.instance = LogDispatcher()
                }
                LogDispatcher.instance
            }
            logDispatcher?.log(TAG, "onResume set media player exception$e", LogLevel.ERROR)
        } catch (e: IllegalStateException) {
            baseActivity?.setProgressVisible(false)
            val logDispatcher = LogDispatcher.instance ?: synchronized(LogDispatcher::class.java) {
                if (LogDispatcher.instance == null) {
                    LogDispatcher.instance = LogDispatcher()
                }
                LogDispatcher.instance
            }
            logDispatcher?.log(TAG, "onResume set media player exception$e", LogLevel.ERROR)
        } catch (e: IOException) {
            baseActivity?.setProgressVisible(false)
            val logDispatcher = LogDispatcher.instance ?: synchronized(LogDispatcher::class.java) {
                if (LogDispatcher.instance == null) {
                    LogDispatcher.instance = LogDispatcher()
                }
                LogDispatcher.instance
            }
            logDispatcher?.log(TAG, "onResume set media player exception$e", LogLevel.ERROR)
        }
    }

    /**
     * Reports false when no player exists, so the controller can query before setup without a null
     * check.
     */
    override val isPlaying: Boolean get() {
        return mediaPlayer?.let {
            it.isPlaying
        } ?: run {
            false
        }
    }

    /**
     * Always 0; no buffering progress is passed to the controller.
     */
    override val bufferPercentage: Int get() {
        return 0
    }

    /**
     * The controls stay put while the user drags the seek bar: the pending dismiss runs now rather
     * than hiding them mid-drag.
     */
    override fun onStartTrackingTouch() {
        controllerDismissRunnable?.let {
            SharedTaskExecutor.getInstance().delegate.execute(it)
        }
    }

    override fun onStopTrackingTouch() {
        if (mediaPlayer?.isPlaying ?: false) {
            showMediaInfo()
        } else pauseMedia() // Ensure paused mode after stopped dragging
    }

    /**
     * The next three properties mirror MediaPlayer values in milliseconds and fall back to 0
     * without a player.
     */
    override val currentPosition: Int get() {
        return mediaPlayer?.let {
            it.currentPosition
        } ?: run {
            0
        }
    }

    override val duration: Int get() {
        return mediaPlayer?.let {
            it.duration
        } ?: run {
            0
        }
    }

    /**
     * These three members are the controller's direct calls; unlike pauseMedia and playMedia they
     * change no overlay and send no tracking event.
     */
    override fun pause() {
        mediaPlayer?.pause()
    }

    override fun seekTo(i: Int) {
        mediaPlayer?.seekTo(i)
    }

    override fun start() {
        mediaPlayer?.start()
    }

    private fun pauseMedia() {
        // Does nothing without a player, so no pause UI or pause event is produced before setup.
        mediaPlayer?.run {
            showPauseUI()
            pause()
            if (!videoContent.isBlank()) {
                trackingVideoClickEvent("Pause", videoContent)
            }
        }
    }

    private fun playMedia() {
        if (controller != null && mediaPlayer != null) {
            showMediaButton()
            binding.imageViewPlay.setImageResource(R.drawable.ic_media_pause)
            controller?.show()
            mediaPlayer?.start()
            // After DISMISS_DEBOUNCE_MS (2500 ms) the controls hide, but only if still playing at
            // that moment.
            controllerDismissRunnable = Runnable { if (mediaPlayer?.isPlaying ?: false) hideMediaController() }.also {
                SharedTaskExecutor.getInstance().delegate.executeDelayed(it, DISMISS_DEBOUNCE_MS.toLong())
            }
            if (!videoContent.isBlank()) {
                trackingVideoClickEvent("Play", videoContent)
            }
            // Restarts progress polling; it is a no-op when a timer already exists.
            startTrackingPlayerDuration()
        }
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun toggleFullScreen() {
        if (activity == null) return
        // Portrait locks to landscape; from landscape, orientation goes back to unspecified
        // (sensor-driven) rather than a locked portrait.
        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            baseActivity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            setFullScreen()
        } else {
            baseActivity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            setPortraitScreen()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Rebuilds the layout for the new orientation, whether it came from toggleFullScreen or
        // the device rotating.
        if (isFullScreen) setFullScreen() else setPortraitScreen()
    }

    override val isFullScreen: Boolean get() {
        // Full screen here means only landscape orientation; no separate flag is kept.
        return resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
    }

    private fun setFullScreen() {
        baseActivity?.run {
            window?.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            setToolbarHidden(true)
        }
        binding.imageViewBack.visibility = View.VISIBLE
        // The share icon appears only in the landscape layout, and the options menu is refreshed
        // there too.
        toggleVideoShareFeature()
        setVideoViewFitScreen()
    }

    private fun setPortraitScreen() {
        baseActivity?.run {
            window?.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            setToolbarVisible()
        }
        binding.imageViewBack.visibility = View.GONE
        // In portrait the share icon is hidden; sharing goes through the toolbar menu item
        // instead.
        ViewUtils.setVisible(binding.imageViewShare, false)
        setVideoViewFitScreen()
    }

    private fun setVideoViewFitScreen() {
        mediaPlayer?.run {
            val w = videoWidth.toFloat()
            val h = videoHeight.toFloat()
            // Before onPrepared the video size is 0, so no layout change happens.
            if (w != 0f && h != 0f) {
                baseActivity?.let {
                    val disW = DisplayMetrics().apply {
                        it.windowManager?.defaultDisplay?.getMetrics(this)
                    }
                    val screenW = disW.widthPixels.toFloat()
                    val screenH = disW.heightPixels.toFloat()
                    val ratio = w / h
                    val lp = binding.videoView.layoutParams
                    // Letterbox the video so it fits the screen while keeping its aspect ratio
                    if (screenW/w > screenH/h) {
                        lp.width = (screenH*ratio).toInt()
                        lp.height = screenH.toInt()
                    } else {
                        lp.width = screenW.toInt()
                        lp.height = (screenW/ratio).toInt()
                    }
                    binding.videoView.layoutParams = lp
                }
            }
        }
    }

    private fun shareVideo() {
        // Without a share link nothing happens, even if the button or menu item was tapped.
        if (shareUrl.isBlank()) return
        baseActivity?.let {
            // The message is filled from the app name prefix, title, share name and link, in that
            // order.
            val shareMessage = getString(R.string.video_share_message, viewModel.appNamePrefix, videoTitle, shareName, shareUrl)
            it.shareText(shareMessage)
        }
    }

    private fun showMediaInfo() {
        if (controller != null && mediaPlayer != null) {
            showMediaButton()
            binding.imageViewPlay.setImageResource(R.drawable.ic_media_pause)
            controller?.show()
            // Schedules auto-hide only while playing; paused controls stay visible.
            if (mediaPlayer?.isPlaying ?: false) {
                // Unlike the one in playMedia, this action hides without checking the player
                // first.
                controllerDismissRunnable = Runnable { hideMediaController() }.also {
                    SharedTaskExecutor.getInstance().delegate.executeDelayed(it, DISMISS_DEBOUNCE_MS.toLong())
                }
            }
        }
    }

    private fun showMediaButton() {
        // The back arrow is shown only in landscape, since portrait has the toolbar's own
        // navigation.
        if (isFullScreen) binding.imageViewBack.visibility = View.VISIBLE
        binding.viewOverlay.visibility = View.VISIBLE
        binding.imageViewPlay.visibility = View.VISIBLE
    }

    private fun showPauseUI() {
        // Runs any stored dismiss action now, before the paused controls are shown below.
        controllerDismissRunnable?.let {
            SharedTaskExecutor.getInstance().delegate.execute(it)
        }

        showMediaButton()
        binding.imageViewPlay.setImageResource(R.drawable.ic_media_play)
        controller?.show()
        // Pausing or finishing stops progress polling; playMedia and onPrepared start it again.
        stopTrackingPlayerDuration()
    }

    private fun hideMediaController() {
        // Without a controller nothing is hidden, which keeps the overlay and controller in step.
        if (controller != null) {
            binding.viewOverlay.visibility = View.GONE
            binding.imageViewPlay.visibility = View.GONE
            binding.imageViewBack.visibility = View.GONE
            controller?.hide()
        }
    }

    private fun startTrackingPlayerDuration() {
        // At most one timer runs; calls while one exists do nothing, so repeated starts do not add
        // polls.
        if (playerDurationTimer == null) {
            mediaPlayer?.let { p ->
                val duration = p.duration ?: 0
                if (duration > 0) {

                    // Shorter videos are polled more often so each quarter mark is caught
                    val debounceMs = if (duration<SECOND_20) PLAYER_DURATION_DEBOUNCE_100_MS else
                        if (duration<SECOND_30) PLAYER_DURATION_DEBOUNCE_200_MS else
                            if (duration<SECOND_40) PLAYER_DURATION_DEBOUNCE_300_MS else
                                if (duration<SECOND_50) PLAYER_DURATION_DEBOUNCE_400_MS else PLAYER_DURATION_DEBOUNCE_500_MS

                    // The TimerTask runs on the Timer's own background thread, not the main
                    // thread.
                    playerDurationTimer = Timer().apply {
                        scheduleAtFixedRate(object : TimerTask() {
                            override fun run() {
                                mediaPlayer?.let {
                                    // Adds one poll interval before integer division so a mark is
                                    // reached slightly early. Example: duration 60,000 ms,
                                    // interval 500, position 14,500: (14,500+500)*100/60,000 = 25.
                                    val percentage = (it.currentPosition + debounceMs) * 100 / duration
                                    // Only exact quarter values count; percentages between marks
                                    // are ignored.
                                    if (percentage == PERCENTAGE_25 || percentage == PERCENTAGE_50 || percentage == PERCENTAGE_75 || percentage == PERCENTAGE_100) {
                                        // Successive ticks that compute the same mark return here,
                                        // so each mark is sent once in a row.
                                        if (lastSendPercentage == percentage) return

                                        lastSendPercentage = percentage
                                        if (!videoContent.isBlank()) {
                                            trackingVideoClickEvent("Progress - $percentage%", videoContent)
                                        }
                                    }
                                }
                            }
                        }, 0, debounceMs.toLong())
                    }
                }
            }
        }
    }

    /**
     * Cancelling a Timer ends its thread; the field is cleared so the next start creates a new
     * one.
     */
    private fun stopTrackingPlayerDuration() {
        playerDurationTimer?.cancel()
        playerDurationTimer = null
    }

    /**
     * Missing fields become empty strings; an empty poster skips the image, and an empty source
     * still goes to setDataSource.
     */
    private fun setupVideoPlaying(item: VideoContent) {
        val creative = item.creative
        setupVideoPlaying(
            item.name ?: "",
            creative?.description ?: "",
            creative?.poster ?: "",
            creative?.source ?: ""
        )
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // The item added here shares the video rather than showing help, as onOptionsItemSelected
        // shows.
        menu.add(Menu.NONE, HELP_MENU, Menu.NONE, "")
            .setIcon(R.drawable.ic_share_white_24_px)
            .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
        // Kept so toggleHelpOption can change its visibility later, when the share link arrives.
        helpMenu = menu.findItem(HELP_MENU)
        toggleHelpOption()
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            HELP_MENU -> {
                shareVideo()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun toggleHelpOption() {
        // Visible only when the stored share feature toggle is on and a share link is present.
        helpMenu?.isVisible = viewModel.vmInjectionWrapper.appConfigManager.preferences.readBoolean("feature_toggles_is_video_share_enabled") && !shareUrl.isBlank()
    }

    override fun onDestroyView() {
        baseActivity?.resetStatusBar()
        super.onDestroyView()
    }

    private fun toggleVideoShareFeature() {
        // Uses the same toggle and link check as toggleHelpOption, for the in-video share icon.
        if (!viewModel.vmInjectionWrapper.appConfigManager.preferences.readBoolean("feature_toggles_is_video_share_enabled") || shareUrl.isBlank()) {
            binding.imageViewShare.visibility = View.GONE
        } else {
            binding.imageViewShare.visibility = View.VISIBLE
        }
        // Asks the activity to rebuild its options menu, which calls onCreateOptionsMenu again.
        baseActivity?.invalidateOptionsMenu()
    }

    private fun trackingVideoClickEvent(action: String, label: String) {
        // Sends a click event with category "Video", the given action and label, and the play
        // button's resource id as a number string.
        EventTracker.track(
            "click",
            HashMap<String, String>().apply {
                put("event_category", "Video")
                put("event_action", action)
                put("event_label", label)
                put("id", R.id.imageViewPlay.toString())
            },
            TAG
        )
    }

    companion object {
        private const val TAG = "PlayVideoFragment"
        private const val ARG_URL = "arg_url"
        private const val ARG_POSTER_URL = "arg_poster_url"
        private const val ARG_TITLE = "arg_title"
        private const val ARG_CONTENT = "arg_content"
        private const val ARG_SHARED_URL = "arg_shared_url"
        private const val ARG_SHARE_NAME = "arg_share_name"
        private const val ARG_VIDEO_ADID = "arg_video_adid"
        private const val HELP_MENU = 1
        /**
         * Time in milliseconds before visible controls hide themselves during playback.
         */
        private const val DISMISS_DEBOUNCE_MS = 2500
        private const val PERCENTAGE_25 = 25
        private const val PERCENTAGE_50 = 50
        private const val PERCENTAGE_75 = 75
        private const val PERCENTAGE_100 = 100
        /**
         * Duration limits in milliseconds for choosing the progress poll interval.
         */
        private const val SECOND_20 = 20_000
        private const val SECOND_30 = 30_000
        private const val SECOND_40 = 40_000
        private const val SECOND_50 = 50_000
        /**
         * Poll intervals in milliseconds for the progress timer, from the shortest videos to the
         * longest.
         */
        private const val PLAYER_DURATION_DEBOUNCE_100_MS = 100
        private const val PLAYER_DURATION_DEBOUNCE_200_MS = 200
        private const val PLAYER_DURATION_DEBOUNCE_300_MS = 300
        private const val PLAYER_DURATION_DEBOUNCE_400_MS = 400
        private const val PLAYER_DURATION_DEBOUNCE_500_MS = 500

        /**
         * Direct-play entry: any argument may be null, which doBindings reads as an empty string.
         * No ad id is stored, so playback starts without a fetch.
         */
        fun newInstance(
            url: String?,
            posterUrl: String?,
            title: String?,
            content: String?,
            shareName: String?,
            sharedUrl: String?
        ): PlayVideoFragment {
            return PlayVideoFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_URL, url)
                    putString(ARG_POSTER_URL, posterUrl)
                    putString(ARG_TITLE, title)
                    putString(ARG_CONTENT, content)
                    putString(ARG_SHARE_NAME, shareName)
                    putString(ARG_SHARED_URL, sharedUrl)
                }
            }
        }

        /**
         * Ad entry: only the id is stored; the title, description, share data and stream come from
         * the fetched video list.
         */
        fun newInstance(adId: Long): PlayVideoFragment {
            return PlayVideoFragment().apply {
                arguments = Bundle().apply {
                    putLong(ARG_VIDEO_ADID, adId)
                }
            }
        }
    }
}
